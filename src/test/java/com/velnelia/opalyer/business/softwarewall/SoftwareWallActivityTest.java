/*
 * Checks that the wall start-up task flags the score wall as available for a logged-in user.
 * SoftwareWallActivity must then load the configured score page with the user's token appended.
 * findWeb locates the WebView by walking the activity's view tree rather than by id.
 */
package com.velnelia.opalyer.business.softwarewall;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.business.softwarewall.task.WallLoadTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static com.velnelia.opalyer.homepager.self.gameshop.ShopTestUtil.logIn;
import static com.velnelia.opalyer.homepager.self.gameshop.ShopTestUtil.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * Start-up finds the app wall's page, and the wall opens it for the user.
 */
public class SoftwareWallActivityTest extends AppTestBase {

    @Test
    public void theWallIsOfferedWhenItsPageAnswersAndOpensForTheUser() throws Exception {
        logIn(server, "10001", "Alice");
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // The task answers asynchronously, so the test waits on the flag it sets in the shared
        // utility data.
        new WallLoadTask(main).execute(0);
        waitFor(() -> MyApplication.utilityData.isHaveScore);

        SoftwareWallActivity wall = Robolectric.buildActivity(SoftwareWallActivity.class).setup().get();
        // The loaded URL is scoreUrl, then ?token=, then the login token: a scoreUrl S and a token
        // T give S?token=T.
        assertEquals(MyApplication.webConfig.scoreUrl + "?token=" + MyApplication.utilityData.login.token,
                Shadows.shadowOf(findWeb(wall.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the tree
     * holds none.
     */
    private static WebView findWeb(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView web = findWeb(((ViewGroup) view).getChildAt(i));
                if (web != null) {
                    return web;
                }
            }
        }
        return null;
    }
}
