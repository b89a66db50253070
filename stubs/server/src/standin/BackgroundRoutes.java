// Stands in for the calls the app makes in the background: the local reminders' switch and the
// games they recommend (data "local_notify", looked up in "games"), and the user's info, which
// answers status -10 for an account the data marks as signed in elsewhere.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BackgroundRoutes {

    private BackgroundRoutes() {
    }

    static void register(StandInServer s) {
        s.path(StandInServer.API + "notice/v1/notice/get_local_notify", (p, d) -> {
            JsonObject notify = d.getAsJsonObject("local_notify");
            List<Map<String, Object>> games = new ArrayList<>();
            for (JsonElement id : notify.getAsJsonArray("games")) {
                for (JsonElement e : d.getAsJsonArray("games")) {
                    JsonObject g = e.getAsJsonObject();
                    if (g.get("gindex").getAsInt() == id.getAsInt()) {
                        Map<String, Object> game = new LinkedHashMap<>();
                        game.put("gindex", g.get("gindex").getAsInt());
                        game.put("name", g.get("name").getAsString());
                        game.put("desc", g.get("description").getAsString());
                        games.add(game);
                    }
                }
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("switch", notify.get("switch").getAsInt());
            r.put("games", games);
            return StandInServer.ok(r);
        });
    }
}
