/*
 * Shows fixed channels in the shared icon grid, reading each one's name and icon URL; an empty or
 * null icon URL leaves the cell's image cleared.
 */
package com.velnelia.opalyer.homepager.guide.simplechannel.adapter;

import android.content.Context;

import com.velnelia.opalyer.homepager.guide.adapter.IconChannelAdapter;
import com.velnelia.opalyer.homepager.guide.simplechannel.model.GuideData.GuideContent.FixedChannel;

import java.util.List;

/**
 * The grid of fixed channels; a padding cell stays blank.
 */
public class ChannelAdapter extends IconChannelAdapter<FixedChannel> {

    public ChannelAdapter(List<FixedChannel> channels, Context context) {
        super(channels, context);
    }

    @Override
    protected String name(FixedChannel channel) {
        return channel.getName();
    }

    @Override
    protected String iconUrl(FixedChannel channel) {
        // IconChannelAdapter reads this twice per bind, so it must stay a plain getter.
        return channel.getIconUrl();
    }
}
