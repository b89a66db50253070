/*
 * Robolectric test of the three-step sign-up started from LoginNewActivity: phone and SMS code,
 * then password, then nickname. next follows each screen to the one it starts and asserts its
 * class, so the steps run in order. The new account is then checked in the server's user data and
 * by logging out and in again with the new password.
 */
package com.velnelia.opalyer.business.registernew;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.login.AccountTestBase;
import com.velnelia.opalyer.business.loginnew.LoginNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterFlowTest extends AccountTestBase {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The next screen a started, opened with the Intent it sent. */
    private static <T extends Activity> T next(Activity a, Class<T> type) throws Exception {
        // Peeking waits without consuming the Intent, then getNextStartedActivity consumes it, so
        // repeated calls walk the screens one by one.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void signUpInThreeStepsThenLogInWithTheNewAccount() throws Exception {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        login.findViewById(R.id.title_head_right).performClick();
        // peek keeps the for-result entry, so next can still take the same start after request
        // code 10010 is checked.
        ShadowActivity.IntentForResult forResult = shadowOf(login).peekNextStartedActivityForResult();
        assertEquals(10010, forResult.requestCode);
        RegisterNewActivity phoneStep = next(login, RegisterNewActivity.class);

        type(phoneStep, R.id.editText_register_user, "13900000009");
        phoneStep.findViewById(R.id.textView_register_code).performClick();
        waitFor(() -> sentCode("13900000009") != null);
        type(phoneStep, R.id.editText_register_code, sentCode("13900000009"));
        phoneStep.findViewById(R.id.button_register).performClick();
        RegisterSetActivity passwordStep = next(phoneStep, RegisterSetActivity.class);
        // Once the code step passes, login is finishing and the user is already logged in, before
        // a password or nickname is set.
        assertTrue(login.isFinishing());
        assertTrue(MyApplication.utilityData.login.isLogin);

        type(passwordStep, R.id.editText_registerSet_password, "newpass1");
        passwordStep.findViewById(R.id.textView_registerSet_next).performClick();
        RegisterNameActivity nameStep = next(passwordStep, RegisterNameActivity.class);

        type(nameStep, R.id.editText_registerSet_nickName, "Dora");
        nameStep.findViewById(R.id.button_registerName_next).performClick();
        waitFor(nameStep::isFinishing);
        // The server record is looked up by mobile number, and the password is stored as typed.
        JsonObject user = user("mobile", "13900000009");
        assertNotNull(user);
        assertEquals("newpass1", user.get("password").getAsString());
        assertEquals("Dora", user.get("nickname").getAsString());

        // Logging out and in again proves the account works with the chosen password and loads its
        // nickname.
        MyApplication.utilityData.login.logout();
        logIn("13900000009", "newpass1");
        assertEquals("Dora", MyApplication.utilityData.login.nickName);
    }
}
