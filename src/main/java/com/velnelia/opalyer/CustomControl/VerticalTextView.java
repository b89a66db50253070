/*
 * Cycles through a list of strings in a TextSwitcher. setTextList shows the first string at once,
 * startScroll posts a runnable on the main-thread handler that moves to the next string every
 * stillTime ms, and setAnimTime sets the rolls TextSwitcher plays on each change. The runnable and
 * the click listener share currentIndex, so a click reports the string showing. While more than
 * one text is set, the runnable keeps reposting itself until stopScroll or release removes it.
 */
package com.velnelia.opalyer.CustomControl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Missing app widget: a one-line message board that shows a list of texts in turn, each one
 * rolling up out of view as the next rolls in. A click reports the index of the text shown.
 */
public class VerticalTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnTextItemClickListener {
        void onTextItemClick(int position);
    }

    /**
     * Bound to the main looper, so showNext and setText run on the UI thread whichever thread
     * calls startScroll.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> textList = new ArrayList<>();
    private long stillTime = 3000;
    /**
     * -1 means no text is shown, and clicks are ignored then.
     */
    private int currentIndex = -1;
    private OnTextItemClickListener itemClickListener;

    private final Runnable showNext = new Runnable() {
        @Override
        public void run() {
            // With zero or one text the cycle ends here and is not reposted. startScroll must be
            // called again after setTextList adds more texts.
            if (textList.size() > 1) {
                // Wraps around: with three texts, index 2 goes to 0.
                currentIndex = (currentIndex + 1) % textList.size();
                // setText plays the in and out animations, unlike setCurrentText.
                setText(textList.get(currentIndex));
                handler.postDelayed(this, stillTime);
            }
        }
    };

    public VerticalTextView(Context context) {
        this(context, null);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory calls makeView for the two children the switcher swaps between.
        setFactory(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && currentIndex >= 0) {
                    itemClickListener.onTextItemClick(currentIndex);
                }
            }
        });
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    /** Replaces the texts; the first one shows at once. */
    public void setTextList(List<String> texts) {
        textList.clear();
        textList.addAll(texts);
        // The index is reset whether or not scrolling runs, so a pending showNext then advances
        // from 0.
        currentIndex = textList.isEmpty() ? -1 : 0;
        setCurrentText(textList.isEmpty() ? "" : textList.get(0));
    }

    /** How long each text stays, in milliseconds. */
    public void setTextStillTime(long time) {
        stillTime = time;
    }

    /** Durations in milliseconds of the incoming and the outgoing roll. */
    public void setAnimTime(long inDuration, long outDuration) {
        // Offsets are relative to the parent's height. The new text starts one full height below
        // and slides up to 0, while the old text slides from 0 to one height above.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        in.setDuration(inDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1);
        out.setDuration(outDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setOnItemClickListener(OnTextItemClickListener listener) {
        itemClickListener = listener;
    }

    public void startScroll() {
        // Removing first keeps only one chain of showNext posted, so repeated calls do not speed
        // up the cycle. The first change comes after a full stillTime.
        handler.removeCallbacks(showNext);
        handler.postDelayed(showNext, stillTime);
    }

    public void stopScroll() {
        handler.removeCallbacks(showNext);
    }

    public void startAutoScroll() {
        startScroll();
    }

    public void stopAutoScroll() {
        stopScroll();
    }

    /**
     * Stops the cycle and drops the listener, while the list and the current text stay.
     */
    public void release() {
        stopScroll();
        itemClickListener = null;
    }
}
