/*
 * Takes the width the parent offers and sets the height to 9/16 of it, whatever the height spec or
 * the drawable's size.
 */
package com.velnelia.opalyer.CustomControl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Missing app widget: an ImageView whose height is 9/16 of its width.
 */
public class ImageView16b9 extends ImageView {

    public ImageView16b9(Context context) {
        super(context);
    }

    public ImageView16b9(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division rounds down: a width of 1080px gives a height of 607px.
        setMeasuredDimension(width, width * 9 / 16);
    }
}
