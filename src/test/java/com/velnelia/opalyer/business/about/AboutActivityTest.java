/*
 * Drives the about screen under Robolectric against the test server. Tapping the update row
 * fetches version data and shows an offer dialog. Accepting queues the package with the system
 * download manager, whose completion broadcast leads to an install intent. A second test checks
 * the version comparison on its own, and a third follows the customer service row to its web
 * screen. The setup asserts that an update check is already prepared, as the app's start would
 * leave it.
 */
package com.velnelia.opalyer.business.about;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.about.servicesystem.ServiceSystemActivity;
import com.velnelia.opalyer.business.login.AccountTestBase;
import com.velnelia.opalyer.business.update.UpdateChecker;
import com.velnelia.opalyer.business.update.UpdateInfo;
import com.velnelia.opalyer.business.update.UpdateInfoFetcher;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The about page, its update check and its customer service entry. */
public class AboutActivityTest extends AccountTestBase {

    /**
     * prepareUpdate must return true here; otherwise every test in the class fails before it runs.
     */
    @Before
    public void startCheckDone() {
        // the app's start (HomeFirstPager) has already checked once on this version
        assertTrue(new UpdateChecker().prepareUpdate(RuntimeEnvironment.getApplication()));
    }

    /** The row of the about list at index (the adapter's position index + 1, after the header). */
    private static android.view.View row(AboutActivity about, int index) {
        RecyclerView list = (RecyclerView) about.findViewById(R.id.about_rv);
        // Scrolling and idling make the list lay out that position. Without this,
        // findViewHolderForAdapterPosition returns null for rows that are off screen.
        list.scrollToPosition(index + 1);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    @Test
    public void updateCheckReportsTheServersNewerVersionAndUpdateDownloadsIt() throws Exception {
        final AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        row(about, 1).findViewById(R.id.about_item_common_ll).performClick();
        // The fetch runs in the background. isCanUpdate turning true and a MaterialDialog
        // appearing are the two signs that the server's newer version reached the screen.
        waitFor(() -> MyApplication.utilityData.isCanUpdate);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);

        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The title joins the found-version string and the server's version, here 1.1, with one
        // space. The content shows the two-line release notes as sent.
        assertEquals(about.getString(R.string.about_find_new_ver) + " 1.1", offer.getTitleView().getText().toString());
        assertEquals("Faster start\nA new me page", offer.getContentView().getText().toString());
        assertEquals(about.getString(R.string.about_find_new_ver),
                ((TextView) row(about, 1).findViewById(R.id.about_item_common_update)).getText().toString());

        // Update hands the server's package to the system's download service, which the test
        // plays: it fetches the request's address into the request's file and reports completion.
        offer.getActionButton(DialogAction.POSITIVE).performClick();
        DownloadManager downloads = (DownloadManager) about.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first row of an unfiltered query is the download that Update just queued. Its id
        // ties together the request, the completion broadcast and the finished file.
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
        assertEquals(server.baseUrl() + "res/app/app.apk", request.getUri().toString());
        File apk = new File(request.getDestination().getPath());
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The copied file must match the served package byte for byte, which shows that both the
        // request's address and its destination are usable.
        assertArrayEquals(Files.readAllBytes(new File(server.resDir(), "app/app.apk").toPath()), Files.readAllBytes(apk.toPath()));
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        about.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Idling runs the completion receiver, which must answer with an install intent carrying
        // the downloaded file's URI.
        ShadowLooper.idleMainLooper();
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals(downloads.getUriForDownloadedFile(id), install.getData());
    }

    @Test
    public void theServersOwnVersionIsNoUpdate() {
        // Changing client_ver in the server's data changes what the next fetch returns; the fetch
        // here returns its result directly.
        server.data().getAsJsonObject("app_version").addProperty("client_ver", "1.0");
        UpdateInfo info = new UpdateInfoFetcher().fetch();
        assertEquals("1.0", info.clientVer);
        // The check rejects 1.0 but accepts 1.0.1, so a version with one more component counts as
        // newer.
        assertFalse(new UpdateChecker().isNewerVersion(info.clientVer));
        assertTrue(new UpdateChecker().isNewerVersion("1.0.1"));
    }

    @Test
    public void customerServiceOpensTheConfiguredPage() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Row 6 is adapter position 7 once the header is counted.
        row(about, 6).findViewById(R.id.about_item_common_ll).performClick();
        Intent sent = shadowOf(about).getNextStartedActivity();
        assertEquals(ServiceSystemActivity.class.getName(), sent.getComponent().getClassName());
        TranBundleData page = (TranBundleData) sent.getExtras().getSerializable("extra_bundle");
        assertEquals(MyApplication.webConfig.callCenterUrl, page.content);
        // Starting the service screen with the sent intent checks that setup accepts the bundle
        // without throwing.
        Robolectric.buildActivity(ServiceSystemActivity.class, sent).setup();
    }
}
