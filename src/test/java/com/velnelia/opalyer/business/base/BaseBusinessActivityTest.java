/*
 * Starts the plain base screen under Robolectric and checks its toolbar. setTitle writes into the
 * toolbar's title view. The toolbar's back button finishes the screen with the back result code,
 * unless a result was set explicitly and flagged as set.
 */
package com.velnelia.opalyer.business.base;

import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velnelia.opalyer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The toolbar rules screens built on BaseBusinessActivity rely on. */
@RunWith(RobolectricTestRunner.class)
public class BaseBusinessActivityTest {

    @Test
    public void titleShowsInTheToolbarAndBackSendsTheBackResultUnlessOneIsSet() {
        BaseBusinessActivity screen = start();
        screen.setTitle("Ranks");
        assertEquals("Ranks", ((TextView) screen.findViewById(R.id.title_head_comment_title)).getText().toString());
        screen.setBackResultCode(5);
        back(screen);
        assertTrue(screen.isFinishing());
        assertEquals(5, shadowOf(screen).getResultCode());

        BaseBusinessActivity other = start();
        other.setBackResultCode(5);
        other.setResult(7);
        // resultSet marks the explicit result 7 as final, so back keeps it instead of the back
        // code 5.
        other.resultSet = true;
        back(other);
        assertEquals(7, shadowOf(other).getResultCode());
    }

    private static BaseBusinessActivity start() {
        ActivityController<BaseBusinessActivity> controller = Robolectric.buildActivity(BaseBusinessActivity.class);
        // The theme is applied to the unstarted activity, so it is in place when onCreate builds
        // the screen and its toolbar.
        controller.get().setTheme(R.style.NoActionBar);
        return controller.setup().get();
    }

    private static void back(BaseBusinessActivity screen) {
        Toolbar toolbar = (Toolbar) screen.findViewById(R.id.title_head_comment_layout);
        // The navigation button is reached as an ImageButton child of the toolbar rather than by
        // id; every such child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }
}
