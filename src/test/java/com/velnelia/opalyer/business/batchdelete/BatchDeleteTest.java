/*
 * Downloads two games with the download test's helpers, opens the batch-delete screen and waits
 * until both are listed. It then selects one row and deletes it. The checks cover the screen's
 * list, the download manager's finished list and the files under the games' base path.
 */
package com.velnelia.opalyer.business.batchdelete;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.business.downgame.GameDownloadTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Batch-delete the chosen downloaded games.
 */
public class BatchDeleteTest extends AppTestBase {

    @Test
    public void theChosenGameIsGoneFromTheListAndTheDisk() throws Exception {
        // Clearing first stops earlier downloads from adding rows to the expected count of two.
        new GameDownloadTest().clearQueue();
        GameDownloadTest.download(1001, "3", "Lantern Road");
        GameDownloadTest.download(1003, "1", "Paper Fox");

        BatchDeleteActivity screen = Robolectric.buildActivity(BatchDeleteActivity.class,
                new Intent(MyApplication.appContext, BatchDeleteActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.my_game_d_b_rv);
        // Polls at most 100 times at 20 ms, about two seconds, and stops as soon as two rows
        // exist.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Without a measure and layout pass, the list has no child views to click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        // The newest download is listed first: row 1 is Lantern Road.
        list.getChildAt(1).findViewById(R.id.item_ll).performClick();
        screen.findViewById(R.id.delete_tc).performClick();
        // Deletion finishes in the background; the loop waits until the finished count drops to
        // one.
        for (int i = 0; i < 100 && DownloadManager.getInstance().getDownOverCount() > 1; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1003, DownloadManager.getInstance().getDownOverList().get(0).gindex);
        // Game 1001's whole folder is removed, while 1003's zip stays where it was.
        assertFalse(new File(OrgConfigPath.PathBase + "1001").exists());
        assertTrue(new File(OrgConfigPath.PathBase + "1003/1003.zip").isFile());
    }
}
