/*
 * Drives AlbumActivity through the screen test base. It waits for the default album list, narrows
 * it by picking a tag from the expandable menu, and checks the intents that album rows start.
 * Clicking an album opens BaseWebActivity with the album's page URL in a TranBundleData extra. The
 * competition row starts a season page that loads its own URL in a WebView.
 */
package com.velnelia.opalyer.homepager.first.album;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.channeltype.ScreenTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AlbumActivityTest extends ScreenTestBase {

    @Test
    public void albumsOfAChosenTagListAndOpenTheirPage() throws Exception {
        // The activity is started from an intent that names it by class, and the default list must
        // show before the menu is used.
        Activity page = start(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.velnelia.opalyer.homepager.first.album.AlbumActivity"));
        View albums = page.findViewById(R.id.home_first_album_rv);
        waitFor(() -> find(albums, "Lights in the dark") != null);

        // Choosing Themes fills the second menu list. Winter then replaces the albums, so the wait
        // needs Snowbound present and the default album gone.
        click(page.findViewById(R.id.home_first_album_menu_elv), "Themes");
        waitFor(() -> find(page.findViewById(R.id.home_first_album_menu_lv), "Winter") != null);
        click(page.findViewById(R.id.home_first_album_menu_lv), "Winter");
        waitFor(() -> find(albums, "Snowbound") != null && find(albums, "Lights in the dark") == null);

        click(albums, "Snowbound");
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals("com.velnelia.opalyer.business.base.BaseWebActivity", web.getComponent().getClassName());
        // The page URL is the server's base URL plus page/album_3, carried in the content field of
        // the extra_bundle extra.
        assertEquals(server.baseUrl() + "page/album_3", ((TranBundleData) web.getSerializableExtra("extra_bundle")).content);
    }

    @Test
    public void theMonthlyTagsCompetitionOpensTheSeasonPage() throws Exception {
        Activity page = start(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.velnelia.opalyer.homepager.first.album.AlbumActivity"));
        View albums = page.findViewById(R.id.home_first_album_rv);
        // The competition row is found by its label from resources.
        String competition = page.getString(R.string.competition);
        waitFor(() -> find(albums, competition) != null);

        click(albums, competition);
        Intent season = shadowOf(page).getNextStartedActivity();
        // The captured intent is started as its own screen, and the wait ends once its WebView has
        // loaded any URL.
        Activity seasonPage = start(season);
        WebView web = (WebView) seasonPage.findViewById(R.id.album_detail_wv);
        waitFor(() -> web != null && shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.baseUrl() + "page/season", shadowOf(web).getLastLoadedUrl());
    }
}
