// Stands in for the server's category and channel calls: the channel summary, the channel page's
// template, games, tabs and sections, the all-games list with its filters, the channel
// membership, albums and the classic-games zone, all from data.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class ChannelRoutes {
    private static final int PAGE_SIZE = 10;

    static void register(StandInServer s) {
        s.action("get_channel_summary", (p, d) -> {
            JsonArray left = new JsonArray();
            JsonArray right = new JsonArray();
            JsonObject groups = new JsonObject();
            for (JsonElement e : d.getAsJsonArray("channels")) {
                JsonObject ch = e.getAsJsonObject();
                if (!ch.has("group")) {
                    // the home feed's channels, not a category
                    continue;
                }
                JsonObject item = pick(ch, "tid", "tname", "icon_url");
                item.addProperty("game_check_count", String.valueOf(games(d, ch).size()));
                (ch.has("hot") && ch.get("hot").getAsBoolean() ? left : right).add(item);
                String group = ch.get("group").getAsString();
                if (!groups.has(group)) {
                    groups.add(group, new JsonArray());
                }
                JsonObject tag = pick(ch, "tid", "tname");
                tag.add("name", ch.get("tname"));
                tag.addProperty("background_color", ch.has("tag_bg") ? ch.get("tag_bg").getAsString() : "fff3e8");
                tag.addProperty("text_color", ch.has("tag_text") ? ch.get("tag_text").getAsString() : "f66f0c");
                groups.getAsJsonArray(group).add(tag);
            }
            JsonObject list = new JsonObject();
            list.add("left", left);
            list.add("right", right);
            JsonArray all = new JsonArray();
            for (Map.Entry<String, JsonElement> g : groups.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("title", g.getKey());
                group.add("tags", g.getValue());
                all.add(group);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            out.add("groups", all);
            return StandInServer.ok(s.fill(out));
        });
        s.action("get_tag_tpl_type", (p, d) -> {
            JsonObject ch = channel(d, p);
            if (ch == null) {
                return StandInServer.fail(0, "no such channel");
            }
            JsonObject out = pick(ch, "tpl_id", "tpl_type", "editor_content");
            return StandInServer.ok(s.fill(out));
        });
        s.action("get_second_tpl_tag_game", (p, d) -> {
            JsonObject ch = channel(d, p);
            if (ch == null) {
                return StandInServer.fail(0, "no such channel");
            }
            List<JsonObject> list = games(d, ch);
            String sort = p.getOrDefault("sort", "flower");
            if ("complete".equals(sort)) {
                list.removeIf(g -> g.get("complete_flag").getAsInt() != 1);
            }
            sort(list, "1".equals(sort) ? "flowers_up" : "new".equals(sort) ? "new" : "update".equals(sort) ? "update" : "flower");
            JsonArray out = new JsonArray();
            for (JsonObject g : page(list, p, PAGE_SIZE)) {
                JsonObject o = gameBean(g);
                o.add("word_sum", g.get("word_num"));
                o.add("flower", g.get("flowers"));
                out.add(o);
            }
            return StandInServer.ok(s.fill(wrap("games", out)));
        });
        s.action("get_diligent_updatas", (p, d) -> {
            JsonObject ch = channel(d, p);
            if (ch == null) {
                return StandInServer.fail(0, "no such channel");
            }
            List<JsonObject> list = games(d, ch);
            sort(list, "update");
            JsonArray out = new JsonArray();
            for (JsonObject g : list) {
                out.add(gameBean(g));
            }
            return StandInServer.ok(s.fill(wrap("list", out)));
        });
        s.action("get_channel_rank_tag", (p, d) -> {
            JsonObject ch = channel(d, p);
            JsonArray ranks = ch != null && ch.has("ranks") ? ch.getAsJsonArray("ranks") : new JsonArray();
            return StandInServer.ok(wrap("data", wrap("right", ranks)));
        });
        s.action("get_channel_cms_tag", (p, d) -> {
            JsonObject ch = channel(d, p);
            return StandInServer.ok(ch != null && ch.has("cms") ? pick(ch.getAsJsonObject("cms"), "title", "param") : new JsonObject());
        });
        s.action("get_channel_cms", (p, d) -> {
            JsonObject ch = channel(d, p);
            if (ch == null || !ch.has("cms")) {
                return StandInServer.fail(0, "no recommend page");
            }
            JsonArray modules = new JsonArray();
            for (JsonElement m : ch.getAsJsonObject("cms").getAsJsonArray("modules")) {
                List<JsonObject> list = games(d, ch);
                sort(list, m.getAsJsonObject().get("sort").getAsString());
                JsonArray items = new JsonArray();
                for (JsonObject g : list) {
                    items.add(pick(gameBean(g), "gindex", "gname"));
                }
                JsonObject module = pick(m.getAsJsonObject(), "title");
                module.add("games", items);
                modules.add(module);
            }
            return StandInServer.ok(wrap("modules", modules));
        });
        s.action("get_channel_monthly_one", (p, d) -> section(s, d, p, "rec", "flower"));
        s.action("get_channel_fancy_two", (p, d) -> {
            JsonObject ch = channel(d, p);
            if (ch == null) {
                return StandInServer.fail(0, "no such channel");
            }
            JsonObject list = new JsonObject();
            list.add("flower", fineGames(games(d, ch), "flower", -1));
            list.add("dynamic", fineGames(games(d, ch), "update", -1));
            list.add("week", fineGames(games(d, ch), "rainbow", -1));
            return StandInServer.ok(s.fill(wrap("list", list)));
        });
        s.action("get_channel_newly_three", (p, d) -> {
            JsonObject ch = channel(d, p);
            if (ch == null) {
                return StandInServer.fail(0, "no such channel");
            }
            JsonObject list = new JsonObject();
            list.add("update", fineGames(games(d, ch), "update", 0));
            list.add("completed", fineGames(games(d, ch), "update", 1));
            return StandInServer.ok(s.fill(wrap("list", list)));
        });
        s.action("get_channel_article_four", (p, d) -> section(s, d, p, "new", "new"));
        s.action("get_auto_monthly_index", (p, d) -> {
            JsonObject ch = channel(d, p);
            if (ch == null) {
                return StandInServer.fail(0, "no such channel");
            }
            JsonObject monthly = new JsonObject();
            for (String kind : new String[]{"fine", "complete", "passed", "rank"}) {
                JsonObject entry = new JsonObject();
                entry.addProperty("url", "{base}page/channel_" + kind + "_" + ch.get("tid").getAsString());
                entry.addProperty("monthly_name", kind);
                monthly.add(kind + "_list", entry);
            }
            return StandInServer.ok(s.fill(wrap("list", wrap("monthly", monthly))));
        });
        s.action("get_channel_desc", (p, d) -> {
            JsonObject ch = channel(d, p);
            if (ch == null || !ch.has("desc")) {
                return StandInServer.fail(0, "no member panel");
            }
            return StandInServer.ok(wrap("msg", ch.get("desc")));
        });
        s.action("update_channel_member", (p, d) -> {
            JsonObject user = user(s, d, p);
            if (user == null) {
                return StandInServer.fail(0, "login needed");
            }
            if (!user.has("channel_member_paid") || !user.get("channel_member_paid").getAsBoolean()) {
                return StandInServer.fail(0, "membership not paid");
            }
            long now = System.currentTimeMillis() / 1000;
            long end = Math.max(now, user.has("qin_vip_timeline") ? user.get("qin_vip_timeline").getAsLong() : 0) + 30 * 86400;
            user.addProperty("qin_vip_timeline", end);
            user.addProperty("channel_member_paid", false);
            JsonObject out = new JsonObject();
            out.addProperty("qin_vip_timeline", end);
            out.addProperty("qin_vip_day", (end - now) / 86400);
            return StandInServer.ok(out);
        });
        s.action("get_channel_screen", (p, d) -> StandInServer.ok(d.get("channel_screen")));
        s.action("get_channel_all_games", (p, d) -> {
            JsonObject ch = channel(d, p);
            if (ch == null) {
                return StandInServer.fail(0, "no such channel");
            }
            List<JsonObject> list = filter(games(d, ch), p.get("works_status"), p.get("works_text_size"), p.get("works_unlock_flower"));
            sort(list, p.getOrDefault("works_sort", "flower"));
            JsonArray out = new JsonArray();
            int size = Integer.parseInt(p.getOrDefault("pagesize", String.valueOf(PAGE_SIZE)));
            for (JsonObject g : page(list, p, size)) {
                JsonObject o = gameBean(g);
                o.add("gindex", g.get("gindex"));
                o.add("word_num", g.get("word_num"));
                o.addProperty("tag_type", g.get("complete_flag").getAsInt() == 1 ? 4 : 0);
                out.add(o);
            }
            JsonObject result = wrap("games", out);
            result.addProperty("total_count", list.size());
            return StandInServer.ok(s.fill(result));
        });
        s.action("get_channel_game_ids", (p, d) -> {
            Map<String, String> pack = new java.util.HashMap<>();
            for (String kv : p.getOrDefault("pack", "").split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    pack.put(kv.substring(0, i), kv.substring(i + 1));
                }
            }
            pack.put("tid", pack.getOrDefault("tid", ""));
            JsonObject ch = channel(d, pack);
            if (ch == null) {
                return StandInServer.fail(0, "no such channel");
            }
            List<JsonObject> list = filter(games(d, ch), pack.get("status"), null, null);
            sort(list, p.getOrDefault("sort", "flower"));
            JsonArray ids = new JsonArray();
            for (JsonObject g : list) {
                ids.add(g.get("gindex").getAsString());
            }
            return StandInServer.ok(wrap("ids", ids));
        });
        s.action("get_games_info", (p, d) -> {
            JsonArray out = new JsonArray();
            for (String id : p.getOrDefault("gindexs", "").split(",")) {
                JsonObject g = game(d, id);
                if (g != null) {
                    JsonObject o = pick(g, "gindex", "name", "author_name", "word_num");
                    o.add("title", g.get("cover"));
                    o.add("flower", g.get("flowers"));
                    out.add(o);
                }
            }
            return StandInServer.ok(s.fill(wrap("games", out)));
        });
        s.action("get_album_tags", (p, d) -> StandInServer.ok(wrap("tags", d.get("album_tags"))));
        s.action("get_album_info_by_pid", (p, d) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("albums")) {
                if (e.getAsJsonObject().get("pid").getAsString().equals(p.get("pid"))) {
                    list.add(e.getAsJsonObject());
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject a : page(list, p, PAGE_SIZE)) {
                out.add(a);
            }
            return StandInServer.ok(s.fill(wrap("albums", out)));
        });
        s.action("get_classic_level_list", (p, d) -> {
            JsonArray levels = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("classic_levels")) {
                levels.add(pick(e.getAsJsonObject(), "id", "name"));
            }
            return StandInServer.ok(wrap("level_list", levels));
        });
        s.action("get_classic_gamelist_bylevel", (p, d) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("classic_levels")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(p.get("level_id"))) {
                    for (JsonElement id : e.getAsJsonObject().getAsJsonArray("games")) {
                        list.add(game(d, id.getAsString()));
                    }
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject g : page(list, p, PAGE_SIZE)) {
                JsonObject o = fineGame(g);
                o.addProperty("level_id", p.get("level_id"));
                o.addProperty("classic_flag", 1);
                out.add(o);
            }
            return StandInServer.ok(s.fill(wrap("games", out)));
        });
    }

    /** A section of the featured tab: list.key holds the channel's games in the given order. */
    private static Object section(StandInServer s, JsonObject d, Map<String, String> p, String key, String order) {
        JsonObject ch = channel(d, p);
        if (ch == null) {
            return StandInServer.fail(0, "no such channel");
        }
        return StandInServer.ok(s.fill(wrap("list", wrap(key, fineGames(games(d, ch), order, -1)))));
    }

    static JsonObject channel(JsonObject d, Map<String, String> p) {
        for (JsonElement e : d.getAsJsonArray("channels")) {
            if (e.getAsJsonObject().get("tid").getAsString().equals(p.get("tid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The channel's games: those carrying the channel's tag. */
    static List<JsonObject> games(JsonObject d, JsonObject ch) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("games")) {
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tags")) {
                if (t.getAsString().equals(ch.get("tag").getAsString())) {
                    list.add(e.getAsJsonObject());
                }
            }
        }
        return list;
    }

    private static JsonObject game(JsonObject d, String gindex) {
        for (JsonElement e : d.getAsJsonArray("games")) {
            if (e.getAsJsonObject().get("gindex").getAsString().equals(gindex)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject user(StandInServer s, JsonObject d, Map<String, String> p) {
        String uid = s.uidOf(p.get("token"));
        for (JsonElement e : d.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Keeps the games matching each given filter: status "0" serial or "1" finished; length
     * "short" (under 20000 words) or "long"; flower unlock "0" free or "1" with flowers.
     */
    private static List<JsonObject> filter(List<JsonObject> list, String status, String length, String unlock) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : list) {
            boolean ok = status == null || status.isEmpty() || g.get("complete_flag").getAsString().equals(status);
            ok &= length == null || length.isEmpty() || (g.get("word_num").getAsInt() < 20000) == "short".equals(length);
            ok &= unlock == null || unlock.isEmpty() || (g.get("flower_unlock_num").getAsInt() > 0) == "1".equals(unlock);
            if (ok) {
                out.add(g);
            }
        }
        return out;
    }

    /** Orders games: "flower" most flowers, "flowers_up" fewest, "rainbow", "new" newest, "update" latest version. */
    private static void sort(List<JsonObject> list, String order) {
        String key = "new".equals(order) ? "gindex" : "update".equals(order) ? "version" : "rainbow".equals(order) ? "rainbow" : "flowers";
        Comparator<JsonObject> c = Comparator.comparingLong(g -> g.get(key).getAsLong());
        list.sort("flowers_up".equals(order) ? c : c.reversed());
    }

    private static List<JsonObject> page(List<JsonObject> list, Map<String, String> p, int size) {
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        int from = Math.min(list.size(), (page - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private static JsonArray fineGames(List<JsonObject> list, String order, int complete) {
        sort(list, order);
        JsonArray out = new JsonArray();
        for (JsonObject g : list) {
            if (complete < 0 || g.get("complete_flag").getAsInt() == complete) {
                out.add(fineGame(g));
            }
        }
        return out;
    }

    private static JsonObject fineGame(JsonObject g) {
        JsonObject o = gameBean(g);
        o.add("author_uid", g.get("author_uid"));
        o.add("flower", g.get("flowers"));
        o.add("release_word_sum", g.get("word_num"));
        return o;
    }

    private static JsonObject gameBean(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("gindex", g.get("gindex").getAsString());
        o.add("gname", g.get("name"));
        o.add("real_thumb", g.get("cover"));
        o.add("author_uname", g.get("author_name"));
        return o;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                o.add(k, from.get(k));
            }
        }
        return o;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }
}
