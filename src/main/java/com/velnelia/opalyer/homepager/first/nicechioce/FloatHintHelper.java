package com.velnelia.opalyer.homepager.first.nicechioce;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.velnelia.opalyer.CustomControl.DragFloatActionButton;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.homepager.first.nicechioce.data.FloatHint;

/**
 * Drives the feed's floating button: shows the hint's icon and opens its page on a tap; while
 * the list scrolls down the button tucks half away to the side, scrolling up brings it back.
 */
public class FloatHintHelper {
    private final Context context;
    private final DragFloatActionButton button;
    private int state = 1;

    public FloatHintHelper(Context context, DragFloatActionButton button) {
        this.context = context;
        this.button = button;
    }

    public void bind(final FloatHint hint) {
        if (button == null) {
            return;
        }
        if (hint == null || TextUtils.isEmpty(hint.link)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        ImageLoad.getInstance().loadImage(context, ImageLoad.SMALL_ICON_COVER, hint.iconUrl, button, true);
        button.setOnClickListener(v -> {
            if (hint.isGame) {
                Navigator.openGameDetail(context, hint.title, hint.link, "");
            } else {
                Navigator.openWeb(context, hint.title, hint.title, hint.link, hint.iconUrl);
            }
        });
    }

    /**
     * state 0 tucks the button away (list scrolling down), 1 shows it; immediate skips the
     * animation.
     */
    public void updateState(int state, boolean immediate) {
        if (button == null || button.getVisibility() != View.VISIBLE || this.state == state) {
            return;
        }
        this.state = state;
        float half = button.getWidth() / 2f;
        View parent = (View) button.getParent();
        boolean atLeft = parent == null || button.getX() + half < parent.getWidth() / 2f;
        float x = state == 0 ? (atLeft ? -half : half) : 0f;
        if (immediate) {
            button.setTranslationX(x);
        } else {
            button.animate().translationX(x).setDuration(200).start();
        }
    }
}
