/*
 * Tests of nickname changes. The first opens ModifyNickNamePager from the profile for result,
 * confirms in a dialog, hands the result back, and checks the profile, the login state and a
 * reopened profile. The second checks that mismatched entries are refused with a toast and that
 * the server's nickname stays unchanged.
 */
package com.velnelia.opalyer.business.selfprofile;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.login.AccountTestBase;
import com.velnelia.opalyer.business.selfprofile.modifynickname.ModifyNickNamePager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PersonalProfilePagerTest extends AccountTestBase {

    /**
     * Returns only once the nickname TextView can be found, so shown can read it straight away.
     */
    private PersonalProfilePager openProfile() throws Exception {
        final PersonalProfilePager a = Robolectric.buildActivity(PersonalProfilePager.class).setup().get();
        waitFor(() -> a.findViewById(R.id.tv_profile_nickname) != null);
        return a;
    }

    private static String shown(PersonalProfilePager a) {
        return ((TextView) a.findViewById(R.id.tv_profile_nickname)).getText().toString();
    }

    @Test
    public void changeTheNicknameAndSeeItOnTheProfile() throws Exception {
        logIn("alice", "alice123");
        PersonalProfilePager profile = openProfile();
        assertEquals("Alice", shown(profile));

        profile.findViewById(R.id.nickname_profile_layout).performClick();
        // The profile starts the modify screen for result, and its Intent is used both to build
        // that screen and to return the result.
        ShadowActivity.IntentForResult sent = shadowOf(profile).getNextStartedActivityForResult();
        final ModifyNickNamePager modify = Robolectric.buildActivity(ModifyNickNamePager.class, sent.intent).setup().get();
        ((EditText) modify.findViewById(R.id.tv_new_nick_name)).setText("Alicia");
        ((EditText) modify.findViewById(R.id.tv_new_nick_name_again)).setText("Alicia");
        ((CheckBox) modify.findViewById(R.id.cb_terms)).setChecked(true);
        modify.findViewById(R.id.tv_sure_modify).performClick();
        // ButterKnife's click debouncer takes the next click once the main looper has run
        ShadowLooper.idleMainLooper();
        // The confirm button in the latest dialog sends the change, and the screen then finishes
        // asynchronously with RESULT_OK.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_modify_sure).performClick();
        waitFor(modify::isFinishing);
        assertEquals(ModifyNickNamePager.RESULT_OK, shadowOf(modify).getResultCode());

        // The modify screen's result code and Intent are passed back so the profile can show the
        // new nickname.
        shadowOf(profile).receiveResult(sent.intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        waitFor(() -> "Alicia".equals(shown(profile)));
        assertEquals("Alicia", MyApplication.utilityData.login.nickName);
        // A newly opened profile must show the saved nickname with iv_modify_nickname hidden after
        // one change.
        PersonalProfilePager reopened = openProfile();
        assertEquals("Alicia", shown(reopened));
        assertEquals(View.GONE, reopened.findViewById(R.id.iv_modify_nickname).getVisibility());
    }

    @Test
    public void mismatchedNicknamesAreRefusedBeforeAnyRequest() {
        logIn("alice", "alice123");
        // KEY_NICK_NAME gives the screen the current nickname.
        ModifyNickNamePager modify = Robolectric.buildActivity(ModifyNickNamePager.class,
                new Intent().putExtra(ModifyNickNamePager.KEY_NICK_NAME, "Alice")).setup().get();
        ((EditText) modify.findViewById(R.id.tv_new_nick_name)).setText("Alicia");
        ((EditText) modify.findViewById(R.id.tv_new_nick_name_again)).setText("Alicja");
        ((CheckBox) modify.findViewById(R.id.cb_terms)).setChecked(true);
        modify.findViewById(R.id.tv_sure_modify).performClick();
        // Runs the main looper's pending work, as in the first test, before the toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("The two nicknames do not match", ShadowToast.getTextOfLatestToast());
        // The server record is unchanged, so the mismatch stopped before any request.
        assertEquals("Alice", user("username", "alice").get("nickname").getAsString());
    }
}
