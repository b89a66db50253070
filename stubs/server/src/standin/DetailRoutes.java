// Stands in for the game detail pages' calls: a game's info, makers, tags, roles and the vote
// rule, related games (under the keys of both pages), the user's relation to it, and
// favourites (kept per user while the server runs).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.API;
import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

final class DetailRoutes {
    private static final String INFO = API + "game/v2/gameinfo/";
    private static final int ROLE_PAGE = 10;

    static void register(StandInServer s) {
        s.path(INFO + "game_info", (p, d) -> {
            JsonObject g = game(d, p.get("gindex"));
            if (g == null) {
                return fail(0, "This game does not exist");
            }
            // the page (or the online player) asks for the game: the user opened it
            MyGamesRoutes.record(s, d, p.get("token"), g, false);
            JsonObject o = s.fill(g).getAsJsonObject();
            o.addProperty("gname", str(g, "name"));
            o.addProperty("author_uname", str(g, "author_name"));
            o.addProperty("real_thumb", str(o, "cover"));
            o.addProperty("flower", num(g, "flowers"));
            o.addProperty("is_fav", favs(d, s.uidOf(p.get("token"))).contains(num(g, "gindex")));
            return ok(o);
        });
        s.path(INFO + "game_studio", (p, d) -> withGame(d, p, g -> {
            List<Object> list = new ArrayList<>();
            list.add(member(s, d, num(g, "author_uid"), "Author", 1));
            for (JsonElement m : arr(g, "studio")) {
                list.add(member(s, d, num(m.getAsJsonObject(), "uid"), str(m.getAsJsonObject(), "role"), 2));
            }
            return list;
        }));
        s.path(INFO + "game_tags", (p, d) -> withGame(d, p, g -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement t : arr(g, "tags")) {
                list.add(map("tid", t.getAsString(), "tname", t.getAsString()));
            }
            return list;
        }));
        s.path(INFO + "editor_recommend", (p, d) -> withGame(d, p, g -> map("disclaimer", str(g, "disclaimer"))));
        s.path(INFO + "update_info", (p, d) -> withGame(d, p, g -> map("note", str(g, "update_note"))));
        s.path(INFO + "mine_relation", (p, d) -> withGame(d, p, g -> {
            JsonObject u = user(d, s.uidOf(p.get("token")));
            int sent = u != null && u.has("sent_flowers") ? num(u.getAsJsonObject("sent_flowers"), str(g, "gindex")) : 0;
            return map("is_buy", false, "is_invest", 0, "user_consume", sent, "wild_flower", 0, "total_flower", sent,
                    "flower_unlock", String.valueOf(num(g, "flower_unlock_num")), "run_time", "0", "max_share_flower", "0");
        }));
        s.path(INFO + "game_score", (p, d) -> withGame(d, p, g -> {
            int likes = 0;
            for (JsonElement u : d.getAsJsonArray("users")) {
                likes += favs(d, str(u.getAsJsonObject(), "uid")).contains(num(g, "gindex")) ? 1 : 0;
            }
            boolean mine = favs(d, s.uidOf(p.get("token"))).contains(num(g, "gindex"));
            return map("score_5", likes, "score_by_me", mine ? 5 : 0);
        }));
        s.path(INFO + "game_badge", (p, d) -> withGame(d, p, g -> map("badge_list", FlowerRoutes.badges(s, d, g, s.uidOf(p.get("token"))))));
        s.path(INFO + "user_role", (p, d) -> withGame(d, p, g -> {
            String uid = s.uidOf(p.get("token"));
            int role = 0;
            if (uid != null && uid.equals(str(g, "author_uid"))) {
                role = 1;
            }
            for (JsonElement m : arr(g, "studio")) {
                if (uid != null && uid.equals(str(m.getAsJsonObject(), "uid")) && "Assistant".equals(str(m.getAsJsonObject(), "role"))) {
                    role = 3;
                }
            }
            return map("role", role);
        }));
        s.path(INFO + "relate_games", (p, d) -> withGame(d, p, g -> {
            List<Object> relate = related(s, d, g);
            List<Object> other = others(s, d, g, num(g, "author_uid"));
            return map("is_studio", arr(g, "studio").size() > 0 ? 1 : 0, "link", str(g, "relation_link"),
                    "relate_games", relate, "relate_games_count", relate.size(), "other_game_list", other, "other_game_count", other.size(),
                    "list", relate, "count", relate.size());
        }));
        s.path(INFO + "relate_studio_games", (p, d) -> withGame(d, p, g -> {
            List<Object> rows = new ArrayList<>();
            List<Integer> makers = new ArrayList<>();
            if ("1".equals(p.get("type"))) {
                for (JsonElement r : arr(g, "related")) {
                    JsonObject other = game(d, r.getAsString());
                    if (other != null && !makers.contains(num(other, "author_uid"))) {
                        makers.add(num(other, "author_uid"));
                    }
                }
            } else {
                makers.add(num(g, "author_uid"));
                for (JsonElement m : arr(g, "studio")) {
                    makers.add(num(m.getAsJsonObject(), "uid"));
                }
            }
            for (int uid : makers) {
                List<Object> list = others(s, d, g, uid);
                JsonObject u = user(d, String.valueOf(uid));
                if (!list.isEmpty() && u != null) {
                    rows.add(map("aname", str(u, "nickname"), "list", list));
                }
            }
            return rows;
        }));
        s.path(API + "ad/v2/ad/get_game_detail_ad", (p, d) -> withGame(d, p, g -> s.fill(arr(g, "ads"))));
        s.path(API + "comment/v1/comment/get_game_comment_count", (p, d) -> withGame(d, p, g -> {
            int count = 0;
            int fine = 0;
            for (JsonElement c : d.has("comments") ? d.getAsJsonArray("comments") : new JsonArray()) {
                if (num(c.getAsJsonObject(), "gindex") == num(g, "gindex")) {
                    count++;
                    fine += num(c.getAsJsonObject(), "status") == 2 ? 1 : 0;
                }
            }
            return map("all", count, "fine", fine);
        }));
        s.path(API + "bestman/bestman/v2/role/bestman_all_role_list", (p, d) -> withGame(d, p, g -> {
            JsonArray roles = arr(g, "roles");
            int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
            List<Object> list = new ArrayList<>();
            for (int i = (page - 1) * ROLE_PAGE; i >= 0 && i < Math.min(roles.size(), page * ROLE_PAGE); i++) {
                JsonObject r = s.fill(roles.get(i)).getAsJsonObject();
                if (!r.has("match_info")) {
                    r.add("match_info", new JsonObject());
                }
                list.add(r);
            }
            return map("count", roles.size(), "role", list);
        }));
        s.path(API + "bestman/bestman/v2/role/bestman_role_words", (p, d) -> withGame(d, p, g -> map("words", arr(g, "role_words"))));
        s.path(API + "bestman/bestman/v2/role/bestman_card_rule", (p, d) -> ok(map("card_rule", d.get("bestman_card_rule").getAsString())));
        s.action("fav_game", (p, d) -> {
            JsonObject u = user(d, s.uidOf(p.get("token")));
            JsonObject g = game(d, p.get("gindex"));
            if (u == null) {
                return fail(0, "Please log in");
            }
            if (g == null) {
                return fail(0, "This game does not exist");
            }
            if (str(g, "author_uid").equals(str(u, "uid"))) {
                return fail(-2, "This is your own game");
            }
            if (!u.has("fav")) {
                u.add("fav", new JsonArray());
            }
            JsonArray fav = u.getAsJsonArray("fav");
            boolean has = favs(d, str(u, "uid")).contains(num(g, "gindex"));
            if ("1".equals(p.get("fav_type"))) {
                if (has) {
                    return fail(6, "Already in favourites");
                }
                fav.add(num(g, "gindex"));
            } else {
                for (int i = fav.size() - 1; i >= 0; i--) {
                    if (fav.get(i).getAsInt() == num(g, "gindex")) {
                        fav.remove(i);
                    }
                }
            }
            return ok(map("gindex", num(g, "gindex")));
        });
        s.path(API + "user/v2/user/get_user_fav_gindex_list", (p, d) -> {
            String uid = s.uidOf(p.get("token"));
            if (uid == null) {
                return fail(0, "Please log in");
            }
            List<String> list = new ArrayList<>();
            for (int gindex : favs(d, uid)) {
                list.add(String.valueOf(gindex));
            }
            return ok(map("fav_list", list));
        });
    }

    interface Part {
        Object of(JsonObject game);
    }

    /** Answers with part of the game named by the "gindex" parameter, or fails for an unknown game. */
    private static Object withGame(JsonObject d, Map<String, String> p, Part part) {
        JsonObject g = game(d, p.get("gindex"));
        return g == null ? fail(0, "This game does not exist") : ok(part.of(g));
    }

    static JsonObject game(JsonObject d, String gindex) {
        for (JsonElement g : d.getAsJsonArray("games")) {
            if (str(g.getAsJsonObject(), "gindex").equals(gindex)) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject user(JsonObject d, String uid) {
        for (JsonElement u : d.getAsJsonArray("users")) {
            if (uid != null && str(u.getAsJsonObject(), "uid").equals(uid)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<Integer> favs(JsonObject d, String uid) {
        List<Integer> list = new ArrayList<>();
        JsonObject u = user(d, uid);
        for (JsonElement f : u == null ? new JsonArray() : arr(u, "fav")) {
            list.add(f.getAsInt());
        }
        return list;
    }

    private static Map<String, Object> member(StandInServer s, JsonObject d, int uid, String role, int roleNum) {
        JsonObject u = user(d, String.valueOf(uid));
        return map("uid", String.valueOf(uid), "uname", u == null ? "" : str(u, "nickname"), "role", role, "role_num", roleNum,
                "user_img", u == null ? "" : s.fill(u.get("avatar")).getAsString(), "user_level", u == null ? "" : str(u, "level"));
    }

    /** A game as the related-game lists show it. */
    private static Map<String, Object> brief(StandInServer s, JsonObject g) {
        return map("gindex", str(g, "gindex"), "gname", str(g, "name"), "real_thumb", s.fill(g.get("cover")).getAsString(),
                "release_word_sum", str(g, "word_num"), "flower", str(g, "flowers"), "author_uid", str(g, "author_uid"),
                "author_uname", str(g, "author_name"), "if_complate", num(g, "complete_flag") == 1);
    }

    private static List<Object> related(StandInServer s, JsonObject d, JsonObject g) {
        List<Object> list = new ArrayList<>();
        for (JsonElement r : arr(g, "related")) {
            JsonObject other = game(d, r.getAsString());
            if (other != null) {
                list.add(brief(s, other));
            }
        }
        return list;
    }

    /** The games of maker uid other than g. */
    private static List<Object> others(StandInServer s, JsonObject d, JsonObject g, int uid) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("games")) {
            JsonObject other = e.getAsJsonObject();
            if (num(other, "author_uid") == uid && num(other, "gindex") != num(g, "gindex")) {
                list.add(brief(s, other));
            }
        }
        return list;
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
