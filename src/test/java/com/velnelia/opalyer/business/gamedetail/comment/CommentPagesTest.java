/*
 * Tests a game's comments through the detail page's comment tab: paging the list, the
 * fine-comments page, posting as a verified, an unnamed, a newly registered and a guest user,
 * empty input and drafts, replies with their dialogue, and reports. openComments is the entry
 * point: it opens the detail page, picks the comment tab and waits until the expected number of
 * comments has loaded, so later checks read a settled list. Writing goes through writeComment and
 * send, and stored reads the server data directly to show what was or was not saved. Game 1001
 * starts with 12 comments and 1002 with none, which the counts passed to openComments rely on.
 */
package com.velnelia.opalyer.business.gamedetail.comment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.accountsafe.AccountSafeActivity;
import com.velnelia.opalyer.business.channeltype.ScreenTestBase;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.gamedetail.checkdialog.ui.activity.CheckDialogActivity;
import com.velnelia.opalyer.business.loginnew.LoginNewActivity;
import com.velnelia.opalyer.homepager.self.HomeSelfTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A game's comments and reporting one, from the detail page's comment tab, against
 * the stand-in server's comments: the list, writing a comment or reply, the real-name gate, the
 * dialogue of a reply and a report with a chosen reason.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class CommentPagesTest extends ScreenTestBase {

    /** The detail page of the game with its comment tab chosen, the first comments shown. */
    private CommentPager openComments(String gindex, int shown) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailRevisionNewPager.class);
        intent.putExtra("gindex", gindex);
        intent.putExtra("gName", "Lantern Road");
        DetailRevisionNewPager page = Robolectric.buildActivity(DetailRevisionNewPager.class, intent).setup().get();
        // The tab labels appear only once the page has loaded, so the "Comments" tab is polled for
        // before it is clicked.
        waitFor(() -> find(page.getWindow().getDecorView(), "Comments") != null);
        click(page.getWindow().getDecorView(), "Comments");
        // The comment tab is the second entry of the page's pagers.
        CommentPager comments = (CommentPager) page.pagers.get(1);
        // With shown at 0 the list size alone proves nothing, so the wait also needs the empty
        // tab's "go comment" button to be on screen.
        waitFor(() -> comments.mCommentData.size() == shown && (shown > 0 || comments.getView().findViewById(R.id.tv_go_comment).isShown()));
        return comments;
    }

    /** The row of the list that shows text. */
    private static View row(CommentPager comments, String text) {
        // Only rows currently laid out are children of the RecyclerView, so a row scrolled off
        // screen is not found and fails the test with its text.
        RecyclerView list = (RecyclerView) comments.getScrollableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    /** The writing page for a new comment on the game, as its empty comment tab opens it. */
    private Activity writeComment(String gindex) throws Exception {
        // Needs a game with no comments, since the writing page is reached from the empty tab's
        // button.
        CommentPager comments = openComments(gindex, 0);
        comments.getView().findViewById(R.id.tv_go_comment).performClick();
        return start(shadowOf(comments.getActivity()).getNextStartedActivity());
    }

    private static void send(Activity page, String text) {
        ((EditText) page.findViewById(R.id.et_reply_content)).setText(text);
        // The header's right button sends the comment.
        page.findViewById(R.id.title_head_right).performClick();
    }

    private static MaterialDialog dialogShown() throws Exception {
        // Both checks are needed: the latest dialog may be an older one, or created but not yet
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private int stored(String key) {
        JsonArray list = server.data().getAsJsonArray(key);
        // A key the server has never filled counts as 0, so a first report can be waited for as
        // going from 0 to 1.
        return list == null ? 0 : list.size();
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void commentsOfAGameListPageByPage() throws Exception {
        CommentPager comments = openComments("1001", 10);
        RecyclerView list = (RecyclerView) comments.getScrollableView();
        // Reaching the last row triggers the next page: 10 shown become 12.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> comments.mCommentData.size() == 12);
        // The list is in the server's order, with this reply first.
        assertEquals("Reply @Bob It was the author, see the credits.", comments.mCommentData.get(0).content);
        assertTrue(texts(comments.getView()).contains("Slow start, lovely ending."));
    }

    @Test
    public void theFineCommentsListByType() throws Exception {
        CommentPager comments = openComments("1001", 12);
        click(comments.getView(), "Fine comments");
        // The fine-comments page opens as a new activity, launched from its recorded intent.
        Activity fine = start(shadowOf(comments.getActivity()).getNextStartedActivity());
        List<String> tabs = java.util.Arrays.asList("All fine", "Story", "Art");
        waitFor(() -> texts(fine.getWindow().getDecorView()).contains("The music fits the rain.") && texts(fine.getWindow().getDecorView()).containsAll(tabs));
        assertTrue(texts(fine.getWindow().getDecorView()).containsAll(tabs));
        // A comment outside the fine list must not appear here.
        assertFalse(texts(fine.getWindow().getDecorView()).contains("Slow start, lovely ending."));
    }

    @Test
    public void aVerifiedUserPostsACommentThatLists() throws Exception {
        // User 10003 is Carol, whose name the new comment must carry.
        loginAs(10003);
        Activity page = writeComment("1002");
        send(page, "A quiet story about clocks.");
        // The writing page closes itself once the server accepts the comment.
        waitFor(page::isFinishing);
        CommentPager comments = openComments("1002", 1);
        assertEquals("A quiet story about clocks.", comments.mCommentData.get(0).content);
        assertEquals("Carol", comments.mCommentData.get(0).username);
    }

    @Test
    public void anUnnamedAccountVerifiesFromTheCommentGateAndThenComments() throws Exception {
        loginAs(10004);
        // Opening the Me tab loads the profile that marks the account as unnamed; the comment gate
        // depends on that flag.
        HomeSelfTest.openMeTab();
        waitFor(() -> MyApplication.utilityData.isUnnamed);
        Activity page = writeComment("1002");
        send(page, "Dana would like to say something.");
        // The gate's positive button leads to verification instead of posting.
        dialogShown().getActionButton(DialogAction.POSITIVE).performClick();
        // Still 12: the gated comment was not stored.
        assertEquals(12, stored("comments"));
        Intent verify = shadowOf(page).getNextStartedActivity();
        assertEquals(AccountSafeActivity.class.getName(), verify.getComponent().getClassName());

        Activity safe = start(verify);
        waitFor(() -> {
            // The click is repeated inside the wait, since the page may not react until its data
            // has loaded.
            safe.findViewById(R.id.accountsafe_bind_phone_rv).performClick();
            return ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        // the dialog's fields in order: phone, "get code", code, password, password again
        ((EditText) views.get(0)).setText("13500000005");
        // Asks the server to send a code, which sentCode then reads back for the phone.
        views.get(1).performClick();
        waitFor(() -> sentCode("13500000005") != null);
        ((EditText) views.get(2)).setText(sentCode("13500000005"));
        ((EditText) views.get(3)).setText("dana456");
        ((EditText) views.get(4)).setText("dana456");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> MyApplication.utilityData.isRealName);
        assertFalse(MyApplication.utilityData.isUnnamed);
        // The verification page reports RESULT_OK, which is -1.
        assertEquals(-1, shadowOf(safe).getResultCode());
        safe.finish();

        // The writing page stayed open behind the gate, so the same text is sent again, now as a
        // verified user.
        send(page, "Dana would like to say something.");
        waitFor(page::isFinishing);
        CommentPager comments = openComments("1002", 1);
        assertEquals("Dana", comments.mCommentData.get(0).username);
    }

    @Test
    public void aUserSignedUpInTheAppCommentsAtOnce() throws Exception {
        Activity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // The login page's header button opens registration.
        login.findViewById(R.id.title_head_right).performClick();
        Activity register = start(shadowOf(login).getNextStartedActivity());
        ((EditText) register.findViewById(R.id.editText_register_user)).setText("13900000009");
        register.findViewById(R.id.textView_register_code).performClick();
        waitFor(() -> sentCode("13900000009") != null);
        ((EditText) register.findViewById(R.id.editText_register_code)).setText(sentCode("13900000009"));
        register.findViewById(R.id.button_register).performClick();
        // Registration logs the new user in, so the comment below needs no further steps.
        waitFor(() -> MyApplication.utilityData.login.isLogin);

        Activity page = writeComment("1002");
        send(page, "Signed up and straight to the comments.");
        waitFor(page::isFinishing);
        CommentPager comments = openComments("1002", 1);
        assertEquals("Signed up and straight to the comments.", comments.mCommentData.get(0).content);
    }

    /** The EditTexts and the code button (a plain TextView) of a view tree, in order. */
    private static void collect(View v, List<View> out) {
        // An exact class check keeps out TextView subclasses; EditTexts are caught by the
        // instanceof test first, and the code button is told apart by its "Get code" label. The
        // tree is walked in pre-order, so the list follows the dialog's layout order.
        if (v instanceof EditText || v.getClass() == TextView.class && "Get code".equals(((TextView) v).getText().toString())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void aGuestIsSentToLogIn() throws Exception {
        Activity page = writeComment("1002");
        send(page, "A guest would like to say something.");
        // A guest's send raises a dialog whose positive button opens the login screen.
        dialogShown().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("com.velnelia.opalyer.business.loginnew.LoginNewActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyCommentIsRefusedAndADraftIsKept() throws Exception {
        loginAs(10003);
        Activity page = writeComment("1002");
        // Whitespace alone counts as empty: a toast refuses it and the page stays open.
        send(page, "  ");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.comment_can_not_null), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        ((EditText) page.findViewById(R.id.et_reply_content)).setText("Half a thought");
        page.finish();
        // Relaunching with the same intent shows the draft kept from the closed page.
        Activity again = start(page.getIntent());
        assertEquals("Half a thought", ((EditText) again.findViewById(R.id.et_reply_content)).getText().toString());
        // Nothing was stored by the refused or the abandoned comment.
        assertEquals(12, stored("comments"));
    }

    @Test
    public void aReplyShowsWithTheDialogueItAnswers() throws Exception {
        loginAs(10003);
        CommentPager comments = openComments("1001", 12);
        click(row(comments, "Ten out of ten for the map."), "Reply");
        Activity reply = start(shadowOf(comments.getActivity()).getNextStartedActivity());
        EditText input = (EditText) reply.findViewById(R.id.et_reply_content);
        // The reply page is prefilled with the addressee, and the text typed below is appended to
        // it.
        assertEquals("Reply @Bob ", input.getText().toString());
        send(reply, input.getText() + "the art team did.");
        waitFor(reply::isFinishing);

        // The reply raises game 1001 from 12 comments to 13.
        CommentPager again = openComments("1001", 13);
        // The new reply's row offers a "Dialogue" action, which opens the thread it belongs to.
        click(row(again, "Reply @Bob the art team did."), "Dialogue");
        Intent dialogue = shadowOf(again.getActivity()).getNextStartedActivity();
        assertEquals(CheckDialogActivity.class.getName(), dialogue.getComponent().getClassName());
        Activity lines = start(dialogue);
        waitFor(() -> texts(lines.getWindow().getDecorView()).contains("Reply @Bob the art team did."));
        // The thread shows both the reply and the comment it answers.
        assertTrue(texts(lines.getWindow().getDecorView()).contains("Ten out of ten for the map."));
    }

    @Test
    public void aCommentIsReportedWithTheChosenReason() throws Exception {
        loginAs(10002);
        CommentPager comments = openComments("1001", 12);
        // Tapping the row's body opens a dialog of actions, one of which is "Report".
        row(comments, "Please add a save button.").findViewById(R.id.item_layout).performClick();
        click(dialogShown().getWindow().getDecorView(), "Report");
        Activity report = start(shadowOf(comments.getActivity()).getNextStartedActivity());
        waitFor(() -> find(report.getWindow().getDecorView(), "Spoiler") != null);
        click(report.getWindow().getDecorView(), "Spoiler");
        click(report.getWindow().getDecorView(), "Send");
        // Reports are sent in the background, so the stored count is polled for.
        waitFor(() -> stored("reports") == 1);
        JsonObject stored = server.data().getAsJsonArray("reports").get(0).getAsJsonObject();
        // The stored report carries the comment's id, the reason code of the chosen option, a type
        // code and the reporting user's id.
        assertEquals("10", stored.get("cid").getAsString());
        assertEquals("32", stored.get("report_reason").getAsString());
        assertEquals("4", stored.get("type").getAsString());
        assertEquals("10002", stored.get("uid").getAsString());
    }
}
