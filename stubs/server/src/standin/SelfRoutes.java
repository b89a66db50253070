// Stands in for the me tab's server side: the user's HP, login-name and real-name state, the
// app's newest version (update check) and the feedback box.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import static standin.StandInServer.API;
import static standin.StandInServer.ok;

/**
 * A user's HP is in the data's "hp" (by uid); a user with "real_name": 1 is verified, an
 * account without a "username" is unnamed. The newest version is "app_version"; feedback is kept
 * in "feedback".
 */
final class SelfRoutes {
    private static final String USER = API + "user/v2/user/";

    private interface UserHandler {
        Object handle(JsonObject user);
    }

    private SelfRoutes() {
    }

    static void register(final StandInServer s) {
        s.path("cfgurl/hpsys_get_user_hp_v2", (p, d) -> withUser(s, p, d, u -> {
            JsonObject hp = d.getAsJsonObject("hp").getAsJsonObject(u.get("uid").getAsString());
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("user_hp", hp == null ? 0 : hp.get("hp").getAsInt());
            r.put("user_max_hp", hp == null ? 0 : hp.get("max_hp").getAsInt());
            return ok(r);
        }));
        s.path(USER + "get_unnamed_info", (p, d) -> withUser(s, p, d, u -> {
            String name = u.has("username") ? u.get("username").getAsString() : "";
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("status", name.isEmpty() ? 1 : -1);
            JsonArray names = new JsonArray();
            if (!name.isEmpty()) {
                JsonObject n = new JsonObject();
                n.addProperty("login_name", name);
                names.add(n);
            }
            r.put("data", names);
            return ok(r);
        }));
        s.path(USER + "get_real_name_info", (p, d) -> withUser(s, p, d, u -> {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("status", CommentRoutes.realName(u) ? 1 : 0);
            return ok(r);
        }));
        s.action("client_version_info_get_v2", (p, d) -> ok(s.fill(d.get("app_version"))));
        s.action("suggest", (p, d) -> {
            String msg = p.get("msg");
            if (msg == null || msg.trim().isEmpty()) {
                return StandInServer.fail(0, "Please enter your feedback");
            }
            JsonObject entry = new JsonObject();
            String uid = s.uidOf(p.get("token"));
            entry.addProperty("uid", uid == null ? "" : uid);
            entry.addProperty("msg", URLDecoder.decode(msg, "UTF-8"));
            if (!d.has("feedback")) {
                d.add("feedback", new JsonArray());
            }
            d.getAsJsonArray("feedback").add(entry);
            Map<String, Object> r = ok(null);
            r.put("msg", "Thank you for your feedback");
            return r;
        });
    }

    private static Object withUser(StandInServer s, Map<String, String> p, JsonObject d, UserHandler h) {
        String uid = s.uidOf(p.get("token"));
        for (JsonElement e : d.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return h.handle(e.getAsJsonObject());
            }
        }
        return StandInServer.fail(0, "Please log in");
    }
}
