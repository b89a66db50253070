/*
 * Binds a list of visitor records to rows showing the avatar, the name and the visit date and
 * time, and a tap on a row opens that visitor's home page. The adapter keeps its own copy of the
 * list and a loading flag. While the flag is set it reports no rows, so a caller fills the list
 * with setVisitorList, then calls finishLoading and notifies the adapter itself. clearVisitorList
 * returns the adapter to the empty loading state.
 */
package com.velnelia.opalyer.business.detailspager.rankflower.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent visitors of the detail page's flower tab; a row opens the visitor's home page.
 */
public class VisitorAdapter extends RecyclerView.Adapter<VisitorAdapter.VisitorHolder> {
    private final Context context;
    private final List<VisitorBean> visitors = new ArrayList<>();
    /**
     * Starts true, so nothing shows until finishLoading is called.
     */
    private boolean loading = true;

    public VisitorAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries but triggers no redraw and leaves the loading flag as it is.
     */
    public void setVisitorList(List<VisitorBean> list) {
        visitors.clear();
        visitors.addAll(list);
    }

    public void clearVisitorList() {
        visitors.clear();
        loading = true;
        notifyDataSetChanged();
    }

    /**
     * Only flips the flag; the rows appear once the caller notifies the adapter.
     */
    public void finishLoading() {
        loading = false;
    }

    @Override
    public VisitorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VisitorHolder(LayoutInflater.from(context).inflate(R.layout.item_flower_visitor, parent, false));
    }

    @Override
    public void onBindViewHolder(VisitorHolder holder, int position) {
        final VisitorBean visitor = visitors.get(position);
        holder.name.setText(visitor.userName);
        holder.time.setText(visitor.date + " " + visitor.time);
        // The follow button in the row layout is hidden for every visitor.
        holder.follow.setVisibility(View.GONE);
        ImageLoad.getInstance().loadImage(context, 3, visitor.userImg, holder.avatar, true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startUserHome(context, visitor.userId, visitor.userName);
            }
        });
    }

    @Override
    public int getItemCount() {
        // While loading, 0 rows are reported even when the list holds entries.
        return loading ? 0 : visitors.size();
    }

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
