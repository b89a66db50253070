// Stands in for the server's flower, vote, badge and dubbing-group calls: sending flowers (the
// sender's flowers go down, the game's and the sender's rank go up), a game's flower ranks and
// visitors, follow states, role votes, badges and the user's dubbing groups, kept in the data.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.DetailRoutes.game;
import static standin.DetailRoutes.user;
import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

final class FlowerRoutes {
    private static final long WEEK = 7 * 24 * 3600;

    static void register(StandInServer s) {
        s.action("send_flower", (p, d) -> {
            JsonObject u = user(d, s.uidOf(p.get("token")));
            JsonObject g = game(d, p.get("gindex"));
            int num = num(p.get("flower_num"));
            if (u == null) {
                return fail(0, "Please log in");
            }
            if (g == null || num <= 0) {
                return fail(0, "This game does not exist");
            }
            if (!spend(u, "flowers", num)) {
                return fail(-3, "Not enough flowers");
            }
            g.addProperty("flowers", num(g, "flowers") + num);
            JsonObject sent = obj(u, "sent_flowers");
            sent.addProperty(str(g, "gindex"), num(sent, str(g, "gindex")) + num);
            JsonObject log = new JsonObject();
            log.addProperty("gindex", num(g, "gindex"));
            log.addProperty("uid", num(u, "uid"));
            log.addProperty("num", num);
            log.addProperty("time", now());
            arr(d, "flower_log").add(log);
            return ok(map("flower", num, "wild_flower", 0));
        });
        s.action("get_game_flower_rank", (p, d) -> {
            JsonObject g = game(d, p.get("gindex"));
            if (g == null) {
                return fail(0, "This game does not exist");
            }
            String keyword = p.get("keyword") == null ? "" : p.get("keyword");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> row : rank(s, d, g, "1".equals(p.get("type")))) {
                if (((String) row.get("uname")).contains(keyword)) {
                    rows.add(row);
                }
            }
            return ok("1".equals(p.get("type")) ? map("data", rows) : map("game_flower_list", rows));
        });
        s.action("get_game_flower_self_rank", (p, d) -> {
            JsonObject g = game(d, p.get("gindex"));
            String uid = s.uidOf(p.get("token"));
            if (g == null || uid == null) {
                return fail(0, "Please log in");
            }
            int place = 0;
            for (Map<String, Object> row : rank(s, d, g, false)) {
                if (uid.equals(row.get("uid"))) {
                    place = (Integer) row.get("sort");
                }
            }
            return ok(map("rank", place));
        });
        s.action("get_game_visitors", (p, d) -> {
            JsonObject g = game(d, p.get("gindex"));
            if (g == null) {
                return fail(0, "This game does not exist");
            }
            List<JsonObject> visits = new ArrayList<>();
            for (JsonElement v : arr(g, "visitors")) {
                visits.add(v.getAsJsonObject());
            }
            visits.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
            List<Object> rows = new ArrayList<>();
            for (JsonObject v : visits) {
                JsonObject u = user(d, str(v, "uid"));
                if (u != null) {
                    rows.add(map("gindex", num(g, "gindex"), "userId", str(u, "uid"), "userName", str(u, "nickname"),
                            "visitTime", str(v, "time"), "userImg", s.fill(u.get("avatar")).getAsString()));
                }
            }
            return ok(rows);
        });
        s.action("receive_game_badge", (p, d) -> {
            JsonObject u = user(d, s.uidOf(p.get("token")));
            JsonObject g = game(d, p.get("gindex"));
            if (u == null || g == null) {
                return fail(0, "Please log in");
            }
            for (JsonElement e : badges(s, d, g, str(u, "uid"))) {
                JsonObject b = e.getAsJsonObject();
                if (str(b, "id").equals(p.get("b_id"))) {
                    if (num(b, "receive_status") != 1) {
                        return fail(0, "This badge cannot be received");
                    }
                    JsonObject used = obj(u, "badge_flowers");
                    used.addProperty(str(g, "gindex"), num(used, str(g, "gindex")) + num(b, "condition_value"));
                    JsonObject own = new JsonObject();
                    own.addProperty("gindex", num(g, "gindex"));
                    own.addProperty("id", str(b, "id"));
                    own.addProperty("b_name", str(b, "b_name"));
                    own.addProperty("get_time", now());
                    arr(u, "badges").add(own);
                    return ok(own);
                }
            }
            return fail(0, "No such badge");
        });
        s.action("get_follow_status", (p, d) -> {
            JsonObject u = user(d, s.uidOf(p.get("token")));
            if (u == null) {
                return fail(0, "Please log in");
            }
            Map<String, Object> status = new LinkedHashMap<>();
            for (String uid : (p.get("uids") == null ? "" : p.get("uids")).split(",")) {
                if (!uid.isEmpty()) {
                    status.put(uid, arr(u, "follows").contains(new JsonPrimitive(num(uid))) ? 1 : 0);
                }
            }
            return ok(status);
        });
    }

    /**
     * A game's badges as the user stands with them: "flower" is what they sent to the game less
     * what badges took; status -1 received, 1 can be received, -2 needs more flowers.
     */
    static JsonArray badges(StandInServer s, JsonObject d, JsonObject g, String uid) {
        JsonObject u = user(d, uid);
        String gindex = str(g, "gindex");
        int flower = u == null ? 0 : num(obj(u, "sent_flowers"), gindex) - num(obj(u, "badge_flowers"), gindex);
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(g, "badges")) {
            JsonObject b = s.fill(e).getAsJsonObject();
            b.addProperty("flower", flower);
            b.addProperty("receive_status", u != null && received(u, gindex, str(b, "id")) ? -1 : flower >= num(b, "condition_value") ? 1 : -2);
            list.add(b);
        }
        return list;
    }

    private static boolean received(JsonObject u, String gindex, String id) {
        for (JsonElement e : arr(u, "badges")) {
            if (str(e.getAsJsonObject(), "gindex").equals(gindex) && str(e.getAsJsonObject(), "id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** A game's senders, most flowers first: all time from each user's sent flowers, or this week's log. */
    private static List<Map<String, Object>> rank(StandInServer s, JsonObject d, JsonObject g, boolean week) {
        Map<String, Integer> sums = new LinkedHashMap<>();
        if (week) {
            for (JsonElement e : arr(d, "flower_log")) {
                JsonObject log = e.getAsJsonObject();
                if (num(log, "gindex") == num(g, "gindex") && log.get("time").getAsLong() > now() - WEEK) {
                    sums.merge(str(log, "uid"), num(log, "num"), Integer::sum);
                }
            }
        } else {
            for (JsonElement e : d.getAsJsonArray("users")) {
                int sent = e.getAsJsonObject().has("sent_flowers") ? num(e.getAsJsonObject().getAsJsonObject("sent_flowers"), str(g, "gindex")) : 0;
                if (sent > 0) {
                    sums.put(str(e.getAsJsonObject(), "uid"), sent);
                }
            }
        }
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(sums.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : entries) {
            JsonObject u = user(d, e.getKey());
            rows.add(map("uid", e.getKey(), "uname", str(u, "nickname"), "img", s.fill(u.get("avatar")).getAsString(),
                    "flowernum", e.getValue(), "sort", rows.size() + 1, "coin_count", 0, "coin_type", 0));
        }
        return rows;
    }

    /** Takes price from the user's key (flowers also from rainbow coins once they run out); false when short. */
    static boolean spend(JsonObject u, String key, int price) {
        int have = num(u, key);
        int rainbow = "flowers".equals(key) ? num(u, "rainbow") : 0;
        if (have + rainbow < price) {
            return false;
        }
        u.addProperty(key, Math.max(0, have - price));
        if (have < price) {
            u.addProperty("rainbow", rainbow - (price - have));
        }
        return true;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    static JsonObject obj(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int num(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsInt() : 0;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
