/*
 * Mirrors the game-list sort tabs in a pinned header. It keeps one HeadTitleData whose gameType is
 * the index of the chosen tab, colours that tab's text orange and the rest grey, and on a tap
 * updates that data and passes it to the callback. setHeadTitle lets the owner hand in the list
 * row's data, so both rows show the same tab.
 */
package com.velnelia.opalyer.business.channeltype;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.homepager.first.hall.data.HeadTitleData;

/**
 * The sort tabs pinned at the top of the game-list page once the list's own tab row has scrolled
 * away: it shows the same choice and reports a tap as the list's tab row does.
 */
public class ChannelTypeHeaderView implements View.OnClickListener {
    /**
     * TABS and TEXTS run in parallel: index i holds tab i's clickable view and its text view, and
     * i is also the gameType value. The second and last entries are the same view in both arrays.
     */
    private static final int[] TABS = {R.id.type_new_title_speed_lv, R.id.type_new_title_new_tv,
            R.id.type_new_title_level_lv, R.id.type_new_title_update_lv, R.id.type_new_title_over_tv};
    private static final int[] TEXTS = {R.id.type_new_title_speed_tv, R.id.type_new_title_new_tv,
            R.id.type_new_title_level_tv, R.id.type_new_title_update_tv, R.id.type_new_title_over_tv};

    private Context context;
    private View titleView;
    private ChannelTypeCallback callback;
    private HeadTitleData headTitle = new HeadTitleData();

    public ChannelTypeHeaderView(Context context, View titleView, ChannelTypeCallback callback) {
        this.context = context;
        this.titleView = titleView;
        this.callback = callback;
        for (int id : TABS) {
            titleView.findViewById(id).setOnClickListener(this);
        }
        // Colours the tabs for the fresh default data straight away.
        setHeadTitle(headTitle);
    }

    public void setHeadTitle(HeadTitleData headTitle) {
        this.headTitle = headTitle;
        for (int i = 0; i < TEXTS.length; i++) {
            ((TextView) titleView.findViewById(TEXTS[i])).setTextColor(ResourceUtil.getColor(context,
                    i == headTitle.gameType ? R.color.orange_1 : R.color.grey_font_light_9FA1A5));
        }
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < TABS.length; i++) {
            if (view.getId() == TABS[i]) {
                headTitle.gameType = i;
                if (i == 2) {
                    // Each tap on the third tab (index 2) flips X between 0 and 1, so tapping it
                    // again reverses the rating order: X 0 becomes 1, then 0 again.
                    headTitle.X = headTitle.X == 0 ? 1 : 0;
                }
                // The callback gets the header's own HeadTitleData object. The tab colours are not
                // redrawn here; they change only when setHeadTitle is called.
                callback.onTitleSelected(headTitle, i == 2 ? headTitle.X : 0);
            }
        }
    }
}
