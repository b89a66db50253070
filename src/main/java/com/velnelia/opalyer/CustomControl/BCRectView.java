/*
 * Draws a row of equal bars, one per page, centred in the view, and highlights the bar at the
 * selected index; setSelection stores the index and redraws at once.
 */
package com.velnelia.opalyer.CustomControl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Missing app widget: a page indicator of pointCount small bars (10dp by 2dp, 4dp apart),
 * centred, with the selected one white and the others half-transparent white.
 */
public class BCRectView extends View {
    public int pointCount;
    private int selection;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BCRectView(Context context) {
        super(context);
    }

    public BCRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelection(int index) {
        selection = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With zero or fewer bars nothing is drawn; the width sum below assumes at least one bar.
        if (pointCount <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float width = 10 * density;
        float height = 2 * density;
        float gap = 4 * density;
        // Left edge of the whole row: at density 2, three bars of 20px with 8px gaps take 76px, so
        // in a 200px view the row starts at 62.
        float left = (getWidth() - pointCount * width - (pointCount - 1) * gap) / 2;
        float top = (getHeight() - height) / 2;
        for (int i = 0; i < pointCount; i++) {
            // An index outside 0 to pointCount-1 leaves every bar half-transparent.
            paint.setColor(i == selection ? Color.WHITE : 0x80FFFFFF);
            canvas.drawRect(left, top, left + width, top + height, paint);
            left += width + gap;
        }
    }
}
