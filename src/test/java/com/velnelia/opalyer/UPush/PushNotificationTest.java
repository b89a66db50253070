/*
 * Feeds Umeng messages straight into OrgPushIntentService.onMessage and checks what follows from
 * each one. A background message posts a notice that opens a web page or a game, and when no app
 * process runs, tapping it relaunches through the launch intent. With an activity in the
 * foreground a dialog appears instead, and a payload without a type is dropped. push builds the
 * message JSON, and tap fires the latest notice's PendingIntent and reads the next activity the
 * application started, so each tap must follow its own push.
 */
package com.velnelia.opalyer.UPush;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.gamedetail.detail.ui.activity.GameDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Umeng SDK's classes are instrumented, so that their (Java 7, frame-less) bytecode gets the
 * stack map frames the JVM's verifier needs. A Umeng push message becomes a notice (or, in the foreground, a dialog) whose tap opens
 * the game or the web page it names.
 */
@Config(instrumentedPackages = {"com.umeng", "com.alibaba.sdk"})
public class PushNotificationTest extends AppTestBase {

    /** A message as the Umeng SDK hands it to the service. */
    private void push(String custom) throws Exception {
        // The payload is a JSON string nested in body.custom. In these tests its type selects the
        // target: "2" with a URL opens a web page and "1" with a game id opens a game.
        JSONObject body = new JSONObject().put("title", "t").put("text", "x").put("custom", custom);
        JSONObject message = new JSONObject().put("msg_id", "m1").put("display_type", "custom").put("body", body);
        // The whole message goes in under the "body" extra, and the looper is idled so posted work
        // runs before notices or dialogs are read.
        Robolectric.setupService(OrgPushIntentService.class)
                .onMessage(MyApplication.appContext, new Intent().putExtra("body", message.toString()));
        ShadowLooper.idleMainLooper();
    }

    private List<Notification> notices() {
        return shadowOf((NotificationManager) MyApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Taps the notice posted last and returns the screen it started. */
    private Intent tap() throws Exception {
        // The last notice is the one tapped, so in the first test the second tap opens the game
        // and not the news page. If nothing was posted, get throws.
        notices().get(notices().size() - 1).contentIntent.send();
        ShadowLooper.idleMainLooper();
        return shadowOf(MyApplication.getInstance()).getNextStartedActivity();
    }

    @Test
    public void aPushInTheBackgroundOpensItsPageOrGameFromTheNotice() throws Exception {
        // Type "2" must open BaseWebActivity with the URL as the TranBundleData content.
        String url = server.baseUrl() + "page/news";
        push("{\"type\":\"2\",\"content\":\"" + url + "\",\"text\":\"News\"}");
        Intent web = tap();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, ((TranBundleData) web.getSerializableExtra("extra_bundle")).content);

        // Type "1" from a notice opens DetailRevisionNewPager with the id as "gindex".
        push("{\"type\":\"1\",\"content\":\"1001\",\"text\":\"Lantern Road\"}");
        Intent game = tap();
        assertEquals(DetailRevisionNewPager.class.getName(), game.getComponent().getClassName());
        assertEquals("1001", game.getStringExtra("gindex"));
    }

    @Test
    public void aTapWhileTheAppIsNotRunningRelaunchesItWithTheExtras() throws Exception {
        push("{\"type\":\"1\",\"content\":\"1001\",\"text\":\"Lantern Road\"}");
        // An empty process list makes the app look not running. It is set after the push and
        // before the tap, so only the tap's handling sees it.
        shadowOf((ActivityManager) MyApplication.appContext.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());

        Intent launch = tap();

        // The relaunch targets the package's launcher component and still carries the game id in
        // TranBundleData.
        assertEquals(MyApplication.appContext.getPackageManager().getLaunchIntentForPackage(
                MyApplication.appContext.getPackageName()).getComponent(), launch.getComponent());
        assertEquals("1001", ((TranBundleData) launch.getSerializableExtra("extra_bundle")).content);
    }

    @Test
    public void inTheForegroundTheDialogOpensTheGame() throws Exception {
        // A running activity puts the app in the foreground, so the push shows a dialog and posts
        // no notice.
        Activity current = Robolectric.setupActivity(Activity.class);
        push("{\"type\":\"1\",\"content\":\"1001\",\"text\":\"Lantern Road\"}");

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        Intent game = shadowOf(current.getApplication()).getNextStartedActivity();
        // The dialog opens GameDetailActivity, a different screen from the one a notice opens.
        assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("1001", game.getStringExtra("gindex"));
        assertTrue(notices().isEmpty());
    }

    @Test
    public void aPayloadWithoutATypeIsDropped() throws Exception {
        // Without "type", no notice is posted.
        push("{\"content\":\"1001\",\"text\":\"Lantern Road\"}");

        assertTrue(notices().isEmpty());
    }
}
