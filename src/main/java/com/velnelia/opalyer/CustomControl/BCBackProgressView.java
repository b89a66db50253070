package com.velnelia.opalyer.CustomControl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Missing app widget: the back of the download button. Status 0 (not downloaded) and 2
 * (downloaded) show just the background; status 1 (downloading) shades the done part, value
 * percent of the width, from the left.
 */
public class BCBackProgressView extends View {
    private final Paint paint = new Paint();
    private int status;
    private int value;

    public BCBackProgressView(Context context) {
        this(context, null);
    }

    public BCBackProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x33000000);
    }

    public void setValue(int value) {
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public void setStatus(int status) {
        this.status = status;
        invalidate();
    }

    public int getStatus() {
        return status;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (status == 1) {
            canvas.drawRect(0, 0, getWidth() * value / 100f, getHeight(), paint);
        }
    }
}
