/*
 * Drives the newer log-in screen's password and SMS-code tabs against the server. A successful
 * log-in finishes the activity, so tests wait for isFinishing before reading the session. A failed
 * one shows up as the server's message in a toast. The last test covers the checks made before any
 * request: an empty form leaves the button unclickable, and a phone number shorter than 11 digits
 * gets a toast and no code.
 */
package com.velnelia.opalyer.business.loginnew;

import android.widget.EditText;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.login.AccountTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginNewActivityTest extends AccountTestBase {

    private static LoginNewActivity open() {
        return Robolectric.buildActivity(LoginNewActivity.class).setup().get();
    }

    private static void type(LoginNewActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Logs in on the log-in screen's password tab. */
    public static LoginNewActivity passwordLogin(String account, String password) {
        LoginNewActivity a = open();
        // Selects the password tab first so its fields and button are the ones in use.
        a.findViewById(R.id.layout_loginTitle_password).performClick();
        type(a, R.id.editText_pwLogin_user, account);
        type(a, R.id.editText_pwLogin_password, password);
        // Returns right after the tap; the request answers later on the main looper, so callers
        // must wait.
        a.findViewById(R.id.button_pwLogin).performClick();
        return a;
    }

    @Test
    public void passwordLoginSignsInWelcomesTheUserAndCloses() throws Exception {
        final LoginNewActivity a = passwordLogin("alice", "alice123");
        waitFor(a::isFinishing);
        assertTrue(MyApplication.utilityData.login.isLogin);
        assertEquals("Alice", MyApplication.utilityData.login.nickName);
        assertEquals("10001", MyApplication.utilityData.login.uid);
        assertEquals("Welcome back, Alice", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysLoggedOut() throws Exception {
        final LoginNewActivity a = passwordLogin("alice", "wrong-password");
        waitFor(() -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertFalse(MyApplication.utilityData.login.isLogin);
    }

    @Test
    public void smsCodeLoginWithTheCodeTheServerSent() throws Exception {
        final LoginNewActivity a = open();
        type(a, R.id.editText_quickLogin_phone, "13800000002");
        a.findViewById(R.id.textView_quickLogin_code).performClick();
        // Waits until the server has recorded a code for the number, then types that same code
        // back.
        waitFor(() -> sentCode("13800000002") != null);
        type(a, R.id.editText_quickLogin_code, sentCode("13800000002"));
        a.findViewById(R.id.button_quickLogin).performClick();
        waitFor(a::isFinishing);
        assertEquals("Bob", MyApplication.utilityData.login.nickName);
    }

    @Test
    public void emptyFieldsKeepLoginOffAndAShortPhoneIsRefusedBeforeAnyRequest() {
        LoginNewActivity a = open();
        a.findViewById(R.id.layout_loginTitle_password).performClick();
        // With both fields empty the log-in button is not clickable, so no request can start.
        assertFalse(a.findViewById(R.id.button_pwLogin).isClickable());
        a.findViewById(R.id.layout_loginTitle_quick).performClick();
        type(a, R.id.editText_quickLogin_phone, "1380000");
        a.findViewById(R.id.textView_quickLogin_code).performClick();
        assertEquals("The phone number must have 11 digits", ShadowToast.getTextOfLatestToast());
        // No code recorded for the seven-digit number shows the refusal came before any request.
        assertNull(sentCode("1380000"));
    }
}
