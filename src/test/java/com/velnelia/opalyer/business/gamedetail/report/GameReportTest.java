/*
 * Opens the report page for a game, picks a reason by its visible text, sends it and reads the
 * report the server stored. The first test reports game 1001 as a whole and expects type "1". The
 * second switches to the dub tab for game 1002, reports a role and expects type "3" with the role
 * and wid. Both tests wait for text on screen before tapping and for stored data before asserting,
 * since loading and sending run asynchronously.
 */
package com.velnelia.opalyer.business.gamedetail.report;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.velnelia.opalyer.business.channeltype.ScreenTestBase;
import com.velnelia.opalyer.business.gamedetail.report.ui.GameReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Reporting a game on the report page the game's menu opens, against the stand-in server.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class GameReportTest extends ScreenTestBase {

    @Test
    public void aGameIsReportedWithTheChosenReason() throws Exception {
        loginAs(10002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameReportActivity.class);
        intent.putExtra("gindex", "1001");
        Activity report = Robolectric.buildActivity(GameReportActivity.class, intent).setup().get();
        View window = report.getWindow().getDecorView();
        // Tapping before the reasons have loaded would find nothing to click.
        waitFor(() -> find(window, "Cannot be played") != null);
        click(window, "Cannot be played");
        click(window, "Send");
        // The reports array only appears once the server has stored a report, so get(0) is the one
        // just sent.
        waitFor(() -> server.data().has("reports"));
        JsonObject stored = server.data().getAsJsonArray("reports").get(0).getAsJsonObject();
        assertEquals("1001", stored.get("gindex").getAsString());
        assertEquals("3", stored.get("report_reason").getAsString());
        assertEquals("1", stored.get("type").getAsString());
    }

    @Test
    public void aDubbedRoleOfTheGameIsReported() throws Exception {
        loginAs(10001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameReportActivity.class);
        intent.putExtra("gindex", "1002");
        Activity report = Robolectric.buildActivity(GameReportActivity.class, intent).setup().get();
        View window = report.getWindow().getDecorView();
        waitFor(() -> find(window, "Cannot be played") != null);
        click(window, "Dub");
        // The dub tab loads the game's roles; a dub reason is picked only once the role name is
        // shown.
        waitFor(() -> find(window, "Keeper") != null);
        click(window, "Offensive voice");
        click(window, "Send");
        waitFor(() -> server.data().has("reports"));
        JsonObject stored = server.data().getAsJsonArray("reports").get(0).getAsJsonObject();
        assertEquals("1002", stored.get("gindex").getAsString());
        assertEquals("3", stored.get("type").getAsString());
        assertEquals("21", stored.get("report_reason").getAsString());
        assertEquals("1", stored.get("roleid").getAsString());
        assertEquals("7", stored.get("wid").getAsString());
    }
}
