/*
 * Paints a filled rounded rectangle that morphs in two timed steps when clicked. First the corners
 * round up to half the height, then both sides move in by the same inset. onSizeChanged captures
 * the size and creates or retunes the two ValueAnimators. Those animators write cornerRadius and
 * inset and invalidate, so drawBackground redraws from those fields. The AnimatorSet plays them in
 * sequence, and its end event, like the click, is reported to the optional AnimationCallback.
 */
package com.velnelia.opalyer.business.liveness.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/***
 * 动画背景;
 */
public class TransformView extends View {

    private int width;
    private int height;

    /**
     * Length in milliseconds of each animator; since they run one after the other, a full morph
     * takes twice this.
     */
    private int duration = 150;
    /**
     * Inset the shape ends at, recomputed from the size in onSizeChanged.
     */
    private int maxInset;

    private int inset;
    private int cornerRadius;
    private Paint paint;
    /**
     * Holds no animators until the first onSizeChanged builds them.
     */
    private AnimatorSet animatorSet = new AnimatorSet();

    private RectF bounds = new RectF();

    private ValueAnimator radiusAnimator;
    private ValueAnimator insetAnimator;

    private AnimationCallback listener;

    public void setAnimationListener(AnimationCallback listener) {
        this.listener = listener;
    }

    public TransformView(Context context) {
        this(context, null);
    }

    public TransformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click notifies onStart and then starts the animation.
                if (listener != null) listener.onStart();
                animatorSet.start();
            }
        });
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) listener.onEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * The first call creates both animators and orders them in the set; later calls only retarget
     * their end values to the new size, so the set is wired once.
     */
    private void playAnimations() {
        if (radiusAnimator != null) {
            radiusAnimator.setIntValues(0, height / 2);
            insetAnimator.setIntValues(0, maxInset);
            return;
        }
        createRadiusAnimator();
        createInsetAnimator();
        // after() makes the inset step start once the radius step has finished.
        animatorSet.play(insetAnimator).after(radiusAnimator);
    }

    private void createRadiusAnimator() {
        radiusAnimator = ValueAnimator.ofInt(0, height / 2);
        radiusAnimator.setDuration(duration);
        radiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Stores the current radius for drawBackground and requests a redraw.
                cornerRadius = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    private void createInsetAnimator() {
        insetAnimator = ValueAnimator.ofInt(0, maxInset);
        insetAnimator.setDuration(duration);
        insetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Stores the current inset for drawBackground and requests a redraw.
                inset = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(0xF7, 0xBD, 0x6C));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        // For a 300x60 view, maxInset is 120, leaving a 60-wide rect with radius 30, which is a
        // circle. The value goes negative when the view is taller than wide. The animators are
        // updated here because their end values depend on size.
        maxInset = (width - height) / 2;
        playAnimations();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
    }

    private void drawBackground(Canvas canvas) {
        bounds.left = inset;
        bounds.top = 0f;
        // Halfway through the inset step on a 300x60 view, inset is 60, so the rect spans 60 to
        // 240.
        bounds.right = width - inset;
        bounds.bottom = height;

        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }

    /**
     * onStart fires on click before the set starts; onEnd fires when the set ends.
     */
    public interface AnimationCallback {
        void onStart();

        void onEnd();
    }
}
