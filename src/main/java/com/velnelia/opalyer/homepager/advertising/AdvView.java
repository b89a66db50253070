/*
 * Places a full-size advert image and a skip label in the given RelativeLayout and starts counting
 * down at once from getShowTime() seconds, at least 1. A tap on the image ends it with TYPE_CLICK.
 * A tap on skip, or the count reaching zero, ends it with TYPE_CLOSE. end() reports to the
 * listener at most once, passing the summary's getEtime(), and stops the countdown. The listener
 * must be set right after construction, since an ending with no listener is not reported.
 */
package com.velnelia.opalyer.homepager.advertising;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.homepager.advertising.data.DAdvSummary;

/**
 * Shows the splash advert in its parent with a skip button counting down its seconds. The
 * listener hears once how it ended: 2 tapped, 1 skipped or the time ran out.
 */
public class AdvView {
    public static final int TYPE_CLOSE = 1;
    public static final int TYPE_CLICK = 2;

    private final DAdvSummary summary;
    private final TextView skip;
    /**
     * Bound to the main looper, so tick runs on the UI thread that may update the label.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdvClickListener listener;
    /**
     * The next number to show; each tick shows it and then lowers it by one.
     */
    private int secondsLeft;
    /**
     * Set by the first end(); later taps and pending ticks then do nothing.
     */
    private boolean ended;

    public interface AdvClickListener {
        void onAdvClick(String deleteTime, int type);
    }

    public AdvView(RelativeLayout parent, DAdvSummary summary, Context context) {
        this.summary = summary;
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        parent.addView(image, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoad.getInstance().loadImage(context, ImageLoad.AD_COVER, summary.getAimg(), image, false);
        image.setOnClickListener(v -> end(TYPE_CLICK));
        skip = new TextView(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        parent.addView(skip, lp);
        skip.setOnClickListener(v -> end(TYPE_CLOSE));
        // A show time of 0 or less becomes 1. With 3 the label reads 3, 2, 1, and the advert
        // closes about 3 seconds later.
        secondsLeft = Math.max(1, summary.getShowTime());
        tick();
    }

    public void setAdvClickListener(AdvClickListener listener) {
        this.listener = listener;
    }

    private void tick() {
        if (ended) {
            return;
        }
        // Reached on the tick after "1" is shown, one second after the last number.
        if (secondsLeft <= 0) {
            end(TYPE_CLOSE);
            return;
        }
        skip.setText(skip.getResources().getString(R.string.register_jump) + " " + secondsLeft);
        secondsLeft--;
        handler.postDelayed(this::tick, 1000);
    }

    private void end(int type) {
        if (ended) {
            return;
        }
        ended = true;
        // Drops the pending tick so no later TYPE_CLOSE follows a click.
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onAdvClick(summary.getEtime(), type);
        }
    }
}
