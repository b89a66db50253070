/*
 * Sends the feedback form as a logged-in user and reads the "feedback" array of the server's data.
 * It checks that exactly one entry was stored, carrying the uid and a message that holds the game
 * name and the suggestion. The second case empties the device field and fills in no phone number,
 * then checks that nothing is sent.
 */
package com.velnelia.opalyer.business.feedback;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.login.AccountTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback sent from the about page reaches the server. */
public class FeedBackActivityTest extends AccountTestBase {

    private JsonArray stored() {
        // Before the first feedback there is no "feedback" key, so an empty array is returned and
        // its size is 0.
        return server.data().has("feedback") ? server.data().getAsJsonArray("feedback") : new JsonArray();
    }

    @Test
    public void feedbackIsStoredOnTheServer() throws Exception {
        loginAs(10001);
        final FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feed_back_phone_et)).setText("13800000001");
        ((EditText) feedback.findViewById(R.id.feed_back_game_name_et)).setText("Star Road");
        ((EditText) feedback.findViewById(R.id.feed_back_opinion_et)).setText("Saving should be faster");
        feedback.findViewById(R.id.feed_back_sure_btn).performClick();
        waitFor(() -> stored().size() == 1);

        JsonObject entry = stored().get(0).getAsJsonObject();
        assertEquals("10001", entry.get("uid").getAsString());
        // The server receives one msg string in which the fields appear with the labels
        // "gameName:" and "suggest:".
        assertTrue(entry.get("msg").getAsString().contains("gameName:Star Road"));
        assertTrue(entry.get("msg").getAsString().contains("suggest:Saving should be faster"));
        waitFor(() -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send the opinion field is emptied.
        assertEquals("", ((EditText) feedback.findViewById(R.id.feed_back_opinion_et)).getText().toString());
    }

    @Test
    public void withoutAContactNothingIsSent() {
        // With the device empty and no phone number typed in, the form has no contact to send.
        MyApplication.utilityData.login.device = "";
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feed_back_opinion_et)).setText("Hello");
        feedback.findViewById(R.id.feed_back_sure_btn).performClick();
        // The refusal toast is checked without waiting, so it is raised during the click itself,
        // before any request.
        assertEquals(feedback.getString(R.string.feed_back_tip1), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals(0, stored().size());
    }
}
