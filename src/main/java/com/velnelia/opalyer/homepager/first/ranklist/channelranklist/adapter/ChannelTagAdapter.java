/*
 * Shows a list of channel entries as single text tags in an AdapterView, one row per entry, each
 * showing its channel name. Rows are inflated once and then reused through convertView.
 */
package com.velnelia.opalyer.homepager.first.ranklist.channelranklist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.homepager.first.ranklist.channelranklist.bean.RankChannelItem;

import java.util.List;

/**
 * Stands in for the missing tag adapter of the channel rank page: one name tag per channel.
 */
public class ChannelTagAdapter extends BaseAdapter {
    /**
     * Only the reference to the caller's list is stored, so later changes to that list show up
     * once the AdapterView is told its data changed; a null list throws in getCount.
     */
    private List<RankChannelItem> items;

    public ChannelTagAdapter(List<RankChannelItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow rows rather than channels when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the AdapterView adds the row itself; the layout must
            // hold the screen_tv text view filled below.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_screen_tag_tv, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.screen_tv)).setText(items.get(position).channelName);
        return convertView;
    }
}
