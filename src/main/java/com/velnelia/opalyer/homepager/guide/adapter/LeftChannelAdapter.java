package com.velnelia.opalyer.homepager.guide.adapter;

import android.content.Context;

import com.velnelia.opalyer.homepager.guide.data.LeftBean;

import java.util.List;

/**
 * The grid of the hot categories (left side of the channel summary).
 */
public class LeftChannelAdapter extends IconChannelAdapter<LeftBean> {

    public LeftChannelAdapter(List<LeftBean> channels, Context context) {
        super(channels, context);
    }

    @Override
    protected String name(LeftBean channel) {
        return channel.getTname();
    }

    @Override
    protected String iconUrl(LeftBean channel) {
        return channel.getIconUrl();
    }
}
