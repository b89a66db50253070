// Stands in for the server's lists of the logged-in user's games (My games): played or bought,
// favourites, tried online, looked at (the user's "played", "fav", "tried", "browsed" entries in
// the data), and made (the games the user is the author of); ten to a page, the latest first.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MyGamesRoutes {

    private static final String[] LISTS = {null, "played", "fav", "tried", "browsed"};
    private static final String[] GAME_FIELDS = {"gindex", "name", "author_name", "size", "version", "word_num",
            "update_time", "description", "complete_flag", "flower_unlock_num"};
    private static final int PAGE_SIZE = 10;

    static void register(StandInServer s) {
        s.path(StandInServer.API + "user/v2/user/get_my_games", (p, d) -> {
            String uid = s.uidOf(p.get("token"));
            int type = Integer.parseInt(p.getOrDefault("type", "0"));
            if (uid == null) {
                return StandInServer.fail(0, "Please log in first");
            }
            if (type < 1 || type > 5) {
                return StandInServer.fail(0, "no such list");
            }
            List<JsonObject> games = new ArrayList<>();
            if (type == 5) {
                for (JsonElement g : d.getAsJsonArray("games")) {
                    if (g.getAsJsonObject().get("author_uid").getAsString().equals(uid)) {
                        games.add(item(s, g.getAsJsonObject(), null));
                    }
                }
            } else {
                JsonObject user = find(d.getAsJsonArray("users"), "uid", uid);
                JsonArray entries = user.has(LISTS[type]) ? user.getAsJsonArray(LISTS[type]) : new JsonArray();
                for (int i = entries.size() - 1; i >= 0; i--) {
                    JsonElement e = entries.get(i);
                    String gindex = e.isJsonObject() ? e.getAsJsonObject().get("gindex").getAsString() : e.getAsString();
                    JsonObject game = find(d.getAsJsonArray("games"), "gindex", gindex);
                    if (game != null) {
                        games.add(item(s, game, e.isJsonObject() ? e.getAsJsonObject() : null));
                    }
                }
            }
            int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
            int from = Math.min(games.size(), (page - 1) * PAGE_SIZE);
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("count", games.size());
            list.put("count_all", games.size());
            list.put("share_url", s.baseUrl() + "page/my_games");
            list.put("games", games.subList(from, Math.min(games.size(), from + PAGE_SIZE)));
            return StandInServer.ok(list);
        });
    }

    /** The game as the lists show it, with the entry's own fields (time, play_time ...) added. */
    private static JsonObject item(StandInServer s, JsonObject game, JsonObject entry) {
        JsonObject item = new JsonObject();
        for (String key : GAME_FIELDS) {
            if (game.has(key)) {
                item.add(key, game.get(key));
            }
        }
        item.add("title", s.fill(game.get("cover")));
        item.add("flower", game.get("flowers"));
        if (entry != null) {
            for (Map.Entry<String, JsonElement> e : entry.entrySet()) {
                item.add(e.getKey(), e.getValue());
            }
        }
        return item;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
