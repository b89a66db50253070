/*
 * Loads the daily log-in reward for a logged-in user and checks that LoginPromptDialog shows its
 * flower and score amounts. getLoginReward is called first and its result is read at once, so the
 * reward data is already in the session when the dialog is built on a bare activity.
 */
package com.velnelia.opalyer.homepager.self.userhp;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.homepager.self.userhp.dialog.LoginPromptDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.velnelia.opalyer.homepager.self.gameshop.ShopTestUtil.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The daily log-in reward (launch_remind) shown in the prompt.
 */
public class LoginRewardTest extends AppTestBase {

    @Test
    public void theLoginRewardPromptShowsTodaysReward() {
        logIn(server, "10001", "Alice");
        // Read on the very next line without waiting, so the reward data must already be filled in
        // when this call returns.
        MyApplication.utilityData.login.getLoginReward();
        assertFalse(MyApplication.utilityData.login.loginRewardData.tasks.signTask.completed);

        // A plain Activity serves as the dialog's host; no app screen is needed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new LoginPromptDialog(activity).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("+5 flowers", ((TextView) dialog.findViewById(R.id.tv_login_flower)).getText().toString());
        assertEquals("+10 points", ((TextView) dialog.findViewById(R.id.tv_login_score)).getText().toString());
    }
}
