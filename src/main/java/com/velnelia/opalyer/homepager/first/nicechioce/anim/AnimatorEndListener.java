/*
 * Adapts an Animator listener so that only the end of an animation reaches a one-method callback,
 * while the other events keep the adapter's empty handlers.
 */
package com.velnelia.opalyer.homepager.first.nicechioce.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Calls back when an animation ends.
 */
public class AnimatorEndListener extends AnimatorListenerAdapter {
    private final AnimatorEndCallback callback;

    public AnimatorEndListener(AnimatorEndCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator also calls onAnimationEnd after a cancel, so a cancelled animation runs the
        // callback too; callback is used without a null check.
        callback.onEnd();
    }

    public interface AnimatorEndCallback {
        void onEnd();
    }
}
