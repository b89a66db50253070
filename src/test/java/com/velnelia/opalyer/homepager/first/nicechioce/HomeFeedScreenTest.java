/*
 * Checks the home feed as the user sees it. FirstNiceChoice is added to a bare activity, its
 * RecyclerView is laid out on a tall virtual screen, and the visible texts are read in order.
 * Reaching the end is simulated by forcing the list's scroll state from dragging to idle, after
 * which the user's channels must show. The channel editor is then opened for a result, and a
 * channel is added and saved. Its result is handed back to the feed's activity by hand with
 * receiveResult.
 */
package com.velnelia.opalyer.homepager.first.nicechioce;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnelia.opalyer.AppTestBase;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.ChannelCust.mvp.ChannelCustAvtivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home feed on the screen: the feed fragment shows the server's rows; reaching the end shows the
 * user's channels; "edit channels" opens the editor for a result and the saved choice shows.
 */
public class HomeFeedScreenTest extends AppTestBase {

    /**
     * Measures the list at exactly 1080 by 20000 px and lays it out, so the RecyclerView binds
     * every row that fits, then gathers the texts top-down. Callers must call it again after any
     * change to see new rows.
     */
    private static List<String> shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        return texts;
    }

    /**
     * Walks only visible views, depth first: a hidden or gone subtree is skipped whole, and a
     * TextView's own text is taken without descending into it.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void theFeedShowsTheServersRowsAndTheUsersChannels() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FirstNiceChoice feed = new FirstNiceChoice();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.home_nice_choice_rv);
        // Waits until the server's rows have been bound, checked by one of their titles.
        HomeFeedTest.waitFor(() -> shown(list).contains("Classic games"));
        List<String> texts = shown(list);
        assertTrue(texts.contains("Lantern Road"));
        assertTrue(texts.contains("Tide Clock"));
        assertTrue(texts.contains("Free this week"));
        assertEquals("The spring contest is open until the end of the month.",
                ((TextView) activity.findViewById(R.id.tv_notice_content)).getText().toString());

        // The list reaches its end: the user's channels, then the games below them.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Lays the list out again so the scroll takes effect before the scroll state changes.
        shown(list);
        // setScrollState is private in RecyclerView. Calling it through reflection delivers drag
        // and then idle to the list's scroll listeners.
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        HomeFeedTest.waitFor(() -> shown(list).contains("For you"));
        texts = shown(list);
        // Every Mystery text must come before the first Romance text; the assertion also fails if
        // Romance is missing, since indexOf then gives -1.
        assertTrue(texts.lastIndexOf("Mystery") < texts.indexOf("Romance"));

        // Only direct children of the list are checked, so the edit row must itself be a TextView.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView && "Edit channels".contentEquals(((TextView) row).getText())) {
                row.performClick();
            }
        }
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChannelCustAvtivity.class.getName(), edit.intent.getComponent().getClassName());

        // The editor adds a channel and saves; back on the feed the channel rows follow.
        ChannelCustAvtivity editor = Robolectric.buildActivity(ChannelCustAvtivity.class, edit.intent).setup().get();
        RecyclerView grid = (RecyclerView) editor.findViewById(R.id.recy);
        // The editor's grid is laid out first so its children exist; each child is read as a
        // TextView.
        shown(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if ("Fantasy".contentEquals(((TextView) grid.getChildAt(i)).getText())) {
                grid.getChildAt(i).performClick();
                break;
            }
        }
        editor.findViewById(R.id.sure_bt).performClick();
        // Waits for the editor to finish after saving, then delivers its result code, with no
        // data, to the feed's activity.
        HomeFeedTest.waitFor(editor::isFinishing);
        shadowOf(activity).receiveResult(edit.intent, shadowOf(editor).getResultCode(), null);
        // Passes once a Fantasy row appears after the first Romance row.
        HomeFeedTest.waitFor(() -> shown(list).lastIndexOf("Fantasy") > shown(list).indexOf("Romance"));
    }
}
