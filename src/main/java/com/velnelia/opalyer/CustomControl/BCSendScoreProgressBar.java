package com.velnelia.opalyer.CustomControl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velnelia.opalyer.util.RgbColor;

/**
 * Missing app widget: a rounded vote bar, front colour for the current value over the back
 * colour, drawn once ready is set. After a vote a light band sweeps over the filled part: the
 * shot value is the band's centre in percent of the width, and 120 or more puts it out of sight.
 */
public class BCSendScoreProgressBar extends View {
    public boolean ready;
    private int maxValue = 100;
    private int currentValue;
    private int shotValue = 120;
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shotPaint = new Paint();
    private final RectF rect = new RectF();

    public BCSendScoreProgressBar(Context context) {
        this(context, null);
    }

    public BCSendScoreProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        shotPaint.setColor(0x66FFFFFF);
    }

    public BCSendScoreProgressBar setColors(RgbColor front, RgbColor back) {
        frontPaint.setColor(front.toColor());
        backPaint.setColor(back.toColor());
        invalidate();
        return this;
    }

    public BCSendScoreProgressBar setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
        return this;
    }

    public BCSendScoreProgressBar setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        invalidate();
        return this;
    }

    public int getValue() {
        return currentValue;
    }

    public void setShotValue(int shotValue) {
        this.shotValue = shotValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!ready || maxValue <= 0) {
            return;
        }
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2;
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, backPaint);
        float filled = width * Math.max(0, Math.min(currentValue, maxValue)) / maxValue;
        rect.set(0, 0, filled, height);
        canvas.drawRoundRect(rect, radius, radius, frontPaint);
        if (shotValue < 120) {
            float centre = width * shotValue / 100f;
            canvas.save();
            canvas.clipRect(0, 0, filled, height);
            canvas.drawRect(centre - width / 10, 0, centre + width / 10, height, shotPaint);
            canvas.restore();
        }
    }
}
