/*
 * Checks that the password step refuses a five-character password with a toast, leaves the
 * server's stored password for the logged-in user unchanged and keeps the screen open.
 */
package com.velnelia.opalyer.business.registernew;

import android.widget.EditText;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.login.AccountTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class RegisterSetActivityTest extends AccountTestBase {

    @Test
    public void aTooShortPasswordIsRefusedBeforeAnyRequest() throws Exception {
        // Logging in gives the step a known account whose stored password can be checked
        // afterwards.
        logIn("bob", "bob123");
        RegisterSetActivity a = Robolectric.buildActivity(RegisterSetActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.editText_registerSet_password)).setText("abc12");
        a.findViewById(R.id.textView_registerSet_next).performClick();
        assertEquals("The password needs at least 6 characters", ShadowToast.getTextOfLatestToast());
        assertEquals("bob123", user("username", "bob").get("password").getAsString());
        assertFalse(a.isFinishing());
    }
}
