/*
 * Binds a list of channels of any type T to grid cells that all use one layout. Subclasses supply
 * name and iconUrl to say how a channel is read. getView reuses a recycled cell when it gets one
 * and rebinds both the text and the image every time, so a reused cell never keeps the previous
 * channel's picture.
 */
package com.velnelia.opalyer.homepager.guide.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;

import java.util.List;

/**
 * A grid of channels, each cell its icon and name; a channel without an icon shows none.
 */
public abstract class IconChannelAdapter<T> extends BaseAdapter {
    /**
     * The list is held as passed in and read live by getCount and getView, so it must not be null;
     * edits show after notifyDataSetChanged.
     */
    private List<T> channels;
    private Context context;

    protected IconChannelAdapter(List<T> channels, Context context) {
        this.channels = channels;
        this.context = context;
    }

    protected abstract String name(T channel);

    protected abstract String iconUrl(T channel);

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_guide_channel, parent, false);
        }
        T channel = channels.get(position);
        ((TextView) convertView.findViewById(R.id.home_guide_item_tv)).setText(name(channel));
        ImageView icon = (ImageView) convertView.findViewById(R.id.home_guide_item_iv);
        // iconUrl is called twice per bind, so a subclass must return the same value each time and
        // do no other work in it.
        if (!TextUtils.isEmpty(iconUrl(channel))) {
            ImageLoad.getInstance().loadImage(context, 1, iconUrl(channel), icon, true);
        } else {
            // Clearing is needed because a recycled cell may still hold the icon of the channel it
            // showed before.
            icon.setImageDrawable(null);
        }
        return convertView;
    }
}
