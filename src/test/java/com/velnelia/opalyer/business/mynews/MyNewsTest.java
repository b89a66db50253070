/*
 * Robolectric tests of the messages screen and of the unread counts NoticeTipsLoader reports for
 * user 10001. open builds the screen's Intent with the isHaveMsg and choosetype extras, and unread
 * loads the counts asynchronously and waits for them. Tests compare the counts and the "New"
 * markers before and after read-all, including after the screen is recreated, and check that
 * showing @me comments clears only the comment count.
 */
package com.velnelia.opalyer.business.mynews;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.friendly.SocialTestBase;
import com.velnelia.opalyer.business.mynews.ui.MyNewsActivity;
import com.velnelia.opalyer.noticetips.NoticeTips;
import com.velnelia.opalyer.noticetips.NoticeTipsLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** My messages, as the Me tab opens them: @me comments and system messages, read all. */
public class MyNewsTest extends SocialTestBase {

    private Activity open(boolean haveMsg, int type) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = screen(host, "mynews.ui.MyNewsActivity").putExtra("isHaveMsg", haveMsg);
        return start(type < 0 ? intent : intent.putExtra("choosetype", type));
    }

    private NoticeTips unread() throws Exception {
        // The one-element array lets the callback store a result the lambda can read. onFailure
        // leaves the slot null, so the wait ends only on a successful load.
        final NoticeTips[] tips = {null};
        new NoticeTipsLoader(new NoticeTipsLoader.NoticeTipsCallback() {
            @Override
            public void onLoaded(NoticeTips loaded) {
                tips[0] = loaded;
            }

            @Override
            public void onFailure() {
            }
        }).load();
        waitFor(() -> tips[0] != null);
        return tips[0];
    }

    @Test
    public void readAllClearsTheUnreadMessages() throws Exception {
        loginAs(10001);
        // Two unread messages exist before opening, and each shows a "New" marker in the list.
        assertEquals(2, unread().getMessageCount());
        final Activity news = open(true, 1);
        final View list = news.findViewById(R.id.all_msg_rv);
        waitFor(() -> find(list, "Bob sent flowers to Tide Clock.") != null);
        assertNotNull(find(list, "New"));

        // title_head_right triggers read-all. The confirming dialog is awaited, and afterwards the
        // markers are gone, the button is hidden and both counts are 0.
        news.findViewById(R.id.title_head_right).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "All messages marked as read") != null);
        assertNull(find(list, "New"));
        assertEquals(View.GONE, news.findViewById(R.id.title_head_right).getVisibility());
        assertEquals(0, unread().getMessageCount());
        assertEquals(0, unread().getCommentCount());
    }

    @Test
    public void readAllAfterTheScreenIsRecreatedClearsTheShownMessages() throws Exception {
        loginAs(10001);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = screen(host, "mynews.ui.MyNewsActivity").putExtra("isHaveMsg", true).putExtra("choosetype", 1);
        // The controller is kept so recreate can be called once the first instance has shown its
        // unread list.
        ActivityController<MyNewsActivity> page = Robolectric.buildActivity(MyNewsActivity.class, intent).setup();
        waitFor(() -> find(page.get().findViewById(R.id.all_msg_rv), "New") != null);
        // Read-all must clear the list held by the recreated instance, not only the one built
        // first.
        final Activity news = page.recreate().get();
        final View list = news.findViewById(R.id.all_msg_rv);
        waitFor(() -> find(list, "New") != null);

        news.findViewById(R.id.title_head_right).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "All messages marked as read") != null);
        assertNull(find(list, "New"));
    }

    @Test
    public void unreadMentionsOpenFirstAndAreMarkedReadOnceShown() throws Exception {
        loginAs(10001);
        // No choosetype and isHaveMsg false open the @me comments first.
        final Activity news = open(false, -1);
        final View list = news.findViewById(R.id.at_me_cmt_rv);
        waitFor(() -> find(list, "the lantern ending is lovely") != null);
        assertNotNull(find(list, "Bob mentioned you in Lantern Road"));
        // unread() loads afresh on each poll. Showing the comments must drop their count to 0
        // while the message count stays 2.
        waitFor(() -> unread().getCommentCount() == 0);
        assertEquals(2, unread().getMessageCount());
    }
}
