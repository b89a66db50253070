/*
 * Runs the old login screen and the session object against the server. With a session open the
 * screen shows the logout view, and tapping logout swaps in the login form. The tests wait for one
 * button to disappear or appear to know the swap has happened. Logging out, directly or by the
 * button, must clear isLogin and make the server forget the token.
 */
package com.velnelia.opalyer.business.login;

import android.widget.EditText;
import android.widget.TextView;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AccountTestBase {

    @Test
    public void logoutViewSwitchesToTheLoginFormAndAnotherAccountLogsIn() throws Exception {
        logIn("alice", "alice123");
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The logout view shows the device the session recorded.
        assertEquals(MyApplication.utilityData.login.device, ((TextView) a.findViewById(R.id.logout_device_tv)).getText().toString());

        a.findViewById(R.id.logout_logout_btn).performClick();
        waitFor(() -> a.findViewById(R.id.logout_logout_btn) == null);
        ((EditText) a.findViewById(R.id.login_username_tv)).setText("bob");
        ((EditText) a.findViewById(R.id.login_password_tv)).setText("bob123");
        a.findViewById(R.id.login_login_btn).performClick();
        waitFor(() -> a.findViewById(R.id.logout_logout_btn) != null);
        assertEquals("Bob", MyApplication.utilityData.login.nickName);
        // A successful log-in from the form sets result code 1 for the caller.
        assertEquals(1, shadowOf(a).getResultCode());
    }

    @Test
    public void logOutEndsTheSessionHereAndOnTheServer() {
        logIn("alice", "alice123");
        String token = MyApplication.utilityData.login.token;
        MyApplication.utilityData.login.logout();
        assertFalse(MyApplication.utilityData.login.isLogin);
        // uidOf returns null once the server has dropped the token. This shows the log-out reached
        // the server and did not only reset local state.
        assertNull(server.uidOf(token));
        assertFalse(MyApplication.utilityData.login.getUserInfo());
    }

    @Test
    public void theLogoutButtonEndsTheSessionHereAndOnTheServer() throws Exception {
        logIn("alice", "alice123");
        String token = MyApplication.utilityData.login.token;
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();

        a.findViewById(R.id.logout_logout_btn).performClick();
        waitFor(() -> a.findViewById(R.id.login_login_btn) != null);
        assertFalse(MyApplication.utilityData.login.isLogin);
        assertNull(server.uidOf(token));
    }
}
