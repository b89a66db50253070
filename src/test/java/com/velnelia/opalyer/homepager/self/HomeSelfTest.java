/*
 * Opens the main activity on its me tab under Robolectric and checks the tab from the user's side.
 * It covers the header filled from the server for a logged-in account, the log-in prompt a guest
 * gets, and the redeem-code link built from the web config and the session token. openMeTab and
 * row are the shared entry points, and openMeTab is public static so other tests can reuse it.
 * Both helpers idle the main looper after each step so that posted UI work runs before views are
 * read.
 */
package com.velnelia.opalyer.homepager.self;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.MainActive;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.login.AccountTestBase;
import com.velnelia.opalyer.business.loginnew.LoginNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The me tab, the main window's tab 4. */
public class HomeSelfTest extends AccountTestBase {

    /** The main window with its me tab chosen. */
    public static MainActive openMeTab() {
        com.velnelia.opalyer.MainActiveTest.downServiceBinds();
        MainActive main = Robolectric.buildActivity(MainActive.class).setup().get();
        // Tab index 4 is the me tab; idling afterwards lets the tab's posted work run before any
        // view is read.
        main.onTabSelected(4);
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list row titled title (after the list's refresh header and the page header). */
    private static View row(Activity a, String title) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.home_self_xrv);
        for (int i = 2; i < list.getAdapter().getItemCount(); i++) {
            // Each row is scrolled into place and the looper idled first, because
            // findViewHolderForAdapterPosition gives null for a position that has not been laid
            // out.
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView name = (TextView) row.findViewById(R.id.home_self_xrv_item_tv);
            // Rows without the title view are skipped instead of failing, so header-like rows
            // further down do not stop the search.
            if (name != null && title.equals(name.getText().toString())) {
                // Returns the inner layout, so performClick fires that view's listener rather than
                // itemView's.
                return row.findViewById(R.id.home_self_xrv_item_ll);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void aLoggedInUserSeesTheirAccountFromTheServer() throws Exception {
        loginAs(10001);
        final MainActive main = openMeTab();
        // Waits on the HP count (userHp 35 over userMaxHp 100) as the sign that the server answer
        // reached the header; the other fields are then read without waiting.
        waitFor(() -> "35/100".equals(text(main, R.id.tv_home_self_hp_count)));
        assertEquals("Alice", text(main, R.id.home_self_xrv_header_name));
        assertEquals("120", text(main, R.id.home_self_xrv_header_flower));
        assertEquals("30", text(main, R.id.home_self_xrv_header_rainbow));
        assertEquals("Lv.5", text(main, R.id.home_self_xrv_header_lv_tv));
        assertEquals("50", text(main, R.id.home_self_xrv_header_score));
    }

    @Test
    public void aGuestIsAskedToLogInFirst() {
        MainActive main = openMeTab();
        // There is no loginAs in this test, so the session is a guest's and the badge row should
        // show the prompt instead of opening badges.
        row(main, "My badges").performClick();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.home_self_tips3), ask.getContentView().getText().toString());
        // Confirming the prompt is what starts the log-in screen, which getNextStartedActivity
        // then returns.
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), sent.getComponent().getClassName());
    }

    @Test
    public void redeemCodeOpensTheConfiguredPageWithTheToken() {
        loginAs(10001);
        MainActive main = openMeTab();
        row(main, "Redeem code").performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), sent.getComponent().getClassName());
        TranBundleData page = (TranBundleData) sent.getExtras().getSerializable("extra_bundle");
        // The expected URL is rebuilt from the live cdkUrl and token, so the test holds for
        // whatever values they have, with client fixed at 2.
        assertEquals(MyApplication.webConfig.cdkUrl + "?token=" + MyApplication.utilityData.login.token + "&client=2",
                page.content);
    }
}
