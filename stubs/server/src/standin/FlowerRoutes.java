// Stands in for the server's flower, vote, badge and dubbing-group calls: sending flowers (the
// sender's flowers go down, the game's and the sender's rank go up), a game's flower ranks and
// visitors, follow states, role votes, badges, the user's dubbing groups of a game and a group's
// roles, kept in the data.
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
    private static final String BESTMAN = StandInServer.API + "bestman/bestman/";
    private static final int ROLE_PAGE = 10;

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
            JsonObject sent = ownObj(u, "sent_flowers");
            sent.addProperty(str(g, "gindex"), num(sent, str(g, "gindex")) + num);
            JsonObject log = new JsonObject();
            log.addProperty("gindex", num(g, "gindex"));
            log.addProperty("uid", num(u, "uid"));
            log.addProperty("num", num);
            log.addProperty("time", now());
            ownArr(d, "flower_log").add(log);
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
                    JsonObject used = ownObj(u, "badge_flowers");
                    used.addProperty(str(g, "gindex"), num(used, str(g, "gindex")) + num(b, "condition_value"));
                    JsonObject own = new JsonObject();
                    own.addProperty("gindex", num(g, "gindex"));
                    own.addProperty("id", str(b, "id"));
                    own.addProperty("b_name", str(b, "b_name"));
                    own.addProperty("get_time", now());
                    ownArr(u, "badges").add(own);
                    return ok(own);
                }
            }
            return fail(0, "No such badge");
        });
        s.action("get_vote_info", (p, d) -> {
            JsonObject g = game(d, p.get("gindex"));
            if (g == null || !g.has("vote")) {
                return fail(0, "This game has no role vote");
            }
            return ok(vote(g));
        });
        s.action("async_vote", (p, d) -> {
            JsonObject u = user(d, s.uidOf(p.get("token")));
            JsonObject g = game(d, p.get("gindex"));
            if (u == null) {
                return fail(0, "Please log in");
            }
            if (g == null || !g.has("vote") || !role(g, p.get("r_id"))) {
                return fail(0, "No such role");
            }
            boolean flower = "flower".equals(p.get("vote_type"));
            int num = num(p.get("num"));
            int price = num * num(g.getAsJsonObject("vote"), flower ? "min_flower" : "min_integral");
            if (num <= 0 || !spend(u, flower ? "flowers" : "money", price)) {
                return fail(-3, flower ? "Not enough flowers" : "Not enough points");
            }
            JsonObject counts = ownObj(ownObj(g, "role_votes"), p.get("r_id"));
            String key = ("0".equals(p.get("r_type")) ? "black_" : "red_") + (flower ? "flowers" : "integrals");
            counts.addProperty(key, num(counts, key) + price);
            return ok(null);
        });
        s.path(BESTMAN + "v1/role/bestman_role_list", (p, d) -> {
            JsonObject g = game(d, p.get("gindex"));
            if (g == null) {
                return fail(0, "This game does not exist");
            }
            JsonArray roles = arr(g, "roles");
            int page = Math.max(1, num(p.get("page")));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * ROLE_PAGE; i < Math.min(roles.size(), page * ROLE_PAGE); i++) {
                list.add(s.fill(roles.get(i)));
            }
            return ok(map("count", roles.size(), "role", list, "gift_config", d.get("bestman_gifts"), "point_time", 0));
        });
        s.path(BESTMAN + "v1/vote/bestman_start_vote", (p, d) -> {
            JsonObject u = user(d, s.uidOf(p.get("token")));
            JsonObject g = game(d, p.get("gindex"));
            if (u == null) {
                return fail(0, "Please log in");
            }
            JsonObject role = null;
            for (JsonElement e : arr(g, "roles")) {
                role = str(e.getAsJsonObject(), "role_id").equals(p.get("role_id")) ? e.getAsJsonObject() : role;
            }
            if (role == null) {
                return fail(0, "No such role");
            }
            boolean flower = "0".equals(p.get("vote_type"));
            int coins = num(p.get("coin_num"));
            if (coins <= 0 || !spend(u, flower ? "flowers" : "money", coins)) {
                return fail(-3, flower ? "Not enough flowers" : "Not enough points");
            }
            int score = coins * num(d.getAsJsonObject("bestman_gifts"), flower ? "flower_ratio" : "point_ratio");
            role.addProperty("vote_total", String.valueOf(num(role, "vote_total") + score));
            role.addProperty("vote_month", num(role, "vote_month") + score);
            JsonObject vote = new JsonObject();
            vote.addProperty("uid", num(u, "uid"));
            vote.addProperty("role_id", str(role, "role_id"));
            vote.addProperty("score", score);
            vote.addProperty("words", p.get("role_words") == null ? "" : p.get("role_words"));
            vote.addProperty("time", now());
            ownArr(g, "bestman_votes").add(vote);
            return ok(map("score", score));
        });
        s.path(BESTMAN + "v1/vote/bestman_vote_rank_week", (p, d) -> voteRank(s, d, p, now() - WEEK));
        s.path(BESTMAN + "v1/vote/bestman_vote_rank_total", (p, d) -> voteRank(s, d, p, 0));
        StandInServer.Handler userGroups = (p, d) -> {
            String uid = s.uidOf(p.get("token"));
            if (uid == null) {
                return fail(0, "Please log in");
            }
            List<Object> list = new ArrayList<>();
            for (JsonElement e : arr(d, "groups")) {
                JsonObject group = e.getAsJsonObject();
                if (str(group, "gindex").equals(p.get("gindex")) && str(group, "uid").equals(uid)) {
                    list.add(group);
                }
            }
            return ok(map("count", list.size(), "list", list));
        };
        s.action("get_user_group_list", userGroups);
        s.action("get_group_role_list", userGroups);
        s.action("get_mod_role_list", (p, d) -> {
            JsonObject group = group(d, p.get("gindex"), p.get("group_id"));
            if (group == null) {
                return fail(0, "No such voice pack");
            }
            JsonArray roles = arr(group, "roles");
            int page = Math.max(1, num(p.get("page")));
            List<Object> list = new ArrayList<>();
            for (int i = (page - 1) * ROLE_PAGE; i < Math.min(roles.size(), page * ROLE_PAGE); i++) {
                JsonObject role = roles.get(i).getAsJsonObject();
                list.add(map("role_id", str(role, "role_id"), "name", str(role, "role_name"), "recommend_wmod", str(group, "wid")));
            }
            return ok(map("list", list));
        });
        s.action("set_user_play_group", (p, d) -> {
            JsonObject u = user(d, s.uidOf(p.get("token")));
            if (u == null) {
                return fail(0, "Please log in");
            }
            String id = p.get("group_id") == null ? "" : p.get("group_id");
            if (!id.isEmpty() && group(d, p.get("gindex"), id) == null) {
                return fail(0, "No such voice pack");
            }
            ownObj(u, "play_groups").addProperty(p.get("gindex"), id);
            return ok(map("group_id", id));
        });
        s.path("cfgurl/wmod_down_v2", (p, d) -> {
            JsonObject group = group(d, p.get("gindex"), p.get("group_id"));
            if (group == null) {
                return fail(0, "No such voice pack");
            }
            List<Object> files = new ArrayList<>();
            for (JsonElement f : arr(group, "files")) {
                files.add(map("url", s.baseUrl() + "res/" + f.getAsString()));
            }
            return ok(map("files", files));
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

    /** A game's role vote: its settings and each role's counts (a flower counts 300 in the totals). */
    private static JsonObject vote(JsonObject g) {
        JsonObject v = g.getAsJsonObject("vote").deepCopy();
        JsonArray roles = new JsonArray();
        int total = 0;
        int red = 0;
        for (JsonElement e : arr(g, "roles")) {
            JsonObject c = obj(obj(g, "role_votes"), str(e.getAsJsonObject(), "role_id"));
            int redTotal = num(c, "red_integrals") + num(c, "red_flowers") * 300;
            int blackTotal = num(c, "black_integrals") + num(c, "black_flowers") * 300;
            total += redTotal + blackTotal;
            red += redTotal;
            JsonObject r = new JsonObject();
            r.addProperty("role_id", str(e.getAsJsonObject(), "role_id"));
            r.addProperty("role_name", str(e.getAsJsonObject(), "role_nick"));
            for (String key : new String[]{"red_integrals", "red_flowers", "black_integrals", "black_flowers"}) {
                r.addProperty(key, String.valueOf(num(c, key)));
            }
            r.addProperty("red_total_flowers", String.valueOf(num(c, "red_flowers") * 300));
            r.addProperty("black_total_flowers", String.valueOf(num(c, "black_flowers") * 300));
            r.addProperty("red_total", redTotal);
            r.addProperty("black_total", blackTotal);
            r.addProperty("role_total", redTotal + blackTotal);
            roles.add(r);
        }
        for (JsonElement e : roles) {
            JsonObject r = e.getAsJsonObject();
            for (String side : new String[]{"red", "black"}) {
                r.addProperty(side + "_flower_percent", total == 0 ? 0 : num(r, side + "_total_flowers") / (double) total);
                r.addProperty(side + "_integral_percent", total == 0 ? 0 : num(r, side + "_integrals") / (double) total);
            }
        }
        v.addProperty("total", total);
        v.addProperty("red_role_total", red);
        v.addProperty("black_role_total", total - red);
        v.add("role_data", roles);
        return v;
    }

    private static boolean role(JsonObject g, String roleId) {
        for (JsonElement e : arr(g, "roles")) {
            if (str(e.getAsJsonObject(), "role_id").equals(roleId)) {
                return true;
            }
        }
        return false;
    }

    /** Who voted most for a role since a time: the rank, and the asking user's own row as "own". */
    private static Object voteRank(StandInServer s, JsonObject d, Map<String, String> p, long since) {
        JsonObject g = game(d, p.get("gindex"));
        if (g == null) {
            return fail(0, "This game does not exist");
        }
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonElement e : arr(g, "bestman_votes")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "role_id").equals(p.get("role_id")) && v.get("time").getAsLong() >= since) {
                JsonObject u = user(d, str(v, "uid"));
                JsonObject row = rows.computeIfAbsent(str(v, "uid"), k -> new JsonObject());
                row.addProperty("uid", num(u, "uid"));
                row.addProperty("uname", str(u, "nickname"));
                row.add("avatar", s.fill(u.get("avatar")));
                row.addProperty("score", num(row, "score") + num(v, "score"));
                row.addProperty("vote_count", num(row, "vote_count") + 1);
                row.addProperty("words", str(v, "words"));
                row.addProperty("itsme", str(v, "uid").equals(s.uidOf(p.get("token"))) ? 1 : 0);
            }
        }
        List<JsonObject> rank = new ArrayList<>(rows.values());
        rank.sort((a, b) -> num(b, "score") - num(a, "score"));
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject row : rank) {
            if (num(row, "itsme") == 1) {
                own.add(row);
            }
        }
        return ok(map("rank", rank, "own", own));
    }

    private static JsonObject group(JsonObject d, String gindex, String id) {
        for (JsonElement e : arr(d, "groups")) {
            if (str(e.getAsJsonObject(), "gindex").equals(gindex) && str(e.getAsJsonObject(), "group_id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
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
        return o != null && o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) ? o.getAsJsonObject(key) : new JsonObject();
    }

    /** o's array under key, added when missing (for writing). */
    static JsonArray ownArr(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    /** o's object under key, added when missing (for writing). */
    static JsonObject ownObj(JsonObject o, String key) {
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
