/*
 * Tests MainActive's bottom-bar navigation and its exit confirmation, each on a fresh MainActive
 * built through setup(). DownService's binding is registered before each test, because building
 * MainActive binds that service. downServiceBinds is public and static because SplashActivityTest
 * and AppStart register the same binding before they reach MainActive.
 */
package com.velnelia.opalyer;

import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.business.Down.DownService;
import com.velnelia.opalyer.business.channeltype.ScreenTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main window: its five tabs by the bottom bar, and leaving it.
 */
public class MainActiveTest extends ScreenTestBase {

    /** Binding DownService hands over its binder, as Android does. */
    public static void downServiceBinds() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        DownService service = Robolectric.buildService(DownService.class).create().get();
        // Robolectric answers any bindService for this ComponentName with the binder the created
        // service returns from onBind(null).
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownService.class), service.onBind(null));
    }

    @Before
    public void bindings() {
        downServiceBinds();
    }

    private static MainActive main() {
        return Robolectric.buildActivity(MainActive.class, new Intent(RuntimeEnvironment.getApplication(), MainActive.class)).setup().get();
    }

    @Test
    public void eachTabOpensByItsBottomBarItem() {
        MainActive main = main();
        // Only the item container is read, so the texts are the five tab titles in bar order.
        ViewGroup items = (ViewGroup) main.bottomBar.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        assertEquals(Arrays.asList("Home", "Categories", "My games", "Create", "Me"), texts(items));
        // The order 3, 1, 4, 2, 0 reaches each tab from a different one and ends on Home. A pager
        // that only moved one step at a time would fail an assertion.
        for (int i : new int[]{3, 1, 4, 2, 0}) {
            items.getChildAt(i).performClick();
            // The tab change is posted, so the looper is idled before the current item is read.
            ShadowLooper.idleMainLooper();
            assertEquals(i, main.viewPager.getCurrentItem());
        }
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActive main = main();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit the app?", dialog.getContentView().getText().toString());
        // The negative button closes the dialog and leaves MainActive running.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(main.isFinishing());

        // A second back press shows a new dialog; getLatestDialog returns that one, and its
        // positive button finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(main.isFinishing());
    }
}
