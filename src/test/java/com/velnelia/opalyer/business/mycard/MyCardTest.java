package com.velnelia.opalyer.business.mycard;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.friendly.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My role cards by level, as the Me tab opens them; a card's menu opens its game. */
public class MyCardTest extends SocialTestBase {

    @Test
    public void listsTheCardsOfEachLevelAndOpensACardsGame() throws Exception {
        loginAs(10001);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final Activity cards = start(screen(host, "mycard.MyCardActivity"));
        final ViewPager pager = (ViewPager) cards.findViewById(R.id.mycard_vp);
        waitFor(() -> find(pager, "Harbour Keeper") != null);
        pager.setCurrentItem(1);
        waitFor(() -> find(pager, "Lantern Girl") != null);

        ((View) find(pager, "Harbour Keeper").getParent()).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent game = shadowOf(cards).getNextStartedActivity();
        assertEquals("com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager", game.getComponent().getClassName());
        assertEquals("1002", game.getStringExtra("gindex"));
    }
}
