/*
 * Tests ChannelCustAvtivity, the channel editor, against the user's channel list held in
 * MyApplication.utilityData.login.myKindsList. open loads that list before building the editor,
 * tap lays the grid out and clicks a cell by its text, and sure_bt saves the choice to the server.
 * Each test then clears and reloads myKindsList, so a match proves the server kept the choice and
 * not just the local list. HomeFeedTest's Feed and waitFor check that NiceChoicePresenter follows
 * the saved channels.
 */
package com.velnelia.opalyer.business.ChannelCust;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.ChannelCust.mvp.ChannelCustAvtivity;
import com.velnelia.opalyer.homepager.first.hall.data.CustomData;
import com.velnelia.opalyer.homepager.first.nicechioce.HomeFeedTest;
import com.velnelia.opalyer.homepager.first.nicechioce.mvp.NiceChoicePresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The channel editor the feed opens for a result; a saved choice is stored on the server
 * and the feed's channel rows follow it.
 */
public class ChannelCustTest extends AppTestBase {

    private ChannelCustAvtivity open() {
        // The feed has loaded the user's channels before its "edit channels" row can be tapped.
        MyApplication.utilityData.login.getCustomChannel();
        // The editor is built after the list is loaded, so it starts from the user's stored
        // channels.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelCustAvtivity.class);
        return Robolectric.buildActivity(ChannelCustAvtivity.class, intent).setup().get();
    }

    private static void tap(Activity activity, String name) {
        // A RecyclerView creates its child views only after measure and layout, so the grid is
        // forced to 1080×1920 first. Only laid-out children are searched, and each child is read
        // as a TextView.
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recy);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.equals(((TextView) grid.getChildAt(i)).getText().toString())) {
                grid.getChildAt(i).performClick();
                return;
            }
        }
        // A name with no matching cell fails the test and names the missing channel.
        throw new AssertionError("no channel " + name);
    }

    @Test
    public void aSavedChoiceIsStoredAndTheFeedShowsIt() throws Exception {
        ChannelCustAvtivity activity = open();
        // Tapping Fantasy adds it; the test then expects it as the third stored channel, index 2.
        tap(activity, "Fantasy");
        activity.findViewById(R.id.sure_bt).performClick();
        // The editor finishes only after the save succeeds, and RESULT_OK is what the feed opened
        // it for.
        HomeFeedTest.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The list is cleared before the reload, so index 2 comes from the server.
        MyApplication.utilityData.login.myKindsList.clear();
        MyApplication.utilityData.login.getCustomChannel();
        assertEquals("Fantasy", MyApplication.utilityData.login.myKindsList.get(2).tname);

        HomeFeedTest.Feed feed = new HomeFeedTest.Feed();
        NiceChoicePresenter presenter = new NiceChoicePresenter();
        presenter.attachView(feed);
        // The feed has loaded once three channel rows exist. The third row's first game, "1003",
        // comes from the server's data for Fantasy.
        presenter.loadMore();
        HomeFeedTest.waitFor(() -> feed.channels.size() == 3);
        CustomData last = feed.channels.get(2);
        assertEquals("Fantasy", last.tname);
        assertEquals("1003", feed.loads.get(2).data.allGames.get(0).gid);
    }

    @Test
    public void aChannelDraggedPastOthersIsSavedInTheOrderShown() throws Exception {
        ChannelCustAvtivity activity = open();
        tap(activity, "Fantasy");
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recy);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // the first channel is dragged onto the third, as the grid's ItemTouchHelper reports it
        new ChannelCustCallback().onMove(grid, grid.findViewHolderForAdapterPosition(1), grid.findViewHolderForAdapterPosition(3));
        // The grid is laid out again so the view holders at positions 1 to 3 show the moved order.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        String shown = "";
        for (int i = 1; i <= 3; i++) {
            shown += ((TextView) grid.findViewHolderForAdapterPosition(i).itemView).getText() + " ";
        }
        assertEquals("Romance Fantasy Mystery ", shown);

        activity.findViewById(R.id.sure_bt).performClick();
        HomeFeedTest.waitFor(activity::isFinishing);
        MyApplication.utilityData.login.myKindsList.clear();
        MyApplication.utilityData.login.getCustomChannel();
        String saved = "";
        for (CustomData channel : MyApplication.utilityData.login.myKindsList) {
            saved += channel.tname + " ";
        }
        // The saved order must equal the shown order; both strings end in a space, so they compare
        // evenly.
        assertEquals(shown, saved);
    }

    @Test
    public void theLastChannelCannotBeRemoved() {
        ChannelCustAvtivity activity = open();
        // With Mystery taken out, the test expects Romance to be the only chosen channel left, so
        // tapping it shows the toast instead of removing it.
        tap(activity, "Mystery");
        tap(activity, "Romance");
        assertEquals("Keep at least one channel", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedSaveKeepsTheEditorOpen() throws Exception {
        ChannelCustAvtivity activity = open();
        // The save URL points at loopback port 1, so the request fails.
        MyApplication.webConfig.apiBaseNew = "http://127.0.0.1:1/action/new";
        activity.findViewById(R.id.sure_bt).performClick();
        // Waits for any toast, then idles the looper so the latest toast is the failure message.
        // The editor must stay open.
        HomeFeedTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        ShadowLooper.idleMainLooper();
        assertEquals("Network error", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
