/*
 * Builds two editor picks from JSON with Gson and passes them to the editor-picks screen as the
 * "editorFavs" extra. It then checks that both titles are listed. It also checks that tapping
 * "Tide Clock" asks to open the detail pager with gindex "1002".
 */
package com.velnelia.opalyer.business.editorrecgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.channeltype.ScreenTestBase;
import com.velnelia.opalyer.homepager.first.hall.data.EditorFavData;
import com.velnelia.opalyer.homepager.first.hall.data.EditorFavList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditorRecGameActivityTest extends ScreenTestBase {

    @Test
    public void editorPicksPassedInAreListedAndOpen() throws Exception {
        Gson gson = new Gson();
        EditorFavList picks = new EditorFavList();
        // Every value, numbers included, is given as a JSON string; Gson fills the EditorFavData
        // fields whose names match the keys.
        picks.editorFavDatas = Arrays.asList(
                gson.fromJson("{\"gindex\":\"1002\",\"gname\":\"Tide Clock\",\"author_uname\":\"Alice\",\"flower\":\"1280\",\"release_word_sum\":\"64000\"}", EditorFavData.class),
                gson.fromJson("{\"gindex\":\"1003\",\"gname\":\"Paper Fox\",\"author_uname\":\"Carol\",\"flower\":\"75\",\"release_word_sum\":\"9000\"}", EditorFavData.class));
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.velnelia.opalyer.business.editorrecgame.EditorRecGameActivity");
        // The cast picks the putExtra overload that takes a Parcelable; it throws
        // ClassCastException if EditorFavList is not Parcelable.
        intent.putExtra("editorFavs", (Parcelable) picks);

        Activity page = start(intent);
        // The wait is for the second pick, and the first one is checked right after.
        waitFor(() -> find(page.findViewById(R.id.editor_rec_game_recycler), "Paper Fox") != null);
        assertTrue(texts(page.findViewById(R.id.editor_rec_game_recycler)).contains("Tide Clock"));

        click(page.findViewById(R.id.editor_rec_game_recycler), "Tide Clock");
        // The click is recorded, not carried out, so the intended detail screen and its gindex can
        // be read from the intent.
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals("com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager", detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("gindex"));
    }
}
