/*
 * Builds the tab row of one featured section and pins it in channel_fine_games_title_rl. showTitle
 * rebuilds the pinned row only when the section changes. refresh swaps in new data and rebuilds
 * the row that is already pinned. The static actionRow is also used by ChannelFineAdapter for each
 * section's own row, so the pinned tabs and the list tabs share their labels, highlight rule and
 * ChannelFineView callbacks.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelfine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DChannelData;

/**
 * The featured tab's section tabs: built for each section of the list, and pinned on top of the
 * list (channel_fine_games_title_rl) for the section that has scrolled under it.
 */
public class ChannelFineListHelper {
    private Context context;
    private ViewGroup titleLayout;
    private DChannelData channelData;
    private ChannelFineView actionListener;
    /**
     * -1 means no row is pinned yet; otherwise this is the section whose tabs fill titleLayout.
     */
    private int shownSection = -1;

    public ChannelFineListHelper(Context context, View rootView, DChannelData channelData) {
        this.context = context;
        // rootView must contain this id as a ViewGroup.
        this.titleLayout = (ViewGroup) rootView.findViewById(R.id.channel_fine_games_title_rl);
        this.channelData = channelData;
    }

    public void setActionListener(ChannelFineView actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Pins the tabs of section 0 (the second section) or 1 (the third).
     */
    public void showTitle(int section) {
        // Repeated calls for the same section, such as during scrolling, leave the existing row in
        // place.
        if (section != shownSection) {
            shownSection = section;
            titleLayout.removeAllViews();
            titleLayout.addView(actionRow(context, section, channelData, actionListener));
        }
    }

    public void refresh(DChannelData data) {
        channelData = data;
        // Nothing is rebuilt when no section is pinned. shownSection is set to -1 first so that
        // the equality check in showTitle does not skip the rebuild.
        if (shownSection >= 0) {
            int section = shownSection;
            shownSection = -1;
            showTitle(section);
        }
    }

    /**
     * A row of the section's tabs, the chosen list in orange: section 0 flower express, channel
     * news, weekly hot; section 1 updated, finished, refresh; section 2 more new works.
     */
    public static LinearLayout actionRow(Context context, int section, DChannelData data, final ChannelFineView listener) {
        String[] labels = context.getResources().getStringArray(R.array.channel_fine_actions);
        // The values index the labels array, so it needs at least seven entries. For example,
        // section 1 uses labels 3, 4 and 5. Any section other than 0 or 1 gets the single tab 6.
        int[] actions = section == 0 ? new int[]{0, 1, 2} : section == 1 ? new int[]{3, 4, 5} : new int[]{6};
        // Section 0 highlights the tab whose index equals getTwoType(). Section 1 adds 3 to
        // getThreeType(), so a three type of 1 highlights action 4 (onShowFinished). Every other
        // section uses -1, so none of its tabs is highlighted.
        int chosen = section == 0 ? data.getTwoType() : section == 1 ? 3 + data.getThreeType() : -1;
        LinearLayout row = new LinearLayout(context);
        for (final int action : actions) {
            TextView tab = new TextView(context);
            tab.setText(labels[action]);
            tab.setPadding(16, 8, 16, 8);
            tab.setTextColor(context.getResources().getColor(action == chosen ? R.color.orange_1 : R.color.grey_font_light_9FA1A5));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, taps do nothing.
                    if (listener == null) {
                        return;
                    }
                    // Actions 0 to 5 each have their own callback, and the default case handles
                    // action 6.
                    switch (action) {
                        case 0:
                            listener.onRefreshFlowerExpress();
                            break;
                        case 1:
                            listener.onRefreshChannelNews();
                            break;
                        case 2:
                            listener.onShowWeeklyHot();
                            break;
                        case 3:
                            listener.onShowUpdated();
                            break;
                        case 4:
                            listener.onShowFinished();
                            break;
                        case 5:
                            listener.onRefreshUpdates();
                            break;
                        default:
                            listener.onShowMoreNewWorks();
                            break;
                    }
                }
            });
            row.addView(tab);
        }
        return row;
    }
}
