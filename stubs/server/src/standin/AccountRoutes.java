// Stands in for the account part of the app's servers: log-in (password, SMS code), sign-up,
// log-out, the user's info and profile, nickname, avatar, account security and phone binding.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Users are the "users" of the data file; codes the server "sends" are kept in its
 * "sent_codes" (address to code), where a test reads them. Credentials arrive in the signed
 * "auth" field (URL-encoded Base64 of a JSON object), merged here over the plain parameters.
 */
final class AccountRoutes {

    private static final String SSO = StandInServer.API + "user/v2/ssoext/";
    private static final String USER = StandInServer.API + "user/v2/user/";
    /** Binding status codes (get_bind_status): 1 not bound yet, 2 bound (a change re-binds). */
    private static final int FREE = 1;
    private static final int BOUND = 2;
    private static final Random RANDOM = new Random();

    private interface UserHandler {
        Object handle(Map<String, String> in, JsonObject user, JsonObject data) throws Exception;
    }

    private AccountRoutes() {
    }

    static void register(StandInServer s) {
        s.path(SSO + "real_name_system_login", (p, d) -> {
            Map<String, String> in = in(p);
            JsonObject user = find(d, "username", in.get("username"));
            user = user == null ? find(d, "mobile", in.get("username")) : user;
            if (user == null || !str(user, "password").equals(in.get("password"))) {
                return StandInServer.fail(0, "Wrong account or password");
            }
            return logIn(s, user);
        });
        s.path(SSO + "message_login", (p, d) -> {
            Map<String, String> in = in(p);
            String phone = in.get("username");
            if (!takeCode(d, phone, in.get("verify"))) {
                return StandInServer.fail(0, "Wrong code");
            }
            JsonObject user = find(d, "mobile", phone);
            return user == null ? StandInServer.fail(0, "No account has this phone: sign up first") : logIn(s, user);
        });
        s.path(SSO + "message_register", (p, d) -> {
            Map<String, String> in = in(p);
            String phone = in.get("username");
            if (!takeCode(d, phone, in.get("verify"))) {
                return StandInServer.fail(0, "Wrong code");
            }
            if (find(d, "mobile", phone) != null) {
                return StandInServer.fail(0, "This phone already has an account");
            }
            return logIn(s, newUser(d, phone, "", phone));
        });
        s.path(SSO + "real_name_system_register", (p, d) -> {
            Map<String, String> in = in(p);
            String phone = in.get("username");
            String refused = passwordRefused(in);
            if (refused == null && !takeCode(d, phone, in.get("verify"))) {
                refused = "Wrong code";
            }
            if (refused == null && find(d, "mobile", phone) != null) {
                refused = "This phone already has an account";
            }
            if (refused == null && nickTaken(d, in.get("nick_name"), null)) {
                refused = "The nickname is already taken";
            }
            if (refused != null) {
                return StandInServer.fail(0, refused);
            }
            return StandInServer.ok(userInfo(s, newUser(d, phone, in.get("password"), in.get("nick_name"))));
        });
        user(s, SSO + "user_set_password", (in, u, d) -> {
            String refused = passwordRefused(in);
            if (refused != null) {
                return StandInServer.fail(0, refused);
            }
            u.addProperty("password", in.get("password"));
            return StandInServer.ok(null);
        });
        user(s, StandInServer.API + "user/v1/user/modify_nick_name", (in, u, d) -> {
            String nick = in.getOrDefault("nick_name", "").trim();
            if (nick.isEmpty() || nick.length() > 15) {
                return StandInServer.fail(0, "The nickname needs 1 to 15 characters");
            }
            if (nickTaken(d, nick, u)) {
                return StandInServer.fail(0, "The nickname is already taken");
            }
            u.addProperty("nickname", nick);
            u.addProperty("nick_name_set", "1");
            return StandInServer.ok(null);
        });
        user(s, USER + "user_info", (in, u, d) -> StandInServer.ok(userInfo(s, u)));
        user(s, USER + "app_get_user_info", (in, u, d) -> {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("user_info", userInfo(s, u));
            // Always an empty list here, whatever orders the data file holds for this user.
            r.put("paid_games", new JsonArray());
            return StandInServer.ok(r);
        });

        s.action("user_get_code", (p, d) -> sendCode(d, in(p).get("username"), "mobile"));
        s.action("user_get_indentity", (p, d) -> {
            Map<String, String> in = in(p);
            return sendCode(d, in.containsKey("send_addr") ? in.get("send_addr") : in.get("ver_addr"), in.get("model"));
        });
        s.action("get_findpwd_url", (p, d) -> {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("forgot_url", s.baseUrl() + "page/findpwd");
            return StandInServer.ok(r);
        });
        s.action("logout", (p, d) -> {
            s.logOut(p.get("token"));
            return StandInServer.ok(null);
        });
        userAction(s, "upload_avatar", (in, u, d) -> {
            // The uploaded image is ignored: only avatar_time is stamped, and the stored avatar
            // value stays as it was.
            u.addProperty("avatar_time", System.currentTimeMillis());
            return StandInServer.ok(userInfo(s, u));
        });
        userAction(s, "get_user_profile", (in, u, d) -> {
            JsonObject info = profile(u).deepCopy();
            info.addProperty("uid", str(u, "uid"));
            info.addProperty("uname", str(u, "nickname"));
            info.addProperty("username", str(u, "username"));
            info.add("user_img", avatar(s, u));
            info.addProperty("nick_name_set", u.has("nick_name_set") ? str(u, "nick_name_set") : "0");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("userInfo", info);
            return StandInServer.ok(r);
        });
        userAction(s, "set_user_profile", (in, u, d) -> {
            for (String key : new String[]{"birth", "birth_state", "sex", "post_bar", "post_bar_state", "seat_of",
                    "seat_of_state", "qq", "qq_state", "qq_group", "qq_group_state", "micro_blog_id",
                    "micro_blog_id_state", "we_chat", "we_chat_state", "login_time_state"}) {
                if (in.containsKey(key)) {
                    profile(u).addProperty(key, in.get(key));
                }
            }
            return StandInServer.ok(null);
        });

        userAction(s, "check_account_safe_state", (in, u, d) -> {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("need_verify", !str(u, "mobile").isEmpty() || !str(u, "email").isEmpty());
            return StandInServer.ok(r);
        });
        s.action("get_bind_status", (p, d) -> {
            // The same answer goes to every caller, and no token is checked: 1 for each kind's
            // _bind and 2 for each kind's _re_bind.
            Map<String, Object> r = new LinkedHashMap<>();
            for (String what : new String[]{"mobile", "email", "que"}) {
                r.put(what + "_bind", FREE);
                r.put(what + "_re_bind", BOUND);
            }
            return StandInServer.ok(r);
        });
        userAction(s, "get_user_security_info", (in, u, d) -> {
            String mobile = str(u, "mobile");
            String email = str(u, "email");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("uid", str(u, "uid"));
            r.put("mobile", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
            r.put("email", email.contains("@") ? email.charAt(0) + "***" + email.substring(email.indexOf('@')) : email);
            r.put("ver_mobile", mobile);
            r.put("ver_email", email);
            r.put("userquestion", str(u, "question"));
            r.put("mobile_status", mobile.isEmpty() ? FREE : BOUND);
            r.put("email_status", email.isEmpty() ? FREE : BOUND);
            r.put("userquestion_status", str(u, "question").isEmpty() ? FREE : BOUND);
            return StandInServer.ok(r);
        });
        // The questions are read as they stand from the data file's security_questions.
        s.action("account_security_question", (p, d) -> StandInServer.ok(d.get("security_questions")));
        userAction(s, "bind_account_security", (in, u, d) -> {
            String model = in.get("model");
            if ("custom".equals(model)) {
                JsonArray questions = d.getAsJsonArray("security_questions");
                int n = parseInt(in.get("issue"));
                String answer = in.getOrDefault("answer", "");
                if (n < 1 || n > questions.size() || answer.isEmpty()) {
                    return StandInServer.fail(0, "Choose a question and give an answer");
                }
                u.add("question", questions.get(n - 1));
                u.addProperty("answer", answer);
                return StandInServer.ok(null);
            }
            String key = "email".equals(model) ? "email" : "mobile";
            String addr = in.get("send_addr");
            if (!takeCode(d, addr, in.get("code"))) {
                return StandInServer.fail(0, "Wrong code");
            }
            JsonObject owner = find(d, key, addr);
            if (owner != null && owner != u) {
                return StandInServer.fail(0, "This " + key + " belongs to another account");
            }
            u.addProperty(key, addr);
            return StandInServer.ok(null);
        });
        userAction(s, "check_password", (in, u, d) -> str(u, "password").equals(in.get("password"))
                ? StandInServer.ok(null) : StandInServer.fail(0, "Wrong password"));
        userAction(s, "user_confrim_indentity", (in, u, d) -> {
            String addr = in.get("send_addr");
            boolean own = addr != null && (addr.equals(str(u, "mobile")) || addr.equals(str(u, "email")));
            return own && takeCode(d, addr, in.get("code")) ? StandInServer.ok(null) : StandInServer.fail(0, "Wrong code");
        });
        // An unnamed account's verification: the phone names it and verifies its real name.
        userAction(s, "user_bind_mobile", (in, u, d) -> {
            String phone = in.get("send_addr");
            String refused = passwordRefused(in);
            if (refused == null && !takeCode(d, phone, in.get("code"))) {
                refused = "Wrong code";
            }
            if (refused == null && find(d, "mobile", phone) != null) {
                refused = "This phone already has an account";
            }
            if (refused != null) {
                return StandInServer.fail(0, refused);
            }
            if (str(u, "username").isEmpty()) {
                u.addProperty("username", phone);
            }
            u.addProperty("mobile", phone);
            u.addProperty("password", in.get("password"));
            u.addProperty("real_name", 1);
            return StandInServer.ok(null);
        });
    }

    /** A path route that needs a signed-in user (the token's). */
    private static void user(StandInServer s, String path, UserHandler h) {
        s.path(path, (p, d) -> withUser(s, p, d, h));
    }

    private static void userAction(StandInServer s, String action, UserHandler h) {
        s.action(action, (p, d) -> withUser(s, p, d, h));
    }

    private static Object withUser(StandInServer s, Map<String, String> p, JsonObject d, UserHandler h) throws Exception {
        JsonObject user = find(d, "uid", s.uidOf(p.get("token")));
        return user == null ? StandInServer.fail(0, "Please log in") : h.handle(in(p), user, d);
    }

    /** The parameters with the decoded "auth" JSON merged over them. */
    private static Map<String, String> in(Map<String, String> params) throws Exception {
        Map<String, String> in = new HashMap<>(params);
        String auth = params.get("auth");
        if (auth != null && !auth.isEmpty()) {
            if (auth.contains("%")) {
                auth = URLDecoder.decode(auth, "UTF-8");
            }
            String json = new String(Base64.getDecoder().decode(auth.replace(' ', '+')), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
                in.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
            }
        }
        return in;
    }

    private static Object logIn(StandInServer s, JsonObject user) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("token", s.logIn(str(user, "uid")));
        r.put("skey", "");
        r.put("uid", user.get("uid").getAsInt());
        return StandInServer.ok(r);
    }

