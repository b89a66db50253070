/*
 * Shows a list of ranked channels as rows of icon and name, and reports the channel id of a tapped
 * row to an optional listener. setItems supplies the list, and getItemCount and onBindViewHolder
 * read it on each call. Each holder gets its views through ButterKnife in its constructor. The
 * list is held by reference and not copied, so later changes to it show on the next bind.
 */
package com.velnelia.opalyer.homepager.first.ranklist.channelranklist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.homepager.first.ranklist.channelranklist.bean.RankChannelItem;

import java.util.List;

public class RankChannelAdapter extends RecyclerView.Adapter {

    private List<RankChannelItem> items;

    public interface ChannelClickListener {
        void onChannelClick(String id);
    }

    ChannelClickListener listener;

    public void setListener(ChannelClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<RankChannelItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_first_rank_list_channel_item, parent, false);
        return new RankItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips holders of another type and positions outside the list; with a null list
        // getItemCount is 0, so nothing binds.
        if (holder instanceof RankItemHolder && position >= 0 && position < getItemCount()) {
            Context context = holder.itemView.getContext();
            final RankChannelItem item = items.get(position);
            ImageLoad.getInstance().loadImage(context, 0, item.iconUrl, ((RankItemHolder) holder).rankChannelItemIv, true, false);
            ((RankItemHolder) holder).rankChannelItemTv.setText(item.channelName);

            // The handler captures this row's item, so it reports the id bound at this time. The
            // listener is read when the click happens, so a listener set later still receives it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onChannelClick(item.channelId);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class RankItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rank_channel_item_iv)
        public ImageView rankChannelItemIv;
        @BindView(R.id.rank_channel_item_tv)
        public TextView rankChannelItemTv;


        /**
         * Binding runs here so both fields are set before onBindViewHolder uses them.
         */
        public RankItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
