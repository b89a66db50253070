/*
 * Image view whose width comes from the measure spec and whose height follows the drawable's
 * aspect ratio; with no drawable it measures normally.
 */
package com.velnelia.opalyer.Root;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 宽度取测量宽度，高度按图片比例自动调整
 */
public class ResizableImageView extends AppCompatImageView{
    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpace, int heightMeasureSpace){
        Drawable d = getDrawable();
        if(d != null){
            int width = MeasureSpec.getSize(widthMeasureSpace);
            // Example: width 300 with a 200×100 drawable gives 300 × 100 / 200 = 150; ceil rounds
            // any fraction up.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());//height按一定比例自动变化
            setMeasuredDimension(width, height);
        }else{
            super.onMeasure(widthMeasureSpace, heightMeasureSpace);
        }
    }
}
