/*
 * Takes the width the parent offers and sets the height to 5/27 of it, whatever the height spec or
 * the drawable's size.
 */
package com.velnelia.opalyer.CustomControl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Missing app widget: an ImageView whose height is 5/27 of its width.
 */
public class ImageView27b5 extends ImageView {

    public ImageView27b5(Context context) {
        super(context);
    }

    public ImageView27b5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division rounds down: a width of 1080px gives exactly 200px, and 1000px gives
        // 185px.
        setMeasuredDimension(width, width * 5 / 27);
    }
}
