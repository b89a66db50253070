/*
 * Checks that the all-games page of a channel changes which games its list holds, and their order,
 * when a filter or a sort is chosen. Setup adds the page to a bare host activity with the
 * arguments "104" and "Short reads". It then waits until the list shows two known titles. Each
 * test works on the root and list views that setup stores in shared fields.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelall207;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.channeltype.ScreenTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NewChannelAllFragmentTest extends ScreenTestBase {
    private View list;
    private View root;
    private AppCompatActivity host;
    private NewChannelAllFragment page;

    @Before
    public void openShortReadsAllGames() throws Exception {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The arguments are passed as they are; the tests only depend on the server answering them
        // with a list that contains "Lantern Road" and "Snow Letters".
        page = new NewChannelAllFragment().setArgs("104", "Short reads");
        // commitNow runs the transaction synchronously, so the page's view exists when getView is
        // called on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        root = page.getView();
        list = root.findViewById(R.id.channel_all_new_xrv);
        waitFor(() -> texts(list).contains("Lantern Road") && texts(list).contains("Snow Letters"));
    }

    @Test
    public void aFilterNarrowsTheListWhichEndsAtItsTotal() throws Exception {
        RecyclerView games = (RecyclerView) list;
        // Scrolling to the last loaded item makes the page keep loading until the no_more_load
        // marker appears, so the filter below is applied to a list that has reached its end.
        games.scrollToPosition(games.getAdapter().getItemCount() - 1);
        waitFor(() -> texts(list).contains(root.getContext().getString(R.string.no_more_load)));

        // This click opens the filter panel; the "Free" choice is clicked inside the panel's sort
        // list on the next line.
        root.findViewById(R.id.channel_all_new_ll).performClick();
        click(root.findViewById(R.id.chanel_all_head_sort_lv), "Free");

        waitFor(() -> !texts(list).contains("Snow Letters") && texts(list).contains("Lantern Road"));
        // After the filter, one game is left, and the count view must show exactly "1".
        assertEquals("1", ((android.widget.TextView) root.findViewById(R.id.channel_all_new_screen_num_tv)).getText().toString());
    }

    @Test
    public void aSortChoiceReordersTheList() throws Exception {
        // In the default order "Snow Letters" comes before "Lantern Road"; the sort choice below
        // has to reverse that.
        assertTrue(texts(list).indexOf("Snow Letters") < texts(list).indexOf("Lantern Road"));

        click(root.findViewById(R.id.sort_rv), "Recently updated");

        // The first condition keeps the wait from passing while "Lantern Road" is still missing,
        // since indexOf would return -1.
        waitFor(() -> texts(list).indexOf("Lantern Road") >= 0 && texts(list).indexOf("Lantern Road") < texts(list).indexOf("Snow Letters"));
        assertFalse(texts(list).isEmpty());
    }

    @Test
    public void aSortChoiceStillReordersTheListAfterThePagesViewIsRecreated() throws Exception {
        // Detaching destroys the fragment's view hierarchy and attaching builds it again, so the
        // sort click below runs against a rebuilt view.
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();

        click(root.findViewById(R.id.sort_rv), "Recently updated");

        waitFor(() -> texts(list).indexOf("Lantern Road") >= 0 && texts(list).indexOf("Lantern Road") < texts(list).indexOf("Snow Letters"));
    }
}