    private static Map<String, Object> userInfo(StandInServer s, JsonObject u) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("uid", str(u, "uid"));
        r.put("username", str(u, "username"));
        r.put("uname", str(u, "nickname"));
        r.put("avatar", avatar(s, u));
        r.put("email", str(u, "email"));
        r.put("rest_flower", u.has("flowers") ? str(u, "flowers") : "0");
        r.put("rest_rainbow", u.has("rainbow") ? u.get("rainbow").getAsInt() : 0);
        r.put("user_level", u.has("level") ? str(u, "level") : "1");
        r.put("user_exp", u.has("exp") ? str(u, "exp") : "0");
        r.put("author_flag", u.has("author") ? str(u, "author") : "0");
        // Always an empty favourites list, whatever the user has.
        r.put("fav_list", new JsonArray());
        return r;
    }

    private static JsonElement avatar(StandInServer s, JsonObject u) {
        return s.fill(u.has("avatar") ? u.get("avatar") : new JsonPrimitive(""));
    }

    /** A user signed up with a phone: the phone verifies the real name, as user_bind_mobile's does; no avatar yet. */
    private static JsonObject newUser(JsonObject d, String phone, String password, String nickname) {
        JsonArray users = d.getAsJsonArray("users");
        int uid = 10000;
        for (JsonElement e : users) {
            uid = Math.max(uid, e.getAsJsonObject().get("uid").getAsInt());
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid + 1);
        user.addProperty("username", phone);
        user.addProperty("mobile", phone);
        user.addProperty("password", password);
        user.addProperty("nickname", nickname);
        user.addProperty("avatar", "");
        user.addProperty("real_name", 1);
        users.add(user);
        return user;
    }

    private static Object sendCode(JsonObject d, String addr, String model) {
        boolean valid = addr != null && ("email".equals(model) ? addr.matches("[^@\\s]+@[^@\\s]+") : addr.matches("1\\d{10}"));
        if (!valid) {
            return StandInServer.fail(0, "Invalid address");
        }
        if (!d.has("sent_codes")) {
            d.add("sent_codes", new JsonObject());
        }
        // No SMS or mail goes out. A six-digit code, zero-padded (so 42 becomes 000042), replaces
        // any earlier code for the address, so only the latest one works.
        d.getAsJsonObject("sent_codes").addProperty(addr, String.format("%06d", RANDOM.nextInt(1000000)));
        return StandInServer.ok(null);
    }

    /** True when code is the one last sent to addr; a code is good once. */
    private static boolean takeCode(JsonObject d, String addr, String code) {
        JsonObject codes = d.getAsJsonObject("sent_codes");
        if (codes == null || addr == null || code == null || !codes.has(addr) || !codes.get(addr).getAsString().equals(code)) {
            return false;
        }
        codes.remove(addr);
        return true;
    }

    private static String passwordRefused(Map<String, String> in) {
        String password = in.getOrDefault("password", "");
        if (password.length() < 6 || password.length() > 16 || password.contains(" ")) {
            return "The password needs 6 to 16 characters without spaces";
        }
        return password.equals(in.get("re_password")) ? null : "The two passwords differ";
    }

    private static boolean nickTaken(JsonObject d, String nick, JsonObject self) {
        JsonObject owner = find(d, "nickname", nick);
        return owner != null && owner != self;
    }

    private static JsonObject profile(JsonObject u) {
        if (!u.has("profile")) {
            u.add("profile", new JsonObject());
        }
        return u.getAsJsonObject("profile");
    }

    /** The user whose field key equals value, or null. */
    private static JsonObject find(JsonObject d, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement e : d.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (value.equals(str(user, key))) {
                return user;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }
}
