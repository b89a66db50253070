// Stands in for the server's lists of the logged-in user's games (My games): played or bought,
// favourites, tried online, looked at (the user's "played", "fav", "tried", "browsed" entries in
// the data), and made (the games the user is the author of); ten to a page, the latest first.
// The "tried" and "browsed" lists grow as the user plays online and opens games (record).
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
                    JsonObject game = find(d.getAsJsonArray("games"), "gindex", gindexOf(e));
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

    /**
     * What the user of token did, as the app's requests tell it: a game opened (its detail asked
     * for) moves to the end of the user's "browsed"; a game started online moves to the end of
     * "tried" too, with the time. A guest's requests record nothing.
     */
    static void record(StandInServer s, JsonObject d, String token, JsonObject game, boolean online) {
        JsonObject user = find(d.getAsJsonArray("users"), "uid", s.uidOf(token));
        if (user == null) {
            return;
        }
        JsonObject seen = take(user, "browsed", game);
        if (seen == null) {
            seen = new JsonObject();
            seen.add("gindex", game.get("gindex"));
            seen.addProperty("play_time", "0");
            seen.addProperty("play_time_unit", " min");
        }
        user.getAsJsonArray("browsed").add(seen);
        if (online) {
            take(user, "tried", game);
            JsonObject tried = new JsonObject();
            tried.add("gindex", game.get("gindex"));
            tried.addProperty("time", System.currentTimeMillis() / 1000);
            user.getAsJsonArray("tried").add(tried);
        }
    }

    /** The games of one of the user's lists, the latest first; none for a guest. */
    static List<JsonObject> latest(JsonObject d, String uid, String list) {
        List<JsonObject> games = new ArrayList<>();
        JsonObject user = find(d.getAsJsonArray("users"), "uid", uid);
        for (JsonElement e : user != null && user.has(list) ? user.getAsJsonArray(list) : new JsonArray()) {
            JsonObject game = find(d.getAsJsonArray("games"), "gindex", gindexOf(e));
            if (game != null) {
                games.add(0, game);
            }
        }
        return games;
    }

    /** Takes the game's entry out of the user's list (made when missing); null when it had none or a bare gindex. */
    private static JsonObject take(JsonObject user, String list, JsonObject game) {
        if (!user.has(list)) {
            user.add(list, new JsonArray());
        }
        JsonArray entries = user.getAsJsonArray(list);
        for (int i = 0; i < entries.size(); i++) {
            if (gindexOf(entries.get(i)).equals(game.get("gindex").getAsString())) {
                JsonElement e = entries.remove(i);
                return e.isJsonObject() ? e.getAsJsonObject() : null;
            }
        }
        return null;
    }

    /** An entry is a bare gindex or an object with the gindex and the entry's own fields. */
    private static String gindexOf(JsonElement e) {
        return e.isJsonObject() ? e.getAsJsonObject().get("gindex").getAsString() : e.getAsString();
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
