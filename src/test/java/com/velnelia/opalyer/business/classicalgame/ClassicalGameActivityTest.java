/*
 * Starts the classic-games screen and waits until its level pager lists "Paper Fox". It checks
 * that the tab strip has both the "Timeless" and "Modern" tabs. It then checks that tapping the
 * game asks to open the detail pager with that game's gindex, "1003".
 */
package com.velnelia.opalyer.business.classicalgame;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.channeltype.ScreenTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClassicalGameActivityTest extends ScreenTestBase {

    @Test
    public void classicLevelsListTheirGames() throws Exception {
        Activity page = start(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.velnelia.opalyer.business.classicalgame.ClassicalGameActivity"));
        ViewPager levels = (ViewPager) page.findViewById(R.id.classical_game_viewpage);
        waitFor(() -> find(levels, "Paper Fox") != null);
        assertTrue(texts(page.findViewById(R.id.classical_game_tablayout)).containsAll(java.util.Arrays.asList("Timeless", "Modern")));

        click(levels, "Paper Fox");
        // Robolectric records started intents instead of launching them, so the click's target
        // class and extras can be read here.
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals("com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager", detail.getComponent().getClassName());
        assertEquals("1003", detail.getStringExtra("gindex"));
    }
}
