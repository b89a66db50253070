/*
 * Fills the shared channel cell layout with only each channel's name and hides the icon view, for
 * a plain list of ChannelInfo. NearChannelAdapter reuses it as it is.
 */
package com.velnelia.opalyer.homepager.guide.simplechannel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.homepager.guide.simplechannel.bean.SimpleChannelResponse.ChannelGroup.ChannelInfo;

import java.util.List;

/**
 * A grid of channel names (channels to explore, recently opened channels).
 */
public class ChannelGridAdapter extends BaseAdapter {
    private List<ChannelInfo> channels;
    private Context context;

    public ChannelGridAdapter(List<ChannelInfo> channels, Context context) {
        this.channels = channels;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is read live and must not be null; edits show after notifyDataSetChanged.
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_guide_channel, parent, false);
            // The icon is hidden only when the cell is inflated. That is enough because this
            // adapter never shows it again, but a subclass that shows icons would have to set the
            // visibility on every bind.
            convertView.findViewById(R.id.home_guide_item_iv).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.home_guide_item_tv)).setText(channels.get(position).getName());
        return convertView;
    }
}
