/*
 * Draws one flat rectangle in the paint's colour, with a height equal to the filled share of the
 * view. Each setter stores its value and calls invalidate so that the next onDraw repaints.
 */
package com.velnelia.opalyer.homepager.self.userhp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The HP gauge: the view filled from the bottom up to progress / maxProgress in the wave colour.
 */
public class WaveProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxProgress = 100;
    private int progress;

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setWaveColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clamps the share to 0..1 and treats a non-positive maximum as empty. For example, 30 of
        // 120 gives 0.25, and 150 of 100 stays at 1.
        float level = maxProgress <= 0 ? 0 : Math.min(1f, Math.max(0f, progress / (float) maxProgress));
        // The top edge sits at height × (1 − level), so at 0.25 in a 200px view the rectangle
        // spans from 150 to 200.
        canvas.drawRect(0, getHeight() * (1 - level), getWidth(), getHeight(), paint);
    }
}
