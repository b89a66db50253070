package com.velnelia.opalyer.homepager.self.gameshop.tips.delay;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the callback on the main thread a moment later (after the screen has redrawn).
 */
public class DelayedTask {
    private static final long DELAY_MS = 500;
    private DelayedCallback callback;

    public void setCallback(DelayedCallback callback) {
        this.callback = callback;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDelayEnd();
                }
            }
        }, DELAY_MS);
    }

    public interface DelayedCallback {
        void onDelayEnd();
    }
}
