/*
 * Checks the category tab against the test server's channel data, using the helpers of
 * ScreenTestBase. The tab is created by class name, and the tests wait until the hot grids and the
 * all-categories list show their texts. Tapping a category is expected to open the channel screen
 * with that channel's id and full name. The tests cover cut names, channels whose tag colours are
 * blank, and the recent-visits row at the top of the all-categories list.
 */
package com.velnelia.opalyer.homepager.guide;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.channeltype.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeChannelFragmentTest extends ScreenTestBase {

    /** The category tab, as the main window adds it. */
    private static Fragment open(AppCompatActivity host) {
        // The tab is created by name through screen and added with commitNow, so its view exists
        // when open returns.
        Fragment tab = Fragment.instantiate(host, screen("com.velnelia.opalyer.homepager.guide.HomeChannelFragment").getName());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    @Test
    public void categoryTabShowsTheServersHotAndAllCategories() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tab = open(host);

        // The hot grid fills only when the server response arrives, so the test waits for a known
        // entry before reading either grid.
        waitFor(() -> texts(tab.getView().findViewById(R.id.home_guide_gv1)).contains("Mystery"));
        View hot = tab.getView().findViewById(R.id.home_guide_gv1);
        assertTrue(texts(hot).containsAll(java.util.Arrays.asList("Romance", "Short reads")));
        assertTrue(texts(tab.getView().findViewById(R.id.home_guide_gv2)).contains("Fantasy"));

        // This view switches between the hot grids and the full category list.
        tab.getView().findViewById(R.id.textView_mode_channel).performClick();
        waitFor(() -> texts(tab.getView().findViewById(R.id.recyclerView_allChannel)).contains("Genres"));
        View all = tab.getView().findViewById(R.id.recyclerView_allChannel);
        List<String> shown = texts(all);
        // Names longer than six characters are cut.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Length", "Fantas...", "Member...")));

        // The cut label is clicked by its prefix, yet the started intent carries the full name and
        // id 103.
        click(all, "Fantas");
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("com.velnelia.opalyer.business.channeltype.ChannelTypeActivity", opened.getComponent().getClassName());
        assertEquals("103", opened.getStringExtra("tid"));
        assertEquals("Fantasy", opened.getStringExtra("tName"));
    }

    @Test
    public void aCategoryTagWithoutColoursIsStillShownAndOpensItsChannel() throws Exception {
        // Blanks the tag colours of channel 103 in the test server's data before the tab requests
        // it, so the all-categories list must cope with empty colour strings.
        for (com.google.gson.JsonElement ch : server.data().getAsJsonArray("channels")) {
            if (ch.getAsJsonObject().get("tid").getAsString().equals("103")) {
                ch.getAsJsonObject().addProperty("tag_bg", "");
                ch.getAsJsonObject().addProperty("tag_text", "");
            }
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tab = open(host);
        waitFor(() -> texts(tab.getView().findViewById(R.id.home_guide_gv1)).contains("Mystery"));
        tab.getView().findViewById(R.id.textView_mode_channel).performClick();
        View all = tab.getView().findViewById(R.id.recyclerView_allChannel);
        waitFor(() -> texts(all).contains("Fantas..."));

        click(all, "Fantas");
        assertEquals("103", shadowOf(host).getNextStartedActivity().getStringExtra("tid"));
    }

    /** Taps the category named name in the hot categories' grid. */
    private static void visitHot(Fragment tab, String name) {
        GridView hot = (GridView) tab.getView().findViewById(R.id.home_guide_gv1);
        int position = texts(hot).indexOf(name);
        // The grid child at the same position is passed as the clicked view, so name must be among
        // the grid's laid-out items.
        hot.performItemClick(hot.getChildAt(position), position, position);
    }

    @Test
    @Config(qualifiers = "h2000dp") // room for every row of the all-categories list
    public void allCategoriesAfterVisitsListEachGroupOnceWithTheRecentRowUpToDate() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tab = open(host);
        waitFor(() -> texts(tab.getView().findViewById(R.id.home_guide_gv1)).contains("Mystery"));
        visitHot(tab, "Mystery");
        View mode = tab.getView().findViewById(R.id.textView_mode_channel);
        mode.performClick();
        View all = tab.getView().findViewById(R.id.recyclerView_allChannel);
        waitFor(() -> texts(all).contains("Genres"));

        // Switches back to the hot grids so that a second category can be visited before the list
        // is shown again.
        mode.performClick();
        visitHot(tab, "Romance");
        mode.performClick();
        // The recent row lists the latest visit first, so Romance at index 1, just after the
        // recent header, shows the list was rebuilt after the second visit.
        waitFor(() -> texts(all).indexOf("Romance") == 1);
        assertEquals(Arrays.asList(host.getString(R.string.near_category), "Romance", "Mystery", "Genres"), texts(all).subList(0, 4));
        // Showing the list a second time must not add the groups again, so each group header
        // appears once.
        assertEquals(1, Collections.frequency(texts(all), "Genres"));
        assertEquals(1, Collections.frequency(texts(all), "Length"));
    }
}
