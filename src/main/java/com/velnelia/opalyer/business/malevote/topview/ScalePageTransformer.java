package com.velnelia.opalyer.business.malevote.topview;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks the role cards beside the current one (to 85% one page away).
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
