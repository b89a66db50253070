package com.velnelia.opalyer.homepager.guide.adapter;

import android.content.Context;

import com.velnelia.opalyer.homepager.guide.data.RightBean;

import java.util.List;

/**
 * The grid of the other categories (right side of the channel summary); the blank beans that fill
 * the last row show nothing.
 */
public class RightChannelAdapter extends IconChannelAdapter<RightBean> {

    public RightChannelAdapter(List<RightBean> channels, Context context) {
        super(channels, context);
    }

    @Override
    protected String name(RightBean channel) {
        return channel.getTname();
    }

    @Override
    protected String iconUrl(RightBean channel) {
        return channel.getIconUrl();
    }
}
