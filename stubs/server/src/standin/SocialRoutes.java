// Stands in for the social endpoints: user home pages (info, published, joined, recent and played
// games, dynamics, badges), follows (stored in the user's "follows", as the rank pages store them),
// following and followers lists, @me comments and system messages with their read state, badges
// received, exchanged for flowers and worn, and the role cards.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SocialRoutes {
    private static final String FRIEND = StandInServer.API + "friend/v1/friend/";
    private static final String NOTICE = StandInServer.API + "notice/v1/notice/";
    private static final String BADGE = StandInServer.API + "badge/v1/badge/";
    private static final int PAGE = 10;

    private SocialRoutes() {
    }

    interface UserHandler {
        Object handle(String uid, Map<String, String> p, JsonObject d);
    }

    static void register(final StandInServer s) {
        s.path(FRIEND + "get_user_info", (p, d) -> userInfo(s, d, p.get("uid")));
        s.path(FRIEND + "get_users_game_by_heat", (p, d) -> {
            List<JsonObject> games = new ArrayList<>();
            for (JsonObject j : list(d, "joins")) {
                if (j.get("uid").getAsString().equals(p.get("uid"))) {
                    games.add(game(d, j.get("gindex").getAsString()));
                }
            }
            games.sort((a, b) -> b.get("flowers").getAsInt() - a.get("flowers").getAsInt());
            return games(s, d, games, p);
        });
        s.path(FRIEND + "get_user_publish_games", (p, d) -> {
            List<JsonObject> games = new ArrayList<>();
            for (JsonObject g : list(d, "games")) {
                if (g.get("author_uid").getAsString().equals(p.get("uid"))) {
                    games.add(g);
                }
            }
            return games(s, d, games, p);
        });
        s.path(StandInServer.API + "friend/v2/friend/get_friend_adorn_badge_list", (p, d) -> {
            List<Object> worn = new ArrayList<>();
            JsonObject adorn = adorn(d, p.get("uid"));
            for (String slot : new String[]{"system", "game"}) {
                if (adorn.has(slot)) {
                    worn.add(badgeRow(s, d, badge(d, adorn.get(slot).getAsString())));
                }
            }
            return StandInServer.ok(map("adorn_list", worn));
        });
        s.path(FRIEND + "get_friend_badge_list", (p, d) -> {
            List<Object> rows = new ArrayList<>();
            for (JsonElement bid : owned(d, p.get("uid"))) {
                rows.add(badgeRow(s, d, badge(d, bid.getAsString())));
            }
            return StandInServer.ok(map("list", rows));
        });
        s.path(FRIEND + "get_user_play_games", (p, d) -> {
            List<JsonObject> plays = plays(d, p.get("uid"));
            final String key = "flower".equals(p.get("sort")) ? "flower" : "runtime";
            plays.sort((a, b) -> b.get(key).getAsInt() - a.get(key).getAsInt());
            int runtime = 0;
            for (JsonObject play : plays) {
                runtime += play.get("runtime").getAsInt();
            }
            List<Object> rows = new ArrayList<>();
            for (JsonObject play : page(plays, p)) {
                JsonObject g = game(d, play.get("gindex").getAsString());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("gindex", g.get("gindex").getAsInt());
                row.put("gname", g.get("name").getAsString());
                row.put("real_thumb", s.fill(g.get("cover")).getAsString());
                row.put("author_name", g.get("author_name").getAsString());
                row.put("is_editor_love", "0");
                rows.add(row);
            }
            Map<String, Object> r = map("count", plays.size());
            r.put("runtime", String.valueOf(runtime));
            r.put("games", rows);
            return StandInServer.ok(r);
        });
        s.path(FRIEND + "get_user_play_stats", (p, d) -> {
            String uid = p.get("uid");
            JsonObject user = s.uidOf(p.get("token")) == null ? null : user(d, s.uidOf(p.get("token")));
            List<String> gindexs = Arrays.asList(String.valueOf(p.get("gindexs")).split(","));
            Map<String, Object> r = new LinkedHashMap<>();
            for (JsonObject play : plays(d, uid)) {
                String gindex = play.get("gindex").getAsString();
                if (!gindexs.contains(gindex)) {
                    continue;
                }
                List<Object> badges = new ArrayList<>();
                for (JsonElement bid : owned(d, uid)) {
                    JsonObject b = badge(d, bid.getAsString());
                    if (b.has("gindex") && b.get("gindex").getAsString().equals(gindex)) {
                        Map<String, Object> badge = map("id", b.get("bid").getAsString());
                        badge.put("medal_name", b.get("b_name").getAsString());
                        badge.put("medal_pic", s.fill(b.get("small_pic")).getAsString());
                        badge.put("href_url", s.baseUrl() + "game/" + gindex);
                        badge.put("gname", game(d, gindex).get("name").getAsString());
                        badges.add(badge);
                    }
                }
                int shares = 0;
                for (JsonObject share : list(d, "shares")) {
                    shares += share.get("uid").getAsString().equals(uid) && share.get("gindex").getAsString().equals(gindex) ? 1 : 0;
                }
                Map<String, Object> row = map("runtime", play.get("runtime").getAsString());
                row.put("flower", play.get("flower").getAsString());
                row.put("badges", badges);
                row.put("share_time", String.valueOf(shares));
                row.put("comment_count", play.has("comments") ? play.get("comments").getAsString() : "0");
                row.put("is_fav", user != null && user.has("favs") && user.getAsJsonArray("favs").contains(new JsonPrimitive(Integer.parseInt(gindex))) ? "1" : "");
                r.put(gindex, row);
            }
            return StandInServer.ok(r);
        });
        s.path(FRIEND + "get_user_recent_games", (p, d) -> {
            List<JsonObject> plays = plays(d, p.get("uid"));
            plays.sort((a, b) -> b.get("time").getAsString().compareTo(a.get("time").getAsString()));
            List<Object> rows = new ArrayList<>();
            for (JsonObject play : plays) {
                JsonObject g = game(d, play.get("gindex").getAsString());
                Map<String, Object> row = gameRow(s, d, g);
                row.put("author_uname", g.get("author_name").getAsString());
                rows.add(row);
            }
            return StandInServer.ok(map("game", rows));
        });
        s.path(FRIEND + "get_user_dynamic", (p, d) -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject e : page(dynamics(d, Arrays.asList(p.get("uid"))), p)) {
                JsonObject g = game(d, e.get("gindex").getAsString());
                String head = user(d, e.get("uid").getAsString()).get("nickname").getAsString() + " "
                        + e.get("action_text").getAsString() + " ";
                String name = g.get("name").getAsString();
                Map<String, Object> pos = map("start", head.length());
                pos.put("end", head.length() + name.length());
                Map<String, Object> row = map("dynamic_string", head + name);
                row.put("poss", Arrays.asList(pos));
                row.put("gindex", g.get("gindex").getAsString());
                row.put("gname", name);
                rows.add(row);
            }
            return StandInServer.ok(map("list", rows));
        });
        s.action("get_follow_state", (p, d) -> {
            String me = s.uidOf(p.get("token"));
            return StandInServer.ok(map("status", me == null ? 101 : followState(d, me, p.get("uid"))));
        });
        s.action("follow_user", (p, d) -> withUser(s, p, d, (me, q, dd) -> {
            if (user(dd, q.get("uid")) == null || me.equals(q.get("uid"))) {
                return StandInServer.fail(0, "No such user");
            }
            JsonArray follows = follows(dd, me);
            JsonPrimitive target = new JsonPrimitive(Integer.parseInt(q.get("uid")));
            follows.remove(target);
            if ("1".equals(q.get("type"))) {
                follows.add(target);
            }
            return StandInServer.ok(null);
        }));
        s.path(FRIEND + "get_follow_groups", (p, d) -> withUser(s, p, d, (me, q, dd) -> {
            List<Object> groups = new ArrayList<>();
            groups.add(group("all", "All"));
            for (JsonElement uid : follows(dd, me)) {
                groups.add(group(uid.getAsString(), user(dd, uid.getAsString()).get("nickname").getAsString()));
            }
            return StandInServer.ok(map("list", groups));
        }));
        s.path(FRIEND + "get_follow_dynamic", (p, d) -> {
            String me = s.uidOf(p.get("token"));
            String group = p.get("group") == null ? "" : p.get("group");
            List<String> uids = new ArrayList<>();
            if (!group.isEmpty() && !"all".equals(group)) {
                uids.add(group);
            } else if (me != null && "all".equals(group)) {
                for (JsonElement uid : follows(d, me)) {
                    uids.add(uid.getAsString());
                }
            } else {
                uids = null;
            }
            List<Object> rows = new ArrayList<>();
            for (JsonObject e : dynamics(d, uids)) {
                JsonObject u = user(d, e.get("uid").getAsString());
                JsonObject g = game(d, e.get("gindex").getAsString());
                Map<String, Object> row = map("uid", u.get("uid").getAsLong());
                row.put("uname", u.get("nickname").getAsString());
                row.put("face_url", s.fill(u.get("avatar")).getAsString());
                row.put("cover_url", s.fill(g.get("cover")).getAsString());
                row.put("action_type", e.get("action_type").getAsInt());
                row.put("action_text", e.get("action_text").getAsString());
                row.put("count", e.has("count") ? e.get("count").getAsInt() : 0);
                row.put("tail_text", e.has("tail_text") ? e.get("tail_text").getAsString() : "");
                row.put("target_id", g.get("gindex").getAsString());
                row.put("target_name", g.get("name").getAsString());
                row.put("time", e.get("time").getAsString());
                rows.add(row);
            }
            return StandInServer.ok(map("list", rows));
        });
        s.path(FRIEND + "get_recommend_users", (p, d) -> withUser(s, p, d, (me, q, dd) -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject u : list(dd, "users")) {
                if (!u.get("uid").getAsString().equals(me)) {
                    Map<String, Object> row = map("uid", u.get("uid").getAsString());
                    row.put("uname", u.get("nickname").getAsString());
                    row.put("follow_status", follows(dd, me).contains(u.get("uid")) ? 1 : 0);
                    rows.add(row);
                }
            }
            return StandInServer.ok(map("list", rows));
        }));
        s.path(FRIEND + "get_follow_users", (p, d) -> withUser(s, p, d, (me, q, dd) -> {
            List<String> uids = new ArrayList<>();
            for (JsonElement uid : follows(dd, me)) {
                uids.add(uid.getAsString());
            }
            return people(s, dd, me, uids, q);
        }));
        s.path(FRIEND + "get_fans_users", (p, d) -> withUser(s, p, d, (me, q, dd) -> {
            List<String> uids = new ArrayList<>();
            for (JsonObject u : list(dd, "users")) {
                if (follows(dd, u.get("uid").getAsString()).contains(new JsonPrimitive(Integer.parseInt(me)))) {
                    uids.add(u.get("uid").getAsString());
                }
            }
            return people(s, dd, me, uids, q);
        }));
        s.path(NOTICE + "get_unread_count", (p, d) -> withUser(s, p, d, (me, q, dd) -> {
            Map<String, Object> r = map("comment_count", unread(mine(dd, "ats", me)));
            r.put("message_count", unread(mine(dd, "notices", me)));
            return StandInServer.ok(r);
        }));
        s.action("list_at", (p, d) -> withUser(s, p, d, (me, q, dd) -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject at : page(mine(dd, "ats", me), q)) {
                JsonObject from = user(dd, at.get("from_uid").getAsString());
                Map<String, Object> row = map("id", at.get("id").getAsString());
                row.put("cid", at.get("cid").getAsString());
                row.put("uid", from.get("uid").getAsString());
                row.put("uname", from.get("nickname").getAsString());
                row.put("avatar", s.fill(from.get("avatar")).getAsString());
                row.put("gindex", at.get("gindex").getAsString());
                row.put("gname", game(dd, at.get("gindex").getAsString()).get("name").getAsString());
                row.put("content", at.get("content").getAsString());
                row.put("timeline", at.get("timeline").getAsLong());
                row.put("status", at.get("status").getAsInt());
                rows.add(row);
            }
            return StandInServer.ok(map("ats", rows));
        }));
        s.path(NOTICE + "set_at_read", (p, d) -> withUser(s, p, d, (me, q, dd) -> {
            String ids = q.get("atIds");
            List<JsonObject> read = new ArrayList<>(mine(dd, "ats", me));
            if (ids == null || ids.isEmpty()) {
                read.addAll(mine(dd, "notices", me));
            }
            for (JsonObject m : read) {
                if (ids == null || ids.isEmpty() || Arrays.asList(ids.split(",")).contains(m.get("id").getAsString())) {
                    m.addProperty("status", 0);
                }
            }
            return StandInServer.ok(null);
        }));
        s.path(NOTICE + "get_notice_list", (p, d) -> withUser(s, p, d, (me, q, dd) -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject n : page(mine(dd, "notices", me), q)) {
                JsonObject row = (JsonObject) s.fill(n);
                if (n.has("gindex")) {
                    row.addProperty("gname", game(dd, n.get("gindex").getAsString()).get("name").getAsString());
                }
                if (n.has("about_uid")) {
                    row.addProperty("uid", n.get("about_uid").getAsString());
                    row.addProperty("uname", user(dd, n.get("about_uid").getAsString()).get("nickname").getAsString());
                }
                rows.add(row);
            }
            return StandInServer.ok(map("notices", rows));
        }));
        s.path(BADGE + "get_not_receive_list", (p, d) -> withUser(s, p, d, (me, q, dd) -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject b : list(dd, "badges")) {
                if (!owned(dd, me).contains(b.get("bid"))) {
                    rows.add(badgeRow(s, dd, b));
                }
            }
            return StandInServer.ok(map("list", rows));
        }));
        s.path(BADGE + "get_my_badge_list", (p, d) -> withUser(s, p, d, (me, q, dd) -> {
            Map<String, Object> r = map("count", owned(dd, me).size());
            r.put("user_exp", user(dd, me).get("exp").getAsInt());
            String[] lists = {"copper", "silver", "gold"};
            for (String key : new String[]{"gold", "silver", "copper", "official"}) {
                r.put(key, new ArrayList<>());
            }
            for (JsonElement bid : owned(dd, me)) {
                JsonObject b = badge(dd, bid.getAsString());
                String key = b.get("is_official").getAsBoolean() ? "official" : lists[b.get("b_level").getAsInt() - 1];
                ((List<Object>) r.get(key)).add(badgeRow(s, dd, b));
            }
            return StandInServer.ok(r);
        }));
        s.path(BADGE + "receive_badge", (p, d) -> withUser(s, p, d, (me, q, dd) -> {
            JsonObject b = badge(dd, q.get("bid"));
            JsonObject u = user(dd, me);
            if (b == null || owned(dd, me).contains(b.get("bid"))) {
                return StandInServer.fail(0, "This badge cannot be claimed");
            }
            int cost = b.get("flower").getAsInt();
            if (u.get("flowers").getAsInt() < cost) {
                return StandInServer.fail(0, "Not enough flowers");
            }
            u.addProperty("flowers", u.get("flowers").getAsInt() - cost);
            owned(dd, me).add(b.get("bid"));
            return StandInServer.ok(badgeRow(s, dd, b));
        }));
        s.path(BADGE + "adorn_badge", (p, d) -> withUser(s, p, d, (me, q, dd) -> {
            JsonObject b = badge(dd, q.get("bid"));
            if (b == null || !owned(dd, me).contains(b.get("bid"))) {
                return StandInServer.fail(0, "You do not own this badge");
            }
            adorn(dd, me).addProperty(b.get("is_official").getAsBoolean() ? "system" : "game", b.get("bid").getAsString());
            return StandInServer.ok(null);
        }));
        s.path(StandInServer.API + "bestman/bestman/v1/role/bestman_my_card", (p, d) -> withUser(s, p, d, (me, q, dd) -> {
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject c : mine(dd, "cards", me)) {
                if (c.get("card_level").getAsString().equals(q.get("card_level"))) {
                    cards.add(c);
                }
            }
            List<Object> rows = new ArrayList<>();
            for (JsonObject c : page(cards, q)) {
                JsonObject row = (JsonObject) s.fill(c);
                row.addProperty("gname", game(dd, c.get("gindex").getAsString()).get("name").getAsString());
                JsonArray music = new JsonArray();
                for (JsonElement url : row.getAsJsonArray("voices")) {
                    JsonObject m = new JsonObject();
                    m.add("mic_url", url);
                    music.add(m);
                }
                row.add("role_music", music);
                rows.add(row);
            }
            Map<String, Object> r = map("count", cards.size());
            r.put("card_info", rows);
            return StandInServer.ok(r);
        }));
    }

    private static Object withUser(StandInServer s, Map<String, String> p, JsonObject d, UserHandler h) {
        String uid = s.uidOf(p.get("token"));
        return uid == null ? StandInServer.fail(0, "Please log in first") : h.handle(uid, p, d);
    }

    private static Object userInfo(StandInServer s, JsonObject d, String uid) {
        JsonObject u = user(d, uid);
        if (u == null) {
            return StandInServer.fail(0, "No such user");
        }
        JsonObject info = d.has("profiles") && d.getAsJsonObject("profiles").has(uid)
                ? (JsonObject) s.fill(d.getAsJsonObject("profiles").get(uid)) : new JsonObject();
        info.addProperty("uid", uid);
        info.addProperty("uname", u.get("nickname").getAsString());
        info.addProperty("username", u.get("username").getAsString());
        info.addProperty("user_img", s.fill(u.get("avatar")).getAsString());
        info.addProperty("user_level", u.get("level").getAsString());
        info.addProperty("author_level", u.get("author").getAsInt() == 1 ? "2" : "0");
        info.addProperty("follow_count", follows(d, uid).size());
        int fans = 0;
        for (JsonObject other : list(d, "users")) {
            fans += follows(d, other.get("uid").getAsString()).contains(u.get("uid")) ? 1 : 0;
        }
        info.addProperty("fans_count", fans);
        for (String state : new String[]{"birth_state", "login_time_state"}) {
            if (!info.has(state)) {
                info.addProperty(state, "1");
            }
        }
        return StandInServer.ok(map("userInfo", info));
    }

    /** 1 followed, 4 mutual, 101 not followed, 33 oneself. */
    private static int followState(JsonObject d, String me, String uid) {
        if (me.equals(uid)) {
            return 33;
        }
        if (user(d, uid) == null || !follows(d, me).contains(new JsonPrimitive(Integer.parseInt(uid)))) {
            return 101;
        }
        return follows(d, uid).contains(new JsonPrimitive(Integer.parseInt(me))) ? 4 : 1;
    }

    private static Object people(StandInServer s, JsonObject d, String me, List<String> uids, Map<String, String> p) {
        List<Object> rows = new ArrayList<>();
        for (String uid : page(uids, p)) {
            JsonObject u = user(d, uid);
            Map<String, Object> row = map("uid", uid);
            row.put("uname", u.get("nickname").getAsString());
            row.put("username", u.get("nickname").getAsString());
            row.put("avatar_url", s.fill(u.get("avatar")).getAsString());
            row.put("level", u.get("level").getAsString());
            row.put("played_count", plays(d, uid).size());
            int sent = 0;
            for (JsonObject g : list(d, "games")) {
                sent += g.get("author_uid").getAsString().equals(uid) ? 1 : 0;
            }
            row.put("sent_count", sent);
            row.put("follow_status", followState(d, me, uid));
            rows.add(row);
        }
        Map<String, Object> r = map("list", rows);
        r.put("total", uids.size());
        return StandInServer.ok(r);
    }

    /** A page of games (PushGameListBean / JoinWorkList rows) with the count of all; no list when there is none. */
    private static Object games(StandInServer s, JsonObject d, List<JsonObject> games, Map<String, String> p) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject g : page(games, p)) {
            Map<String, Object> row = gameRow(s, d, g);
            row.put("author_uid", g.get("author_uid").getAsString());
            row.put("description", g.get("description").getAsString());
            row.put("is_complete", g.get("complete_flag").getAsString());
            row.put("is_editor_love", "0");
            row.put("pub_time", "2024-04-01");
            rows.add(row);
        }
        Map<String, Object> r = map("count", games.size());
        if (!games.isEmpty()) {
            r.put("games", rows);
        }
        return StandInServer.ok(r);
    }

    private static Map<String, Object> gameRow(StandInServer s, JsonObject d, JsonObject g) {
        Map<String, Object> row = map("gindex", g.get("gindex").getAsInt());
        row.put("gname", g.get("name").getAsString());
        row.put("real_thumb", s.fill(g.get("cover")).getAsString());
        row.put("release_word_sum", g.get("word_num").getAsInt());
        row.put("flower", g.get("flowers").getAsInt());
        int favs = 0;
        for (JsonObject u : list(d, "users")) {
            favs += u.has("favs") && u.getAsJsonArray("favs").contains(g.get("gindex")) ? 1 : 0;
        }
        row.put("fv_times", favs);
        return row;
    }

    private static Map<String, Object> badgeRow(StandInServer s, JsonObject d, JsonObject b) {
        JsonObject row = (JsonObject) s.fill(b);
        if (b.has("gindex")) {
            row.addProperty("b_gindex", b.get("gindex").getAsInt());
            row.addProperty("gname", game(d, b.get("gindex").getAsString()).get("name").getAsString());
        }
        Map<String, Object> r = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            r.put(e.getKey(), e.getValue());
        }
        return r;
    }

    private static Map<String, Object> group(String id, String name) {
        Map<String, Object> g = map("group_id", id);
        g.put("name", name);
        return g;
    }

    private static int unread(List<JsonObject> messages) {
        int n = 0;
        for (JsonObject m : messages) {
            n += m.get("status").getAsInt() == 1 ? 1 : 0;
        }
        return n;
    }

    /** Entries of the top-level list key addressed to uid, newest first. */
    private static List<JsonObject> mine(JsonObject d, String key, String uid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject e : list(d, key)) {
            if (e.get("uid").getAsString().equals(uid)) {
                r.add(e);
            }
        }
        if (!r.isEmpty() && r.get(0).has("timeline")) {
            r.sort((a, b) -> Long.compare(b.get("timeline").getAsLong(), a.get("timeline").getAsLong()));
        }
        return r;
    }

    /** Dynamics of the users uids (of everyone for null), newest first. */
    private static List<JsonObject> dynamics(JsonObject d, List<String> uids) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject e : list(d, "dynamics")) {
            if (uids == null || uids.contains(e.get("uid").getAsString())) {
                r.add(e);
            }
        }
        r.sort((a, b) -> b.get("time").getAsString().compareTo(a.get("time").getAsString()));
        return r;
    }

    private static List<JsonObject> plays(JsonObject d, String uid) {
        return mine(d, "plays", uid);
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int page = Math.max(1, p.get("page") == null ? 1 : Integer.parseInt(p.get("page")));
        int size = p.get("limit") == null ? PAGE : Integer.parseInt(p.get("limit"));
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static List<JsonObject> list(JsonObject d, String key) {
        List<JsonObject> r = new ArrayList<>();
        if (d.has(key)) {
            for (JsonElement e : d.getAsJsonArray(key)) {
                r.add(e.getAsJsonObject());
            }
        }
        return r;
    }

    private static JsonObject user(JsonObject d, String uid) {
        for (JsonObject u : list(d, "users")) {
            if (u.get("uid").getAsString().equals(uid)) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject game(JsonObject d, String gindex) {
        for (JsonObject g : list(d, "games")) {
            if (g.get("gindex").getAsString().equals(gindex)) {
                return g;
            }
        }
        return null;
    }

    private static JsonObject badge(JsonObject d, String bid) {
        for (JsonObject b : list(d, "badges")) {
            if (b.get("bid").getAsString().equals(bid)) {
                return b;
            }
        }
        return null;
    }

    /** The uids (numbers) the user follows, stored on the user. */
    private static JsonArray follows(JsonObject d, String uid) {
        JsonObject u = user(d, uid);
        if (u == null) {
            return new JsonArray();
        }
        if (!u.has("follows")) {
            u.add("follows", new JsonArray());
        }
        return u.getAsJsonArray("follows");
    }

    /** The bids the user owns. */
    private static JsonArray owned(JsonObject d, String uid) {
        return entry(d, "user_badges", uid, new JsonArray()).getAsJsonArray();
    }

    /** The bids the user wears: "system" and "game". */
    private static JsonObject adorn(JsonObject d, String uid) {
        return entry(d, "adorns", uid, new JsonObject()).getAsJsonObject();
    }

    private static JsonElement entry(JsonObject d, String key, String uid, JsonElement empty) {
        if (!d.has(key)) {
            d.add(key, new JsonObject());
        }
        JsonObject all = d.getAsJsonObject(key);
        if (!all.has(uid)) {
            all.add(uid, empty);
        }
        return all.get(uid);
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }
}
