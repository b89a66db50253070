/*
 * Shows each GameBean as a row with its thumbnail, name, author and two counts, and reports row
 * taps to a listener. onCreateViewHolder inflates channel_all_item into a RecentWorksVH, whose
 * constructor binds its view fields. onBindViewHolder casts the holder back and hands it to
 * bindItem, which fills it from the item at that position. The list is kept by reference, and
 * getItemCount reads it directly, so it must not be null.
 */
package com.velnelia.opalyer.business.recentworks;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.GameBean;

import java.util.List;

public class RecentWorksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GameBean> items;
    private OnItemClickListener listener;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder makes only RecentWorksVH, whatever the view
        // type.
        this.bindItem((RecentWorksVH)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }


    public interface OnItemClickListener {
        void onItemClick(String gindex, String gName);
    }

    public RecentWorksAdapter(Context context, List<GameBean> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public RecentWorksVH createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.channel_all_item, parent, false);
        return new RecentWorksVH(view);
    }

    public void bindItem(RecentWorksVH holder, int position) {

        // An out-of-range position leaves the holder as it was instead of throwing.
        if (position < 0 || position >= items.size()) {
            return;
        }

        // The sign view is hidden on every row, whatever it showed before being recycled.
        holder.channelAllItemSign.setVisibility(View.GONE);

        final GameBean gameBean = items.get(position);

        // A missing thumbnail clears the image, so a recycled row doesn't keep the previous item's
        // picture.
        if (gameBean.getRealThumb() != null) {
            ImageLoad.getInstance().loadImage(context, 1, gameBean.getRealThumb(), holder.channelAllItemIv, true);
        } else {
            holder.channelAllItemIv.setImageDrawable(null);
        }

        holder.channelAllItemGnameTv.setText(gameBean.getGname());

        holder.channelAllItemAuthorTv.setText(ResourceUtil.getString(context, R.string.author)+": "+gameBean.getAuthorUname());

        // Each count is formatted with ResourceUtil.formatNumber and prefixed with a keyword.
        // buildIconText receives that keyword and a drawable sized 11dp by 11dp, converted to
        // pixels.
        holder.channelAllItemFlowerTv.setText(ResourceUtil.buildIconText("flower " + ResourceUtil.formatNumber(gameBean.getFlower()),
                "flower", context, R.drawable.flower_push, DensityUtil2.dp2px(context, 11.0F), DensityUtil2.dp2px(context, 11.0F)));
        holder.channelAllItemWordNumTv.setText(ResourceUtil.buildIconText("word_num " + ResourceUtil.formatNumber(gameBean.getReleaseWordSum()),
                "word_num", context, R.drawable.word, DensityUtil2.dp2px(context, 11.0F), DensityUtil2.dp2px(context, 11.0F)));

        // The final gameBean captured here is the one bound at this position; with a null
        // listener, taps do nothing.
        holder.channelAllItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(gameBean.getGindex(), gameBean.getGname());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RecentWorksVH extends RecyclerView.ViewHolder {
        @BindView(R.id.channel_all_item_iv)
        ImageView channelAllItemIv;
        @BindView(R.id.channel_all_item_gname_tv)
        TextView channelAllItemGnameTv;
        @BindView(R.id.channel_all_item_author_tv)
        TextView channelAllItemAuthorTv;
        @BindView(R.id.channel_all_item_flower_tv)
        TextView channelAllItemFlowerTv;
        @BindView(R.id.channel_all_item_word_num_tv)
        TextView channelAllItemWordNumTv;
        @BindView(R.id.channel_all_item_ll)
        LinearLayout channelAllItemLl;
        @BindView(R.id.channel_all_item_sign)
        ImageView channelAllItemSign;

        public RecentWorksVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
