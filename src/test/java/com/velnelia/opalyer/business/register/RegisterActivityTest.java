/*
 * Robolectric test of sign-up from the older LoginActivity. Login starts RegisterActivity for
 * result with request code 65, and the test fills the form using the SMS code the server recorded.
 * The RESULT_OK is then handed back to login, which must hold the new nickname and set its own
 * result code to 1.
 */
package com.velnelia.opalyer.business.register;

import android.app.Activity;
import android.widget.EditText;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.login.AccountTestBase;
import com.velnelia.opalyer.business.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AccountTestBase {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void theOlderLoginScreenSignsUpAndComesBackLoggedIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_register_btn).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(65, sent.requestCode);
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, sent.intent).setup().get();

        type(register, R.id.register_phone_num_et, "13500000005");
        register.findViewById(R.id.register_get_code_tv).performClick();
        // sentCode stays null until the code for this number has been sent, so it is awaited
        // before typing it.
        waitFor(() -> sentCode("13500000005") != null);
        type(register, R.id.register_id_code_et, sentCode("13500000005"));
        type(register, R.id.register_nickname_et, "Evan");
        type(register, R.id.register_password_et, "evan1234");
        type(register, R.id.register_password_again_et, "evan1234");
        register.findViewById(R.id.register_login_btn).performClick();
        // Register finishes asynchronously after the sign-up request, with RESULT_OK.
        waitFor(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        // Passing the same Intent back reaches login's result handling for request 65.
        shadowOf(login).receiveResult(sent.intent, Activity.RESULT_OK, null);
        assertEquals("Evan", MyApplication.utilityData.login.nickName);
        assertEquals(1, shadowOf(login).getResultCode());
    }
}
