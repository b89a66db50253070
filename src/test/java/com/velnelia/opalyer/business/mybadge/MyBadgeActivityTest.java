/*
 * Robolectric tests of the badge screen for user 10001. Each test opens MyBadgeActivity, waits
 * until its list shows "Lantern Friend", and then acts on rows it finds by badge name. Wearing a
 * badge is checked in three places: the login's worn-badge field, the header text and a direct GET
 * to the worn-badge endpoint. Exchanging is checked through the claim dialog, the row's button
 * disappearing, and a toast when a second exchange cannot be paid for. Both tests depend on the
 * server's data holding these exact badge names.
 */
package com.velnelia.opalyer.business.mybadge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.URLBusinessParam;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.friendly.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My badges, as the Me tab opens them: wear one, receive or exchange one for flowers. */
@Config(qualifiers = "h1600dp")
public class MyBadgeActivityTest extends SocialTestBase {

    /**
     * Logs in before the activity is built, and the plain host activity only supplies the Context
     * for the Intent. Returns only once "Lantern Friend" is listed, so callers can look up rows
     * without waiting again.
     */
    private Activity open() throws Exception {
        loginAs(10001);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final Activity badges = Robolectric.buildActivity(MyBadgeActivity.class, new Intent(host, MyBadgeActivity.class)).setup().get();
        waitFor(() -> find(badges.findViewById(R.id.my_badge_rv), "Lantern Friend") != null);
        return badges;
    }

    /** The row of the badge named name, or null. */
    private static View row(Activity badges, String name) {
        // find gives the view holding the name text, and two getParent steps reach the clickable
        // row. This depends on the item layout nesting the name exactly two levels below the row
        // root, and it yields null while the name is not listed, which the waitFor conditions rely
        // on.
        View text = find(badges.findViewById(R.id.my_badge_rv), name);
        return text == null ? null : (View) text.getParent().getParent();
    }

    /**
     * Presses the positive button of the latest dialog, so it assumes that dialog is an
     * AlertDialog that is still showing.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void wearingABadgeUpdatesTheWornBadgesAndTheServer() throws Exception {
        final Activity badges = open();
        // A click on the row itself, not its button, starts wearing, and confirm accepts the
        // dialog that follows.
        row(badges, "Lantern Friend").performClick();
        confirm();
        // The worn badge arrives asynchronously, so adornBadge.game is awaited before its bid is
        // read; "2" is the bid expected for "Lantern Friend".
        waitFor(() -> MyApplication.utilityData.login.adornBadge.game != null);
        assertEquals("2", MyApplication.utilityData.login.adornBadge.game.bid);
        assertEquals("Lantern Friend", text(badges, R.id.my_badge_head_fs_tv));
        assertEquals("Badge worn", ShadowToast.getTextOfLatestToast());
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "10001");
        // A synchronous GET with uid 10001 shows the change reached the server, and the reply must
        // name both "Lantern Friend" and "First Steps".
        String worn = new DefaultHttp().createGet().url(MyApplication.webConfig.apiApart + URLBusinessParam.ADORN_BADGE_URL)
                .setParam(params).getResultSynBeString();
        assertTrue(worn.contains("Lantern Friend") && worn.contains("First Steps"));
    }

    @Test
    public void exchangingCostsFlowersAndFailsWithoutEnough() throws Exception {
        final Activity badges = open();
        // The row's own button exchanges instead of wearing. The wait checks the dialog type
        // before casting, because the latest dialog may be of another kind until "Badge claimed"
        // appears.
        row(badges, "Tide Watcher").findViewById(R.id.my_badge_item_btn).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestDialog() instanceof AlertDialog
                && "Badge claimed".equals(String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage())));
        ShadowAlertDialog.getLatestDialog().dismiss();
        // After dismissal the list must show the "Silver badges" header again, with the Tide
        // Watcher row's button gone once it is claimed.
        waitFor(() -> find(badges.findViewById(R.id.my_badge_rv), "Silver badges") != null && row(badges, "Tide Watcher") != null
                && row(badges, "Tide Watcher").findViewById(R.id.my_badge_item_btn).getVisibility() == View.GONE);

        // The same button on a second badge is expected to fail on cost and show the "Not enough
        // flowers" toast.
        row(badges, "Fox Folder").findViewById(R.id.my_badge_item_btn).performClick();
        waitFor(() -> "Not enough flowers".equals(ShadowToast.getTextOfLatestToast()));
    }
}
