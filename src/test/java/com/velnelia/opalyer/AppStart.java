/*
 * A single Robolectric test runs a full app start against a StandInServer and prints what it
 * finds, asserting nothing. The steps must run in order: the server and its config URL come first,
 * then DownService's binding, then the splash with its permission answer and optional welcome.
 * SplashActivityTest.toMain then gives the intent that builds MainActive. The first tab's texts
 * are read again and again until they stop changing, and texts walks any view tree to collect what
 * is visible.
 */
package com.velnelia.opalyer;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.homepager.first.HomeFirstPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stand-in server with its data file on a loopback port
 * (-Dport, -Ddata), points the app's configuration setting at it, launches SplashActivity as the
 * launcher does (the user allows the permissions and passes the first-run welcome), follows it
 * to MainActive and prints what the main window shows: the tab titles and the first tab's texts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Integer.getInteger yields 0 when -Dport is absent or not an integer, and the data path
        // is relative to the working directory.
        StandInServer server = StandInServer.start(Integer.getInteger("port", 0), new File(System.getProperty("data", "stubs/server/data.json")));
        System.out.println("Stand-in server: " + server.configUrl());
        // Both the system property and the static field get the config URL, so code that reads
        // either one reaches this server.
        System.setProperty(OrgConfigPath.ORG_BASE_URL_KEY, server.configUrl());
        OrgConfigPath.orgBaseUrl = server.configUrl();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // This is done before any activity is built, so a bindService for DownService during
            // this start is answered with the service's binder.
            MainActiveTest.downServiceBinds();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            // This is null when the splash asked for nothing, and then the permission step is
            // skipped.
            ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
            if (asked != null) {
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                // Every requested permission is answered as granted, with one result per name; for
                // example, two names give {GRANTED, GRANTED}.
                int[] granted = new int[asked.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            }
            // Runs up to 500 rounds of 20 ms of looper time, about 10 s in all, until the welcome
            // pager or the advert shows or the splash finishes. The real sleep lets work off the
            // main thread move on.
            for (int i = 0; i < 500 && splash.startVp.getVisibility() != View.VISIBLE && splash.advRelativeL.getVisibility() != View.VISIBLE
                    && !splash.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
            // Only a start that shows the welcome pager takes this path. It jumps to the last page
            // without animation and idles 100 ms so that page's view exists before its last child
            // is clicked.
            if (splash.startVp.getVisibility() == View.VISIBLE) {
                splash.startVp.setCurrentItem(splash.pagers.length - 1, false);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // the last page's button enters the app
                ViewGroup page = (ViewGroup) splash.pagers[splash.pagers.length - 1].getView();
                page.getChildAt(page.getChildCount() - 1).performClick();
            }
            // toMain discards the other started intents and returns the one for MainActive, so
            // MainActive is built with the extras the splash gave it.
            MainActive main = Robolectric.buildActivity(MainActive.class, SplashActivityTest.toMain(splash)).setup().get();
            View firstTab = null;
            // If more than one HomeFirstPager is present, the last one wins. If there is none,
            // firstTab stays null and texts(null) returns an empty list.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFirstPager) {
                    firstTab = f.getView();
                }
            }
            List<String> shown = new ArrayList<>();
            // Stops once the list has matched the previous read on 10 rounds in a row, about one
            // second with no change, or after 150 rounds. Any change resets same to 0; for
            // example, a last change at round 5 ends the loop at round 15.
            for (int i = 0, same = 0; i < 150 && same < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
                List<String> now = texts(firstTab);
                same = now.equals(shown) ? same + 1 : 0;
                shown = now;
            }
            System.out.println("Main window: " + main.getTitle());
            System.out.println("Tabs: " + String.join(" | ", texts(main.bottomBar)));
            System.out.println("First tab:");
            for (String text : shown) {
                System.out.println("  " + text);
            }
        } finally {
            // The server is stopped even when a step above throws.
            server.stop();
        }
    }

    /** The texts the view shows, in layout order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only shown TextViews with non-blank text count, trimmed. Buttons are TextViews, so their
        // labels are included too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        // The walk is depth-first in child order, so the texts come out in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
