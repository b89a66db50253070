package com.velnelia.opalyer.business.accountsafe;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.bindsecurity.BindSecurityActivity;
import com.velnelia.opalyer.business.login.AccountTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        waitFor(() -> {
            safe.findViewById(R.id.accountsafe_bind_phone_rv).performClick();
            return shadowOf(safe).peekNextStartedActivityForResult() != null;
        });
        Intent sent = shadowOf(safe).getNextStartedActivityForResult().intent;
        final BindSecurityActivity bind = Robolectric.buildActivity(BindSecurityActivity.class, sent).setup().get();
        waitFor(() -> bind.findViewById(R.id.bind_phone_phone_number_et) != null);

        ((EditText) bind.findViewById(R.id.bind_phone_phone_number_et)).setText("13700000007");
        bind.findViewById(R.id.bind_phone_get_code_tv).performClick();
        waitFor(() -> sentCode("13700000007") != null);
        ((EditText) bind.findViewById(R.id.bind_phone_code_et)).setText(sentCode("13700000007"));
        bind.findViewById(R.id.bind_phone_put_btn).performClick();
        waitFor(bind::isFinishing);
        assertEquals("13700000007", user("username", "carol").get("mobile").getAsString());

        shadowOf(safe).receiveResult(sent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertEquals("137***007", text(safe, R.id.accountsafe_phone_tv));
        assertEquals("Change", text(safe, R.id.accountsafe_bind_phone_tv));
    }

    @Test
    public void aGuestAccountBecomesNamedByBindingAPhoneAndAPassword() throws Exception {
        logIn("carol", "carol123");
        MyApplication.utilityData.isUnnamed = true;
        final AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        waitFor(() -> "Not bound".equals(text(safe, R.id.accountsafe_bind_phone_tv)));
        waitFor(() -> {
            safe.findViewById(R.id.accountsafe_bind_phone_rv).performClick();
            return ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        // the dialog's fields in order: phone, "get code", code, password, password again
        ((EditText) views.get(0)).setText("13600000006");
        views.get(1).performClick();
        waitFor(() -> sentCode("13600000006") != null);
        ((EditText) views.get(2)).setText(sentCode("13600000006"));
        ((EditText) views.get(3)).setText("carol456");
        ((EditText) views.get(4)).setText("carol456");
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> MyApplication.utilityData.isRealName);

        assertFalse(MyApplication.utilityData.isUnnamed);
        assertEquals(-1, shadowOf(safe).getResultCode());
        assertEquals("13600000006", user("username", "carol").get("mobile").getAsString());
        assertEquals("carol456", user("username", "carol").get("password").getAsString());
        assertFalse(dialog.isShowing());
    }

    /** The EditTexts and the code button (a plain TextView) of a view tree, in order. */
    private static void collect(View v, List<View> out) {
        if (v instanceof EditText || v.getClass() == TextView.class && "Get code".equals(((TextView) v).getText().toString())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
