/*
 * Shows channel sub items in RecyclerView cells that reuse the grid's cell layout. Icons appear
 * only when the adapter was built with showIcons and the item has an icon. A tap turns the tapped
 * item into a new ChannelInfo holding only its tag id and name, and passes it to the callback set
 * through setChildClickCallback. With no callback set, taps do nothing.
 */
package com.velnelia.opalyer.homepager.guide.allchannel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.homepager.guide.allchannel.bean.AllChannelResponse.ChannelGroup.ChannelItem.ChannelSubItem;
import com.velnelia.opalyer.homepager.guide.simplechannel.bean.SimpleChannelResponse.ChannelGroup.ChannelInfo;

import java.util.List;

/**
 * The horizontal row of third-level channels under a second-level channel (or of a group's tags
 * when showIcons is true, which also shows each icon). A tap reports the channel.
 */
public class AllChannelThirdAdapter extends RecyclerView.Adapter<AllChannelThirdAdapter.ThirdHolder> {
    private Context context;
    private List<ChannelSubItem> items;
    /**
     * Fixed at construction; false hides every icon, whatever the items hold.
     */
    private boolean showIcons;
    /**
     * May be set or replaced after binding, since the click listener reads this field at tap time,
     * not at bind time.
     */
    private ChildClickCallback childClickCallback;

    public AllChannelThirdAdapter(Context context, List<ChannelSubItem> items, boolean showIcons) {
        this.context = context;
        this.items = items;
        this.showIcons = showIcons;
    }

    public void setChildClickCallback(ChildClickCallback childClickCallback) {
        this.childClickCallback = childClickCallback;
    }

    @Override
    public ThirdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThirdHolder(LayoutInflater.from(context).inflate(R.layout.item_home_guide_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(ThirdHolder holder, int position) {
        final ChannelSubItem item = items.get(position);
        holder.name.setText(item.getName());
        // Holders are recycled, so both branches set the visibility; without the GONE branch a
        // reused holder would keep showing a previous item's icon.
        if (showIcons && !TextUtils.isEmpty(item.getIcon())) {
            holder.icon.setVisibility(View.VISIBLE);
            ImageLoad.getInstance().loadImage(context, 1, item.getIcon(), holder.icon, true);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickCallback != null) {
                    // Only tid and name are copied; the icon and the other fields of the sub item
                    // are not carried into the ChannelInfo.
                    ChannelInfo channelInfo = new ChannelInfo();
                    channelInfo.setId(item.getTagId());
                    channelInfo.setName(item.getName());
                    childClickCallback.onChildClick(channelInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no rows.
        return items == null ? 0 : items.size();
    }

    static class ThirdHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        ThirdHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.home_guide_item_iv);
            name = (TextView) itemView.findViewById(R.id.home_guide_item_tv);
        }
    }

    public interface ChildClickCallback {
        void onChildClick(ChannelInfo channelInfo);
    }
}
