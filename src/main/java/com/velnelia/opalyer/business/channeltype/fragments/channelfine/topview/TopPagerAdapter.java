/*
 * Turns a list of recommended games into swipeable pages, each a single cropped ImageView that the
 * ViewPager builds on demand and removes when the page leaves. The image view itself is the page
 * key, so isViewFromObject compares by identity. A tap goes to the one listener set with
 * setOnItemClickListener, if any, with the game's index parsed from its text form.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelfine.topview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DChannelMonthlyOne;

import java.util.List;

/**
 * The featured tab's recommended games as pages of cover images; a tap reports the game's index
 * and name.
 */
public class TopPagerAdapter extends PagerAdapter {
    private Context context;
    private List<DChannelMonthlyOne.ListBean.RecBean> recList;
    /**
     * Read when a tap happens, not when a page is built, so a listener set after pages exist still
     * receives taps; null means taps do nothing.
     */
    private OnItemClickListener listener;

    public TopPagerAdapter(Context context, List<DChannelMonthlyOne.ListBean.RecBean> recList) {
        this.context = context;
        this.recList = recList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return recList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Final so that the click handler below can report this page's game.
        final DChannelMonthlyOne.ListBean.RecBean rec = recList.get(position);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setContentDescription(rec.getGname());
        ImageLoad.getInstance().loadImage(context, 1, rec.getRealThumb(), image, false);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(Integer.parseInt(rec.getGindex()), rec.getGname());
                }
            }
        });
        // The page is added to the container here because the ViewPager does not add the returned
        // object itself; destroyItem removes the same view.
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnItemClickListener {
        void onItemClick(int index, String gameName);
    }
}
