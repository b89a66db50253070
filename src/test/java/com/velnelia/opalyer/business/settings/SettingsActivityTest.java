/*
 * Drives the settings screen under Robolectric and checks that its choices outlive the screen.
 * Switch states and game settings are read back through DBox, and the storage-path row either
 * warns or hands off to the path picker. Each test opens a fresh SettingsActivity through open()
 * and clicks rows by view id. It then inspects saved data, drawables, toasts or the next started
 * intent through Robolectric shadows. The storage test adds an entry to the DownloadManager
 * singleton's list and removes it in finally.
 */
package com.velnelia.opalyer.business.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;

import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.Data.AppUtilityData;
import com.velnelia.opalyer.Data.DBox;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.business.downgame.data.DDownFileList;
import com.velnelia.opalyer.business.gamesetting.GameSettingActivity;
import com.velnelia.opalyer.splash.gameResPath.mvp.GameResPathActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import engine.config.GameSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings the me page's gear opens. */
public class SettingsActivityTest extends AppTestBase {

    /**
     * setup() runs create, start, post-create, resume and visible, so the returned screen has
     * already read its saved state. Each call builds a new instance, which is how the tests reopen
     * the screen.
     */
    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Reads back the resource id the ImageView's drawable was built from, via the drawable's
     * shadow, so icons can be compared with R.mipmap ids. The view with that id must be an
     * ImageView that holds a drawable.
     */
    private static int icon(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void switchesAreKeptWhenTheScreenIsOpenedAgain() {
        SettingsActivity settings = open();
        // One click on each row flips its switch; the assertions below expect both stored flags to
        // be false afterwards.
        settings.findViewById(R.id.settings_wifi_rl).performClick();
        settings.findViewById(R.id.settings_push_rl).performClick();
        JPushInterface.resumePush(settings);

        // A fresh AppUtilityData filled by DBox.Read shows what was stored, not the screen's
        // in-memory state.
        AppUtilityData saved = new AppUtilityData();
        DBox.Read(saved);
        assertFalse(saved.inWifi);
        assertFalse(saved.isNotify);
        // A second instance must show the off icons purely from what was stored.
        SettingsActivity again = open();
        assertEquals(R.mipmap.home_self_wifi_off, icon(again, R.id.settings_wifi_iv));
        assertEquals(R.mipmap.home_self_wifi_off, icon(again, R.id.settings_push_iv));
    }

    @Test
    public void gameSettingsAreKeptByDBox() {
        SettingsActivity settings = open();
        // The game row starts GameSettingActivity, and the captured intent is reused to build that
        // activity, as the system would.
        settings.findViewById(R.id.settings_game_rl).performClick();
        Intent sent = shadowOf(settings).getNextStartedActivity();
        assertEquals(GameSettingActivity.class.getName(), sent.getComponent().getClassName());
        ActivityController<GameSettingActivity> game = Robolectric.buildActivity(GameSettingActivity.class, sent).setup();
        game.get().findViewById(R.id.game_setting_double_click_cb).performClick();
        // Records whatever value the checkbox click left, so the test does not depend on the
        // starting value.
        boolean doubleClick = GameSettings.doubleClick;
        // Running the activity through to destroy first means the read below covers saving done at
        // any step up to destroy.
        game.pause().stop().destroy();

        // Flipping the static value before reading proves the read restores it from storage;
        // without the flip, a value that was never read would still pass.
        GameSettings.doubleClick = !doubleClick;
        DBox.Read(new AppUtilityData());
        assertEquals(doubleClick, GameSettings.doubleClick);
    }

    @Test
    public void storageChangesOnlyWithoutPendingDownloads() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Per the assertions that follow, a download list entry marked with type 2 is enough to
        // block a path change.
        DDownFileList pending = new DDownFileList("g", "1", "Game", "", "", 1001, "", "", "", "", "");
        pending.type = 2;
        DownloadManager.getInstance().getDownFileList().add(pending);
        SettingsActivity settings = open();
        // The entry is removed in finally so a failed assertion cannot leave it in the shared
        // list, and so the second click below runs with no pending download.
        try {
            settings.findViewById(R.id.settings_path_rl).performClick();
            assertEquals(settings.getString(R.string.change_warning), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(settings).getNextStartedActivity());
        } finally {
            DownloadManager.getInstance().getDownFileList().remove(pending);
        }

        // With the list clear, the same click now opens the path picker for a result instead of
        // warning.
        settings.findViewById(R.id.settings_path_rl).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(200, sent.requestCode);
        // The picker is built from the forwarded intent. Choosing the card option must finish it
        // with RESULT_OK, move OrgConfigPath.PathBase and store the choice.
        GameResPathActivity path = Robolectric.buildActivity(GameResPathActivity.class, sent.intent).setup().get();
        path.findViewById(R.id.game_res_path_sdcard_rb).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(path).getResultCode());
        // PathBase carries a trailing slash: an external files dir of /x/files gives /x/files/.
        assertEquals(path.getExternalFilesDir(null).getAbsolutePath() + "/", OrgConfigPath.PathBase);
        AppUtilityData saved = new AppUtilityData();
        DBox.Read(saved);
        assertTrue(saved.isSdcardSelected);
    }

    @Test
    public void withoutACardGamesStayOnThePhone() {
        // With the card removed, the row only shows the phone-only tip and starts nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        SettingsActivity settings = open();
        settings.findViewById(R.id.settings_path_rl).performClick();
        assertEquals(settings.getString(R.string.store_only_phone_tip), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
