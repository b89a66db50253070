package com.velnelia.opalyer.noticetips.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A tip bubble shown over the home screens: hide() hides it for now, refresh() shows it again,
 * dismiss() takes it off the screen.
 */
public class NoticeTipView extends TextView {

    public NoticeTipView(Context context) {
        super(context);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void refresh() {
        setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
