/*
 * Walks a logged-in user through binding a phone. The security screen first shows the phone as not
 * bound, and its bind row opens the bind screen for a result. That screen requests a code for the
 * number and submits it, after which the server holds the number. Handing the bind screen's result
 * back makes the security screen show the masked number and offer a change.
 */
package com.velnelia.opalyer.business.accountsafe;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.bindsecurity.BindSecurityActivity;
import com.velnelia.opalyer.business.login.AccountTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AccountSafeActivityTest extends AccountTestBase {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bindAPhoneOnTheAccountSecurityScreen() throws Exception {
        logIn("carol", "carol123");
        final AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        waitFor(() -> "Not bound".equals(text(safe, R.id.accountsafe_bind_phone_tv)));
        // The tap is repeated on every poll until a start for result is recorded, so a tap made
        // before the row reacts is simply tried again.
        waitFor(() -> {
            safe.findViewById(R.id.accountsafe_bind_phone_rv).performClick();
            return shadowOf(safe).peekNextStartedActivityForResult() != null;
        });
        Intent sent = shadowOf(safe).getNextStartedActivityForResult().intent;
        final BindSecurityActivity bind = Robolectric.buildActivity(BindSecurityActivity.class, sent).setup().get();
        waitFor(() -> bind.findViewById(R.id.bind_phone_phone_number_et) != null);

        ((EditText) bind.findViewById(R.id.bind_phone_phone_number_et)).setText("13700000007");
        bind.findViewById(R.id.bind_phone_get_code_tv).performClick();
        // sentCode reads the code the server issued for this number; it stays null until the
        // request reaches the server.
        waitFor(() -> sentCode("13700000007") != null);
        ((EditText) bind.findViewById(R.id.bind_phone_code_et)).setText(sentCode("13700000007"));
        bind.findViewById(R.id.bind_phone_put_btn).performClick();
        waitFor(bind::isFinishing);
        assertEquals("13700000007", user("username", "carol").get("mobile").getAsString());

        shadowOf(safe).receiveResult(sent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        // The mask keeps the first three and the last three digits, so 13700000007 becomes
        // 137***007.
        assertEquals("137***007", text(safe, R.id.accountsafe_phone_tv));
        assertEquals("Change", text(safe, R.id.accountsafe_bind_phone_tv));
    }
}
