/*
 * Reuses ChannelGridAdapter unchanged to show the recently opened channels as a grid of names,
 * adding only a distinct type.
 */
package com.velnelia.opalyer.homepager.guide.allchannel.adapter;

import android.content.Context;

import com.velnelia.opalyer.homepager.guide.simplechannel.adapter.ChannelGridAdapter;
import com.velnelia.opalyer.homepager.guide.simplechannel.bean.SimpleChannelResponse.ChannelGroup.ChannelInfo;

import java.util.List;

/**
 * The grid of recently opened channels on the all-categories page.
 */
public class NearChannelAdapter extends ChannelGridAdapter {

    public NearChannelAdapter(List<ChannelInfo> channels, Context context) {
        super(channels, context);
    }
}
