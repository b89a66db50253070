package com.velnelia.opalyer.business.channeltype;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChannelTypeActivityTest extends ScreenTestBase {
    private static final String CHANNEL_PAGE = "com.velnelia.opalyer.business.channeltype.ChannelTypeActivity";

    private Activity open(String channelId, String channelName) {
        screen(CHANNEL_PAGE);
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Navigator.openContent(from, channelId, channelName);
        return start(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void channelOpenedAsNavigatorOpensItShowsItsTabsWithTheChannelsGames() throws Exception {
        Activity page = open("101", "Mystery");
        View root = page.findViewById(R.id.chanel_type_old_layout);
        waitFor(() -> texts(root).contains("Ranks") && texts(root).contains("Lantern Road"));
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("Recommend", "Picks", "All games", "Most flowers")));

        ViewPager tabs = (ViewPager) page.findViewById(R.id.chanel_type_old_vp);
        tabs.setCurrentItem(1);
        waitFor(() -> find(tabs, "Lantern Road - Alice") != null);
        tabs.setCurrentItem(3);
        waitFor(() -> find(tabs.findViewById(R.id.channel_all_new_xrv), "Lantern Road") != null);
    }

    @Test
    public void gameListChannelShowsItsGamesAndTheFinishedTabNarrowsThem() throws Exception {
        Activity page = open("102", "Romance");
        View list = page.findViewById(R.id.channel_type_new_rv);
        waitFor(() -> find(list, "Tide Clock") != null);

        list.findViewById(R.id.type_new_title_over_tv).performClick();
        waitFor(() -> find(list, "Tide Clock") == null);
        assertTrue(texts(list).contains(page.getString(R.string.no_more_load)));
    }

    @Test
    public void memberPanelAsksALoggedOutUserToLogIn() throws Exception {
        MyApplication.utilityData.login.uid = "10002";
        MyApplication.utilityData.login.isLogin = false;
        Activity page = open("12151", "Member zone");
        View join = page.findViewById(R.id.textView_openmember);
        waitFor(() -> join.isShown() && page.getString(R.string.qing_openMember).equals(((android.widget.TextView) join).getText().toString()));

        join.performClick();
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals("com.velnelia.opalyer.business.loginnew.LoginNewActivity", login.getComponent().getClassName());
    }
}
