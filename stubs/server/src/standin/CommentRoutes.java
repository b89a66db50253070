// Stands in for the comment and report calls: a game's comments (paged, fine ones by type), the
// fine types, writing a comment or reply, the author's delete / pull black / fine mark, the
// dialogue a reply belongs to, the report reasons and reports (stored).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.API;
import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

/**
 * Comments are the data file's "comments" ({cid, gindex, uid, content, add_time, status 1 or 2
 * for fine, type_id, parent_cid}); a user may write only with "real_name": 1, else the answer is
 * status -3. Reports go to "reports".
 */
final class CommentRoutes {
    private static final String COMMENT = API + "comment/v1/comment/";
    private static final String REPORT = API + "report/v1/gameReport/";
    private static final int NO_REAL_NAME = -3;

    private interface UserHandler {
        Object handle(Map<String, String> p, JsonObject user, JsonObject data) throws Exception;
    }

    private CommentRoutes() {
    }

    static void register(StandInServer s) {
        s.path(COMMENT + "get_game_comment_list", (p, d) -> {
            boolean fine = "1".equals(p.get("fine"));
            int type = num(p.get("type_id"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : comments(d)) {
                if (c.get("gindex").getAsInt() == num(p.get("gindex")) && !blacked(d, c)
                        && (!fine || c.get("status").getAsInt() == 2 && (type == 0 || num(str(c, "type_id")) == type))) {
                    found.add(c);
                }
            }
            Collections.reverse(found);
            int limit = Math.max(1, num(p.get("limit")));
            int from = (Math.max(1, num(p.get("page"))) - 1) * limit;
            List<Object> list = new ArrayList<>();
            for (int i = from; i < Math.min(found.size(), from + limit); i++) {
                list.add(shown(s, d, found.get(i)));
            }
            return ok(map("list", list, "count", found.size()));
        });
        s.path(COMMENT + "get_fine_type_list", (p, d) -> ok(map("fine_type_list", d.get("fine_types"))));
        user(s, COMMENT + "check_comment_permission", (p, u, d) -> ok(null));
        user(s, COMMENT + "send_comment", (p, u, d) -> {
            String content = p.getOrDefault("content", "").trim();
            if (DetailRoutes.game(d, p.get("gindex")) == null) {
                return fail(0, "This game does not exist");
            }
            if (content.isEmpty()) {
                return fail(0, "The comment cannot be empty");
            }
            int cid = 0;
            for (JsonObject c : comments(d)) {
                cid = Math.max(cid, c.get("cid").getAsInt());
            }
            JsonObject c = new JsonObject();
            c.addProperty("cid", ++cid);
            c.addProperty("gindex", num(p.get("gindex")));
            c.addProperty("uid", u.get("uid").getAsInt());
            c.addProperty("content", content);
            c.addProperty("add_time", System.currentTimeMillis() / 1000);
            c.addProperty("status", 1);
            c.addProperty("device_type", p.getOrDefault("device", ""));
            c.addProperty("parent_cid", num(p.get("cid")));
            d.getAsJsonArray("comments").add(c);
            return ok(map("cid", cid));
        });
        author(s, "delete_comment", true, (p, c, d) -> d.getAsJsonArray("comments").remove(c));
        author(s, "pull_black", false, (p, c, d) -> {
            JsonObject g = DetailRoutes.game(d, str(c, "gindex"));
            if (!g.has("black")) {
                g.add("black", new JsonArray());
            }
            g.getAsJsonArray("black").add(c.get("uid"));
        });
        author(s, "set_fine_comment", false, (p, c, d) -> {
            c.addProperty("status", "1".equals(p.get("fine")) ? 2 : 1);
            if (!p.getOrDefault("type_id", "").isEmpty()) {
                c.addProperty("type_id", p.get("type_id"));
            }
        });
        s.path(COMMENT + "get_comment_dialog", (p, d) -> {
            List<Object> list = new ArrayList<>();
            JsonObject c = comment(d, num(p.get("cid")));
            while (c != null && list.size() < 50) {
                JsonObject u = DetailRoutes.user(d, str(c, "uid"));
                list.add(0, map("uid", c.get("uid"), "uname", u == null ? "" : str(u, "nickname"),
                        "avatar", u == null ? "" : s.fill(u.get("avatar")), "content", str(c, "content"),
                        "time", time(c), "parentCid", num(str(c, "parent_cid"))));
                c = comment(d, num(str(c, "parent_cid")));
            }
            return list.isEmpty() ? fail(0, "This comment does not exist") : ok(map("list", list));
        });

        s.path(REPORT + "get_game_report_season", (p, d) -> ok(map("list", d.get("report_reasons"))));
        s.path(REPORT + "game_report_submit_post", (p, d) -> {
            String uid = s.uidOf(p.get("token"));
            if (uid == null) {
                return fail(0, "Please log in");
            }
            if (p.getOrDefault("report_reason", "").isEmpty()) {
                return fail(0, "Choose a reason");
            }
            JsonObject r = new JsonObject();
            r.addProperty("uid", uid);
            for (String key : new String[]{"gindex", "type", "report_reason", "report_comment", "bid", "wid", "roleid", "cid"}) {
                r.addProperty(key, p.getOrDefault(key, ""));
            }
            if (!d.has("reports")) {
                d.add("reports", new JsonArray());
            }
            d.getAsJsonArray("reports").add(r);
            Map<String, Object> answer = ok(null);
            answer.put("msg", "Thank you, the report was sent");
            return answer;
        });
    }

    /** A call of a logged-in user with a verified real name. */
    private static void user(StandInServer s, String path, UserHandler h) {
        s.path(path, (p, d) -> {
            JsonObject u = DetailRoutes.user(d, s.uidOf(p.get("token")));
            if (u == null || !realName(u)) {
                return fail(NO_REAL_NAME, "Please verify your real name before commenting");
            }
            return h.handle(p, u, d);
        });
    }

    /** The user's real name is verified (set by a phone: at sign-up, or when an unnamed account binds one). */
    static boolean realName(JsonObject u) {
        return u.has("real_name") && u.get("real_name").getAsInt() == 1;
    }

    private interface CommentAction {
        void apply(Map<String, String> p, JsonObject comment, JsonObject data);
    }

    /** An action of the game's author on comment cid (delete also by its writer). */
    private static void author(StandInServer s, String name, boolean writerToo, CommentAction action) {
        s.path(COMMENT + name, (p, d) -> {
            String uid = s.uidOf(p.get("token"));
            JsonObject c = comment(d, num(p.get("cid")));
            if (c == null) {
                return fail(0, "This comment does not exist");
            }
            JsonObject g = DetailRoutes.game(d, str(c, "gindex"));
            boolean isAuthor = uid != null && g != null && uid.equals(str(g, "author_uid"));
            if (!isAuthor && !(writerToo && str(c, "uid").equals(uid))) {
                return fail(0, "Only the game's author can do this");
            }
            if ("pull_black".equals(name) && str(c, "uid").equals(uid)) {
                return fail(0, "You cannot block yourself");
            }
            action.apply(p, c, d);
            return ok(null);
        });
    }

    private static List<JsonObject> comments(JsonObject d) {
        if (!d.has("comments")) {
            d.add("comments", new JsonArray());
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement c : d.getAsJsonArray("comments")) {
            list.add(c.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject comment(JsonObject d, int cid) {
        for (JsonObject c : comments(d)) {
            if (cid > 0 && c.get("cid").getAsInt() == cid) {
                return c;
            }
        }
        return null;
    }

    private static boolean blacked(JsonObject d, JsonObject c) {
        JsonObject g = DetailRoutes.game(d, str(c, "gindex"));
        return g != null && g.has("black") && g.getAsJsonArray("black").contains(c.get("uid"));
    }

    /** A comment as the list shows it. */
    private static Map<String, Object> shown(StandInServer s, JsonObject d, JsonObject c) {
        JsonObject u = DetailRoutes.user(d, str(c, "uid"));
        return map("cid", c.get("cid"), "uid", c.get("uid"), "gindex", c.get("gindex"), "content", str(c, "content"),
                "username", u == null ? "" : str(u, "nickname"), "avatar", u == null ? "" : s.fill(u.get("avatar")),
                "add_time", c.get("add_time"), "status", c.get("status"), "type_id", str(c, "type_id"),
                "device_type", str(c, "device_type"));
    }

    private static String time(JsonObject c) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(c.get("add_time").getAsLong() * 1000));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
