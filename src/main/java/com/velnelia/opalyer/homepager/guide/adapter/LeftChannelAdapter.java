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
import com.velnelia.opalyer.homepager.guide.data.LeftBean;

import java.util.List;

/**
 * The grid of the hot categories (left side of the channel summary): icon and name.
 */
public class LeftChannelAdapter extends BaseAdapter {
    private List<LeftBean> channels;
    private Context context;

    public LeftChannelAdapter(List<LeftBean> channels, Context context) {
        this.channels = channels;
        this.context = context;
    }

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_guide_channel, parent, false);
        }
        LeftBean channel = channels.get(position);
        ((TextView) convertView.findViewById(R.id.home_guide_item_tv)).setText(channel.getTname());
        ImageView icon = (ImageView) convertView.findViewById(R.id.home_guide_item_iv);
        if (!TextUtils.isEmpty(channel.getIconUrl())) {
            ImageLoad.getInstance().loadImage(context, 1, channel.getIconUrl(), icon, true);
        } else {
            icon.setImageDrawable(null);
        }
        return convertView;
    }
}
