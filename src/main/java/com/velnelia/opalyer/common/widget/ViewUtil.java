package com.velnelia.opalyer.common.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Missing app helper: the 60-second wait on a "get code" button.
 */
public class ViewUtil {

    private static final Map<TextView, CharSequence> TEXTS = new WeakHashMap<>();
    private static final Map<TextView, CountDownTimer> TIMERS = new WeakHashMap<>();

    /** Disables the button and counts down "60s" ... "1s", then restores it. */
    public static void startCodeCountdown(final TextView button) {
        resetCodeButton(button);
        TEXTS.put(button, button.getText());
        button.setEnabled(false);
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                resetCodeButton(button);
            }
        };
        TIMERS.put(button, timer);
        timer.start();
    }

    /** Stops a running countdown and gives the button back its text and click. */
    public static void resetCodeButton(TextView button) {
        CountDownTimer timer = TIMERS.remove(button);
        if (timer != null) {
            timer.cancel();
        }
        CharSequence text = TEXTS.remove(button);
        if (text != null) {
            button.setText(text);
        }
        button.setEnabled(true);
    }
}
