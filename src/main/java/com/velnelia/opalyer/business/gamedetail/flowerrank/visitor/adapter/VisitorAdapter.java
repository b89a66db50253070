/*
 * Adapter over a list of VisitorBean rows held by reference: setData swaps the list without
 * redrawing, so refresh must follow, and getData returns the same list the rows read.
 * onBindViewHolder fills each row from its bean and wires two click listeners that read the
 * listener field at click time. Clicks before setOnVisitorActionListener do nothing.
 */
package com.velnelia.opalyer.business.gamedetail.flowerrank.visitor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

import java.util.List;

/**
 * The recent visitors screen's rows: avatar, name, visit time and a follow button (hidden on the
 * user's own row). typeAttention "1" means followed.
 */
public class VisitorAdapter extends RecyclerView.Adapter<VisitorAdapter.VisitorHolder> {

    /**
     * onUserClick's second argument is the row's position.
     */
    public interface OnVisitorActionListener {
        /**
         * Gets the row position and the visitor's own game and user id.
         */
        void onAttentionClick(int position, int gameIndex, String authorId);

        void onUserClick(String uid, int gameIndex, String uname);
    }

    private final Context context;
    /**
     * Null is allowed and counts as no rows.
     */
    private List<VisitorBean> data;
    private OnVisitorActionListener listener;

    public VisitorAdapter(List<VisitorBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public List<VisitorBean> getData() {
        // The live list, not a copy; changes to it show after refresh.
        return data;
    }

    public void setData(List<VisitorBean> data) {
        // No redraw here; call refresh afterwards.
        this.data = data;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setOnVisitorActionListener(OnVisitorActionListener listener) {
        this.listener = listener;
    }

    @Override
    public VisitorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VisitorHolder(LayoutInflater.from(context).inflate(R.layout.item_flower_visitor, parent, false));
    }

    @Override
    public void onBindViewHolder(VisitorHolder holder, final int position) {
        // position is fixed at bind time for the click handlers, so after the list changes the
        // rows need refresh to rebind before the positions match again.
        final VisitorBean visitor = data.get(position);
        holder.name.setText(visitor.userName);
        // Date and time are joined with a space as the bean gives them.
        holder.time.setText(visitor.date + " " + visitor.time);
        ImageLoad.getInstance().loadImage(context, 3, visitor.userImg, holder.avatar, true);
        // Only a logged-in user can match a row, so guests see every follow button.
        boolean self = MyApplication.utilityData.login.isLogin && visitor.userId.equals(MyApplication.utilityData.login.uid);
        holder.follow.setVisibility(self ? View.GONE : View.VISIBLE);
        // Any typeAttention other than "1", null included, shows the follow label.
        holder.follow.setText(ResourceUtil.getString("1".equals(visitor.typeAttention)
                ? R.string.flower_rank_have_attention : R.string.flower_rank_attention));
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the visitor's own gindex, not this screen's.
                    listener.onAttentionClick(position, visitor.gindex, visitor.userId);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserClick(visitor.userId, position, visitor.userName);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null data counts as 0 rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the four views of item_flower_visitor once per holder.
     */
    static class VisitorHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView time;
        final TextView follow;

        VisitorHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.visitor_item_avatar);
            name = (TextView) itemView.findViewById(R.id.visitor_item_name);
            time = (TextView) itemView.findViewById(R.id.visitor_item_time);
            follow = (TextView) itemView.findViewById(R.id.visitor_item_follow);
        }
    }
}
