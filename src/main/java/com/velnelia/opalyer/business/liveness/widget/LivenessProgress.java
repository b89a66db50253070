/*
 * Draws a star bitmap over a 0–100 progress bar, centered on the current progress position. init
 * loads the track drawable and star image and pads the view by the star size. onMeasure records
 * the usable track width, and onDraw places the selected bitmap along it. setDrawable picks that
 * bitmap and its horizontal offset, and the star first appears once the view is attached.
 * showFrame and the runnables reschedule frame changes every DELAY milliseconds on the view's
 * queue.
 */
package com.velnelia.opalyer.business.liveness.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.common.utils.DensityUtil2;

/***
 * 积分控件;
 */
public class LivenessProgress extends ProgressBar {

    /**
     * Usable width in pixels, set by onMeasure; onDraw scales progress across it.
     */
    private int trackWidth;
    private Paint paint;

    private int offset = 0;
    private int DELAY = 300;
    /**
     * Bitmap that onDraw draws; null until setDrawable runs, so no star is drawn before
     * attachment.
     */
    private Bitmap bitmap;
    private Bitmap firstBitmap;
    private Bitmap secondBitmap;

    private IdleRunnable idleRunnable;
    private ResetRunnable resetRunnable;

    public LivenessProgress(Context context) {
        super(context, null);
        init(context);
    }

    public LivenessProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setHorizontalScrollBarEnabled(true);
        setMax(100);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.anim_progress_bg));
        idleRunnable = new IdleRunnable();
        resetRunnable = new ResetRunnable();
        firstBitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, R.mipmap.liveness_star)).getBitmap();
        secondBitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, R.mipmap.liveness_star)).getBitmap();
        // Half the star's width on each side keeps it inside the view at 0 and at full progress; a
        // 60x60 star gives padding 30, 20, 30, 20.
        setPadding(firstBitmap.getWidth() / 2, firstBitmap.getHeight() / 3, firstBitmap.getWidth() / 2, firstBitmap.getHeight() / 3);
    }

    /**
     * Flag 1 selects firstBitmap with no offset; any other flag selects secondBitmap shifted 4 dp
     * right.
     */
    private void setDrawable(int flag) {
        switch (flag) {
            case 1:
                offset = 0;
                bitmap = firstBitmap;
                break;
            default:
                offset = DensityUtil2.dp2px(getContext(), 4.0F);
                bitmap = secondBitmap;
                break;
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        trackWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bitmap != null) {
            // With trackWidth 400 and progress 50, progressx is 200 and a 60-wide star gets
            // translateX 170, centering it at 200.
            float fraction = getProgress() * 1.0f / getMax();
            float progressx = fraction * trackWidth;

            canvas.save();
            canvas.translate(getPaddingLeft(), getHeight() / 2);

            float translateX = progressx + offset - bitmap.getWidth() / 2;
            // Keeps the star's right edge at the track end: at full progress with an 8 px offset,
            // 400 + 8 - 30 = 378 is clamped to 370.
            if (translateX > trackWidth - bitmap.getWidth() / 2) {
                translateX = trackWidth - bitmap.getWidth() / 2;
            }
            canvas.drawBitmap(bitmap, translateX, -bitmap.getHeight() / 2, paint);
            canvas.restore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        setDrawable(1);
        postDelayed(idleRunnable, DELAY);
    }

    private class IdleRunnable implements Runnable {

        @Override
        public void run() {
        }

    }

    private class ResetRunnable implements Runnable {

        @Override
        public void run() {
            showFrame(1);
        }
    }

    /**
     * Flag 1 schedules idleRunnable next; other flags schedule resetRunnable, which returns to
     * frame 1.
     */
    private void showFrame(int flag) {
        setDrawable(flag);
        invalidate();
        postDelayed(flag == 1 ? idleRunnable : resetRunnable, DELAY);
    }

    /**
     * Takes effect only when setDrawable next selects it; the bitmap already being drawn is not
     * replaced.
     */
    public void setFirstBitmap(Bitmap firstBitmap) {
        this.firstBitmap = firstBitmap;
    }

    public void setSecondBitmap(Bitmap secondBitmap) {
        this.secondBitmap = secondBitmap;
    }

    public Bitmap getFirstBitmap() {
        return firstBitmap;
    }

    public Bitmap getSecondBitmap() {
        return secondBitmap;
    }
}
