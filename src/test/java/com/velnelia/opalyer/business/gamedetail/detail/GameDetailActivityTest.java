package com.velnelia.opalyer.business.gamedetail.detail;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.downgame.GameDownloadTest;
import com.velnelia.opalyer.business.gamedetail.detail.ui.activity.GameDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The older detail page, opened as the push service and the channel list open it, shows the
 * server's game in its synopsis tab with its related games and the game's comment counts on
 * its comment tabs; its bottom bar asks the server for the game's files.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class GameDetailActivityTest extends AppTestBase {

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static GameDetailActivity open(String gindex, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class);
        intent.putExtra("gindex", gindex);
        intent.putExtra("gName", name);
        intent.putExtra("advID", "");
        return Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
    }

    /** Opens the page on Wi-Fi and taps its download button once the game is loaded. */
    public static GameDetailActivity tapDownload(String gindex, String name) throws Exception {
        GameDownloadTest.useNetwork(ConnectivityManager.TYPE_WIFI);
        GameDetailActivity page = open(gindex, name);
        GameDownloadTest.waitUntil(() -> page.gameDetail != null);
        page.findViewById(R.id.down_progress).performClick();
        return page;
    }

    @Test
    public void theOlderDetailPageShowsTheGameAndItsComments() throws Exception {
        GameDetailActivity page = open("1001", "Lantern Road");
        StringBuilder text = new StringBuilder();
        // Waits until the page has all its parts (the role row's footer comes last) and its text stays the same.
        String before = "";
        for (int i = 0, same = 0; i < 250 && same < 10; i++) {
            ShadowLooper.idleMainLooper();
            text.setLength(0);
            collect(page.getWindow().getDecorView(), text);
            boolean loaded = text.indexOf("Author: Alice") >= 0 && text.indexOf("mystery") >= 0 && text.indexOf("Comments 12") >= 0
                    && text.indexOf("Paper Fox") >= 0 && page.findViewById(R.id.male_vote_load_more_pb) != null;
            same = loaded && text.toString().equals(before) ? same + 1 : 0;
            before = text.toString();
            Thread.sleep(20);
        }
        assertTrue(text.toString(), text.indexOf("Lantern Road\nAuthor: Alice") >= 0);
        assertTrue(text.toString(), text.indexOf("mystery") >= 0);
        assertTrue(text.toString(), text.indexOf("Comments 12\nFine comments 1") >= 0);
        assertTrue(text.toString(), text.indexOf("Words: 18000\n") >= 0);
        assertFalse(text.toString(), text.indexOf("%s") >= 0);
        assertTrue(text.toString(), page.findViewById(R.id.related_full_layout).isShown() && text.indexOf("Paper Fox") >= 0);

        // One tap on the daily updates' expander lists all four of the game's updates.
        View expand = page.findViewById(R.id.daily_update_layout);
        assertTrue(text.toString(), expand.isShown() && text.indexOf("The first lantern") < 0);
        expand.performClick();
        ShadowLooper.idleMainLooper();
        text.setLength(0);
        collect(page.getWindow().getDecorView(), text);
        assertTrue(text.toString(), text.indexOf("Collapse\n") >= 0 && text.indexOf("The first lantern") >= 0);
    }

    @Test
    public void aDownloadTheServerRefusesClosesThePleaseWaitDialog() throws Exception {
        tapDownload("1004", "Snow Letters");
        Dialog wait = ShadowDialog.getLatestDialog();
        StringBuilder text = new StringBuilder();
        collect(wait.getWindow().getDecorView(), text);
        assertTrue(text.toString(), wait.isShowing() && text.indexOf("Please wait") >= 0);

        GameDownloadTest.waitUntil(() -> "no files for this game".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wait.isShowing());
    }
}
