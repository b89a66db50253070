// Stands in for the shop part of the app's servers: the shop page, account money, buy orders
// (created unpaid; paid only by a test's own payNextOrder call, or with rainbow coins), order queries,
// coupons, recharge bonus offers, the daily log-in reward and the liveness tasks and chests.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

/**
 * Orders, coupons ("vouchers") and liveness claims live in the data file's objects, so a test
 * sees what the app stored. A paid order credits its payee once, on the first query after it is
 * paid.
 */
public final class ShopRoutes {

    private static final String API = StandInServer.API;
    private static final String CFG = "cfgurl/";
    private static final int COUNT_GOODS = 7;
    private static final long DAY = 86400;

    private ShopRoutes() {
    }

    static void register(StandInServer s) {
        s.path(API + "shop/v1/shop/get_shop_info", (p, d) -> StandInServer.ok(s.fill(shop(d))));
        s.path(API + "shop/v1/shop/check_payee", (p, d) -> {
            for (JsonElement e : d.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.has("nickname") && u.get("nickname").getAsString().equals(p.get("nickname"))) {
                    JsonObject r = new JsonObject();
                    r.addProperty("uid", u.get("uid").getAsString());
                    r.addProperty("nickname", u.get("nickname").getAsString());
                    r.addProperty("level", num(u, "level"));
                    return StandInServer.ok(r);
                }
            }
            return StandInServer.fail(0, "No user with this nickname");
        });
        s.path(CFG + "get_my_account_money", (p, d) -> withUser(s, p, d, u -> {
            JsonObject r = new JsonObject();
            r.addProperty("flowers", num(u, "flowers"));
            r.addProperty("rainbow", num(u, "rainbow"));
            r.addProperty("money", num(u, "money"));
            r.addProperty("level", num(u, "level"));
            return StandInServer.ok(r);
        }));
        s.path(API + "user/v2/user/get_basket_flower", (p, d) -> withUser(s, p, d, u -> {
            long until = u.has("basket_until") ? u.get("basket_until").getAsLong() : 0;
            long left = until - now();
            JsonObject r = new JsonObject();
            r.addProperty("flowerbasket_rest", left > 0 ? (left + DAY - 1) / DAY : 0);
            r.addProperty("flowerbas_timeline", until);
            return StandInServer.ok(r);
        }));
        s.path(API + "Encrypt/v1/Encrypt/get_pay_token", (p, d) -> withUser(s, p, d, u -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            obj(d, "pay_tokens").addProperty(token, u.get("uid").getAsString());
            JsonObject r = new JsonObject();
            r.addProperty("pay_token", token);
            r.addProperty("ts", String.valueOf(now()));
            r.addProperty("code", "1");
            return StandInServer.ok(r);
        }));
        s.path(CFG + "create_buy_orderv2", (p, d) -> withUser(s, p, d, u -> p.containsKey("buy_type")
                ? payWithRainbow(p, d, u) : createOrder(s, p, d, u)));
        s.path(CFG + "android_weixin_generate", (p, d) -> withUser(s, p, d, u -> {
            Map<String, Object> created = createOrder(s, p, d, u);
            if (!created.containsKey("data")) {
                return created;
            }
            JsonObject r = (JsonObject) created.get("data");
            r.addProperty("appid", "");
            r.addProperty("partnerid", "");
            r.addProperty("prepayid", r.get("order_id").getAsString());
            r.addProperty("package", "Sign=WXPay");
            r.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            r.addProperty("timestamp", String.valueOf(now()));
            r.addProperty("sign", "");
            return created;
        }));
        s.path(CFG + "order_query", (p, d) -> withUser(s, p, d, u -> {
            JsonObject order = order(d, p.get("order_id"));
            if (order == null || !order.get("uid").getAsString().equals(u.get("uid").getAsString())) {
                return StandInServer.fail(0, "No such order");
            }
            if (num(order, "status") != 1) {
                return StandInServer.fail(0, "The order is not paid");
            }
            credit(d, order);
            JsonObject r = new JsonObject();
            r.addProperty("order_id", order.get("order_id").getAsString());
            r.addProperty("success_info", order.get("success_info").getAsString());
            return StandInServer.ok(r);
        }));
        s.path(API + "paySend/v1/paySend/user_can_use_voucher_list_get", (p, d) -> withUser(s, p, d, u -> {
            JsonArray coupons = new JsonArray();
            for (JsonObject v : vouchers(d, u, 0)) {
                JsonObject c = new JsonObject();
                c.add("id", v.get("id"));
                c.add("name", v.get("name"));
                c.add("count", v.get("count"));
                c.add("money", v.get("money"));
                coupons.add(c);
            }
            JsonObject r = new JsonObject();
            r.addProperty("status", 1);
            r.addProperty("coupon_num", coupons.size());
            r.add("coupons", coupons);
            return StandInServer.ok(r);
        }));
        s.path(API + "paySend/v1/paySend/voucher_list_get", (p, d) -> withUser(s, p, d, u -> {
            JsonArray list = new JsonArray();
            for (JsonObject v : vouchers(d, u, Integer.parseInt(p.getOrDefault("type", "0")))) {
                JsonObject c = new JsonObject();
                c.add("name", v.get("name"));
                c.add("voucher_count", v.get("count"));
                c.add("end_date", v.get("end_date"));
                list.add(c);
            }
            JsonObject r = new JsonObject();
            r.add("list", list);
            return StandInServer.ok(r);
        }));
        s.action("get_paysend_good_list", (p, d) -> withUser(s, p, d, u -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : shop(d).getAsJsonArray("paysend_goods")) {
                JsonObject offer = e.getAsJsonObject().deepCopy();
                offer.addProperty("buy_status", offerUsed(d, u, num(offer, "price")) ? 1 : 0);
                list.add(offer);
            }
            JsonObject r = new JsonObject();
            r.addProperty("status", list.size() > 0 ? 1 : 0);
            r.add("list", list);
            return StandInServer.ok(r);
        }));
        s.path(API + "user/v2/sso/launch_remind", (p, d) -> withUser(s, p, d, u -> {
            JsonObject r = d.getAsJsonObject("login_reward").deepCopy();
            JsonObject tasks = new JsonObject();
            tasks.add("login", task(true));
            tasks.add("sign", task(u.has("signed_today") && u.get("signed_today").getAsBoolean()));
            tasks.add("ability", task(false));
            r.add("tasks", tasks);
            return StandInServer.ok(r);
        }));
        liveness(s);
    }

    /**
     * A test's own call: the next order created counts as paid (the payment services of the real
     * world are not rebuilt here).
     */
    public static void payNextOrder(StandInServer s) {
        synchronized (s.data()) {
            s.data().addProperty("pay_next_order", true);
        }
    }

    interface UserHandler {
        Map<String, Object> handle(JsonObject user) throws Exception;
    }

    static Map<String, Object> withUser(StandInServer s, Map<String, String> p, JsonObject d, UserHandler h) throws Exception {
        String uid = s.uidOf(p.get("token"));
        JsonObject user = uid == null ? null : user(d, uid);
        return user == null ? StandInServer.fail(0, "Please log in") : h.handle(user);
    }

    static JsonObject user(JsonObject d, String uid) {
        for (JsonElement e : d.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).getAsString().isEmpty() ? o.get(key).getAsInt() : 0;
    }

    static void add(JsonObject o, String key, int n) {
        o.addProperty(key, num(o, key) + n);
    }

    static JsonObject obj(JsonObject d, String key) {
        if (!d.has(key)) {
            d.add(key, new JsonObject());
        }
        return d.getAsJsonObject(key);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonObject shop(JsonObject d) {
        return d.getAsJsonObject("shop");
    }

    private static JsonObject task(boolean completed) {
        JsonObject t = new JsonObject();
        t.addProperty("completed", completed);
        t.addProperty("execute", !completed);
        return t;
    }

    private static JsonObject goods(StandInServer s, String goodsId) {
        for (JsonElement e : s.data().getAsJsonObject("config").getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("goods_id").getAsString().equals(goodsId) || (goodsId == null && num(g, "type") == COUNT_GOODS)) {
                return g;
            }
        }
        return null;
    }

    private static JsonObject order(JsonObject d, String orderId) {
        if (d.has("orders")) {
            for (JsonElement e : d.getAsJsonArray("orders")) {
                if (e.getAsJsonObject().get("order_id").getAsString().equals(orderId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static Iterable<JsonObject> vouchers(JsonObject d, JsonObject u, int status) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("uid").getAsString().equals(u.get("uid").getAsString()) && num(v, "status") == status) {
                list.add(v);
            }
        }
        return list;
    }

    private static boolean offerUsed(JsonObject d, JsonObject u, int price) {
        if (d.has("orders")) {
            for (JsonElement e : d.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("payee_uid").getAsString().equals(u.get("uid").getAsString()) && num(o, "voucher_attr") == 1
                        && num(o, "status") == 1 && num(o, "goods_price") == price) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An order the payer still has to pay (status 0).
     */
    private static Map<String, Object> createOrder(StandInServer s, Map<String, String> p, JsonObject d, JsonObject u) {
        JsonObject goods = goods(s, p.get("goods_id"));
        int n = Integer.parseInt(p.getOrDefault("goods_num", "1"));
        String payee = p.getOrDefault("payee_uid", "").isEmpty() ? u.get("uid").getAsString() : p.get("payee_uid");
        if (goods == null || n <= 0 || user(d, payee) == null) {
            return StandInServer.fail(0, "Wrong goods or payee");
        }
        JsonObject order = newOrder(d, u, payee, goods, n, Integer.parseInt(p.getOrDefault("coin_type", "0")), p);
        JsonObject r = new JsonObject();
        r.add("order_id", order.get("order_id"));
        r.add("goods_name", goods.get("name"));
        r.add("goods_price", order.get("goods_price"));
        if ("10".equals(p.get("pay_type"))) {
            r.addProperty("pay_url", s.baseUrl() + "page/qq_wallet?order_id=" + order.get("order_id").getAsString());
        }
        return StandInServer.ok(r);
    }

    /**
     * Pays at once with the payer's rainbow coins (one coin a yuan): buy_type 0 buys flowers by
     * count, 1 the goods goods_id. Needs a pay token of get_pay_token.
     */
    private static Map<String, Object> payWithRainbow(Map<String, String> p, JsonObject d, JsonObject u) {
        JsonObject tokens = obj(d, "pay_tokens");
        String token = p.getOrDefault("pay_token", "");
        if (!tokens.has(token) || !tokens.get(token).getAsString().equals(u.get("uid").getAsString())) {
            return StandInServer.fail(0, "Pay token missing");
        }
        tokens.remove(token);
        boolean byCount = "0".equals(p.get("buy_type"));
        JsonObject goods = null;
        for (JsonElement e : d.getAsJsonObject("config").getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (byCount ? num(g, "type") == COUNT_GOODS : g.get("goods_id").getAsString().equals(p.get("goods_id"))) {
                goods = g;
            }
        }
        int n = byCount ? Integer.parseInt(p.getOrDefault("goods_num", "0")) : 1;
        if (goods == null || n <= 0) {
            return StandInServer.fail(0, "Wrong goods");
        }
        int cost = num(goods, "price") * n / 100;
        if (num(u, "rainbow") < cost) {
            return StandInServer.fail(2, "Not enough rainbow coins");
        }
        add(u, "rainbow", -cost);
        JsonObject order = newOrder(d, u, u.get("uid").getAsString(), goods, n, 0, p);
        order.addProperty("status", 1);
        credit(d, order);
        JsonObject r = new JsonObject();
        r.add("order_id", order.get("order_id"));
        return StandInServer.ok(r);
    }

    private static JsonObject newOrder(JsonObject d, JsonObject u, String payee, JsonObject goods, int n, int coinType, Map<String, String> p) {
        boolean byCount = num(goods, "type") == COUNT_GOODS;
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "O" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        order.addProperty("uid", u.get("uid").getAsString());
        order.addProperty("payee_uid", payee);
        order.add("goods_id", goods.get("goods_id"));
        order.addProperty("goods_num", n);
        order.addProperty("coin_type", byCount ? coinType : 2);
        order.addProperty("goods_price", byCount ? num(goods, "price") * n : num(goods, "price"));
        order.addProperty("pay_type", p.getOrDefault("pay_type", ""));
        for (String key : new String[]{"voucher_type", "voucher_count", "action_num", "action_type", "voucher_attr"}) {
            order.addProperty(key, Integer.parseInt(p.getOrDefault(key, "0")));
        }
        order.addProperty("status", d.has("pay_next_order") ? 1 : 0);
        d.remove("pay_next_order");
        order.addProperty("credited", false);
        order.addProperty("success_info", byCount ? "You got " + n + (coinType == 1 ? " rainbow coins" : " flowers")
                : "You got " + goods.get("name").getAsString());
        if (!d.has("orders")) {
            d.add("orders", new JsonArray());
        }
        d.getAsJsonArray("orders").add(order);
        return order;
    }

    /**
     * Gives the payee what a paid order bought, once: flowers (with the gift and the coupon
     * bonus) or rainbow coins, or the basket's days.
     */
    private static void credit(JsonObject d, JsonObject order) {
        if (order.get("credited").getAsBoolean()) {
            return;
        }
        order.addProperty("credited", true);
        JsonObject payee = user(d, order.get("payee_uid").getAsString());
        int n = num(order, "goods_num");
        if (num(order, "coin_type") == 1) {
            add(payee, "rainbow", n);
        } else if (num(order, "coin_type") == 0) {
            add(payee, "flowers", n + num(order, "action_num") + useCoupon(d, payee, num(order, "voucher_type"), num(order, "voucher_count")));
        } else {
            for (JsonElement e : d.getAsJsonObject("config").getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("goods_id").getAsString().equals(order.get("goods_id").getAsString())) {
                    long until = Math.max(now(), payee.has("basket_until") ? payee.get("basket_until").getAsLong() : 0);
                    payee.addProperty("basket_until", until + num(g, "days") * DAY);
                }
            }
        }
    }

    /**
     * The bonus flowers of count coupons of the kind money: count times money, taken from the
     * payee's first unused coupon of that kind that holds enough.
     */
    private static int useCoupon(JsonObject d, JsonObject payee, int money, int count) {
        if (count <= 0) {
            return 0;
        }
        for (JsonObject v : vouchers(d, payee, 0)) {
            if (num(v, "money") == money && num(v, "count") >= count) {
                add(v, "count", -count);
                if (num(v, "count") == 0) {
                    v.addProperty("status", 1);
                }
                return count * money;
            }
        }
        return 0;
    }

    /**
     * The liveness page: tasks done (from the data file) pay their reward once when claimed, and
     * a chest opens once the day's or the week's activity reaches its mark.
     */
    private static void liveness(StandInServer s) {
        s.path(CFG + "active_system_get_config", (p, d) -> StandInServer.ok(d.getAsJsonObject("liveness").get("config")));
        s.path(CFG + "active_system_get_active_values", (p, d) -> withUser(s, p, d, u -> StandInServer.ok(values(d, u))));
        s.path(CFG + "active_system_get_today_task_lists", (p, d) -> withUser(s, p, d, u -> {
            JsonArray tasks = new JsonArray();
            for (JsonElement e : d.getAsJsonObject("liveness").getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("status", reached(d, u, t) ? 1 : 0);
                t.addProperty("unclaimed", claimed(d, u, t) ? 1 : 0);
                t.addProperty("claim_count", claimed(d, u, t) ? 1 : 0);
                tasks.add(t);
            }
            return StandInServer.ok(tasks);
        }));
        s.path(CFG + "active_system_claim_reward", (p, d) -> withUser(s, p, d, u -> {
            JsonObject task = null;
            for (JsonElement e : d.getAsJsonObject("liveness").getAsJsonArray("tasks")) {
                if (String.valueOf(num(e.getAsJsonObject(), "task_type")).equals(p.get("task_type"))) {
                    task = e.getAsJsonObject();
                }
            }
            if (task == null || !reached(d, u, task)) {
                return StandInServer.fail(0, "The task is not done yet");
            }
            if (claimed(d, u, task)) {
                return StandInServer.fail(0, "You already claimed this reward");
            }
            JsonObject claims = obj(obj(d.getAsJsonObject("liveness"), "claims"), u.get("uid").getAsString());
            claims.addProperty(String.valueOf(num(task, "task_type")), true);
            JsonObject value = values(d, u);
            add(value, "today", num(task, "active"));
            add(value, "week", num(task, "active"));
            add(u, "score", num(task, "integral"));
            add(u, "orange", num(task, "orange"));
            JsonObject reward = new JsonObject();
            reward.addProperty("active", num(task, "active"));
            reward.addProperty("integral", num(task, "integral"));
            reward.addProperty("orange", num(task, "orange"));
            reward.addProperty("msg", "Reward claimed");
            return StandInServer.ok(reward);
        }));
        s.path(CFG + "orangeshop_get_user_orange_count", (p, d) -> withUser(s, p, d, u -> {
            JsonObject r = new JsonObject();
            r.addProperty("orange_coin", String.valueOf(num(u, "orange")));
            r.addProperty("url", s.baseUrl() + "page/orange_shop");
            return StandInServer.ok(r);
        }));
    }

    private static JsonObject values(JsonObject d, JsonObject u) {
        JsonObject values = obj(obj(d.getAsJsonObject("liveness"), "values"), u.get("uid").getAsString());
        if (!values.has("today")) {
            values.addProperty("today", 0);
            values.addProperty("week", 0);
        }
        return values;
    }

    private static boolean claimed(JsonObject d, JsonObject u, JsonObject task) {
        JsonObject claims = obj(obj(d.getAsJsonObject("liveness"), "claims"), u.get("uid").getAsString());
        return claims.has(String.valueOf(num(task, "task_type")));
    }

    /**
     * A task (display type 1) is done when the data file says so; a chest (2 day, 3 week) when
     * the activity reaches its need.
     */
    private static boolean reached(JsonObject d, JsonObject u, JsonObject task) {
        int type = num(task, "display_type");
        if (type == 1) {
            return task.has("done") && task.get("done").getAsBoolean();
        }
        return num(values(d, u), type == 2 ? "today" : "week") >= num(task, "need");
    }
}
