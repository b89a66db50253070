package com.velnelia.opalyer.business.malevote.topview.helper;

import android.view.View;
import android.view.ViewGroup;

import com.velnelia.opalyer.Root.ResourceUtil;

/**
 * Spaces the role cards of a horizontal list: a wider margin before the first card and after the
 * last one.
 */
public class TopViewItemHelper {
    private int edge;
    private int gap;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        edge = ResourceUtil.dpToPx(15f, parent.getContext());
        gap = ResourceUtil.dpToPx(5f, parent.getContext());
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        params.leftMargin = position == 0 ? edge : gap;
        params.rightMargin = position == itemCount - 1 ? edge : gap;
        itemView.setLayoutParams(params);
    }
}
