/*
 * Adds a new TextView to the given layout and sets it to the title of the section at a position,
 * using the same five titles in the same order as MyBadgeAdapter's sections.
 */
package com.velnelia.opalyer.business.mybadge;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

/**
 * The badge page's floating title: the name of the section the list is scrolled to.
 */
public class BadgeTitleHelper {
    private static final int[] TITLES = {R.string.receive_badge, R.string.gold_badge, R.string.silver_badge,
            R.string.copper_badge, R.string.system_badge};
    private final TextView title;

    public BadgeTitleHelper(Context context, LinearLayout layout) {
        title = new TextView(context);
        layout.addView(title);
    }

    public void selectTab(int position) {
        // Positions outside the five titles leave the text unchanged.
        if (position >= 0 && position < TITLES.length) {
            title.setText(ResourceUtil.getString(TITLES[position]));
        }
    }
}
