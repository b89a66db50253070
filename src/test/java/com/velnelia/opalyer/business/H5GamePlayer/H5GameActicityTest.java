package com.velnelia.opalyer.business.H5GamePlayer;

import android.content.Intent;

import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J17: the H5 player opened with the extras H5GameStart.GameSrartGroup puts plays that game's
 * page with its dubbing group.
 */
public class H5GameActicityTest extends AppTestBase {

    @Test
    public void thePlayerLoadsTheGamesPageWithItsGroup() {
        Intent intent = new Intent(MyApplication.appContext, H5GameActicity.class);
        intent.putExtra("gindex", "1002");
        intent.putExtra("game_name", "Tide Clock");
        intent.putExtra("type", 0);
        intent.putExtra("groupID", "1");
        intent.putExtra("groupVer", "1");
        intent.putExtra("gameVer", 7);
        intent.putExtra("isLand", false);
        H5GameActicity player = Robolectric.buildActivity(H5GameActicity.class, intent).setup().get();

        assertEquals(server.baseUrl() + "res/h5/index.html?gindex=1002&group_id=1&group_ver=1",
                shadowOf(player.webView).getLastLoadedUrl());
    }
}
