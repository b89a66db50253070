// Stands in for the home tab's server side: the feed screens (with the user's recently opened or
// played games), notice and floating button, the user's custom channels (read and save) and the search.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static standin.StandInServer.API;
import static standin.StandInServer.ok;

/**
 * Feed lists name games by gindex (data "home", "channels"); the answers carry the games from
 * "games". Lists are sorted by sort type and paged with page (from 1) and limit.
 */
final class HomeRoutes {
    private static final String INDEX = API + "index/v1/index/";

    private HomeRoutes() {
    }

    static void register(final StandInServer s) {
        s.path(INDEX + "first_screen", (p, d) -> {
            JsonObject home = d.getAsJsonObject("home");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("slides", s.fill(home.get("slides")));
            r.put("record_games", games(s, MyGamesRoutes.latest(d, s.uidOf(p.get("token")), "browsed")));
            r.put("ranks", s.fill(home.get("ranks")));
            r.put("games", games(s, byIds(d, home.getAsJsonArray("editor_picks"))));
            JsonObject free = s.fill(home.get("free")).getAsJsonObject();
            free.add("games", games(s, byIds(d, free.getAsJsonArray("games"))));
            r.put("types", free);
            r.put("recommends", games(s, byIds(d, home.getAsJsonArray("recommends"))));
            r.put("specials", s.fill(home.get("specials")));
            return ok(r);
        });
        s.path(INDEX + "second_screen", (p, d) -> {
            String type = p.getOrDefault("type", "0");
            if (!"0".equals(type)) {
                return ok(batch(s, d, type, num(p, "sort_type", 0), num(p, "page", 1), num(p, "limit", 10)));
            }
            JsonObject home = d.getAsJsonObject("home");
            List<JsonObject> rank = all(d);
            rank.sort(Comparator.comparingInt((JsonObject g) -> g.get("flowers").getAsInt()).reversed());
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("adverts", s.fill(home.get("adverts")));
            r.put("classic", batch(s, d, "2", 0, 1, 10));
            r.put("complete", batch(s, d, "3", 0, 1, 10));
            r.put("rank_list", games(s, rank));
            r.put("rank_more", s.baseUrl() + "page/rank");
            r.put("activities", s.fill(home.get("albums")));
            return ok(r);
        });
        s.path(INDEX + "third_screen", (p, d) -> {
            JsonObject channel = channel(d, p.get("tid"));
            if (channel == null) {
                return StandInServer.fail(0, "no such channel");
            }
            int type = num(p, "type", 0);
            int pageType = num(p, "page_type", 0);
            int page = num(p, "page", 1);
            int limit = num(p, "limit", 10);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject g : all(d)) {
                if (g.getAsJsonArray("tags").contains(channel.get("tag"))
                        && (type != 3 || g.get("complete_flag").getAsInt() == 1)) {
                    all.add(g);
                }
            }
            sortChannel(all, type);
            List<JsonObject> editor = byIds(d, channel.getAsJsonArray("editor"));
            Map<String, Object> r = new LinkedHashMap<>();
            if (pageType != 1) {
                List<JsonObject> part = page(editor, page, limit);
                r.put("editor_list", games(s, part));
                r.put("editor_end", page * limit >= editor.size() ? 1 : 0);
            }
            if (pageType != 2) {
                r.put("all_list", games(s, page(all, page, limit)));
                r.put("all_end", page * limit >= all.size() ? 1 : 0);
            }
            return ok(r);
        });
        s.path(INDEX + "four_screen", (p, d) -> {
            List<JsonObject> more = all(d);
            more.removeAll(byIds(d, d.getAsJsonObject("home").getAsJsonArray("editor_picks")));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("more_games", games(s, more));
            return ok(r);
        });
        s.path(INDEX + "axe_icon", (p, d) -> ok(s.fill(d.get("float"))));
        s.path(API + "notice/v1/notice/get_index_offical_notice", (p, d) -> {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("notice", s.fill(d.get("notice")));
            return ok(r);
        });
        s.action("get_user_custom_tag_list", (p, d) -> {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("all", s.fill(d.get("channels")));
            JsonArray mine = new JsonArray();
            for (JsonElement tid : chosen(d, owner(s, p))) {
                mine.add(s.fill(channel(d, tid.getAsString())));
            }
            r.put("mine", mine);
            return ok(r);
        });
        s.action("set_user_custom_tag_list", (p, d) -> {
            JsonArray tids = new JsonArray();
            for (String tid : p.getOrDefault("tids", "").split(",")) {
                if (channel(d, tid) == null) {
                    return StandInServer.fail(0, "no such channel: " + tid);
                }
                tids.add(tid);
            }
            if (tids.size() == 0) {
                return StandInServer.fail(0, "no channel chosen");
            }
            d.getAsJsonObject("custom_channels").add(owner(s, p), tids);
            return ok(null);
        });
        s.path("cfgurl/search_api_url", (p, d) -> {
            String word = p.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : all(d)) {
                String text = (g.get("name").getAsString() + " " + g.get("author_name").getAsString() + " "
                        + g.get("tags").toString()).toLowerCase(Locale.ROOT);
                if (!word.isEmpty() && text.contains(word)) {
                    found.add(g);
                }
            }
            JsonArray games = new JsonArray();
            for (JsonObject g : page(found, num(p, "page", 1), num(p, "limit", 10))) {
                JsonObject o = new JsonObject();
                o.add("gindex", g.get("gindex"));
                o.add("name", g.get("name"));
                o.add("author_name", g.get("author_name"));
                o.add("description", g.get("description"));
                o.add("word_num", g.get("word_num"));
                o.add("flower", g.get("flowers"));
                o.add("size", g.get("size"));
                o.add("version", g.get("version"));
                o.add("flower_unlock_num", g.get("flower_unlock_num"));
                games.add(o);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("count", found.size());
            r.put("games", games);
            for (JsonElement e : d.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (!word.isEmpty() && (u.get("nickname").getAsString().toLowerCase(Locale.ROOT).contains(word)
                        || u.get("username").getAsString().toLowerCase(Locale.ROOT).contains(word))) {
                    Map<String, Object> author = new LinkedHashMap<>();
                    author.put("uname", u.get("nickname").getAsString());
                    author.put("uid", u.get("uid").getAsString());
                    r.put("author", author);
                    break;
                }
            }
            return ok(r);
        });
    }

    /** The channels a user (or a guest token) shows, else the default list (key ""). */
    private static JsonArray chosen(JsonObject d, String owner) {
        JsonObject custom = d.getAsJsonObject("custom_channels");
        return custom.has(owner) ? custom.getAsJsonArray(owner) : custom.getAsJsonArray("");
    }

    private static String owner(StandInServer s, Map<String, String> p) {
        String uid = s.uidOf(p.get("token"));
        return uid != null ? "uid:" + uid : "token:" + p.getOrDefault("token", "");
    }

    /** A page of the classic ("2": data home.classic) or complete ("3": completed games) picks. */
    private static JsonObject batch(StandInServer s, JsonObject d, String type, int sort, int page, int limit) {
        List<JsonObject> list;
        if ("2".equals(type)) {
            list = byIds(d, d.getAsJsonObject("home").getAsJsonArray("classic"));
        } else {
            list = new ArrayList<>();
            for (JsonObject g : all(d)) {
                if (g.get("complete_flag").getAsInt() == 1) {
                    list.add(g);
                }
            }
        }
        if (sort == 0) {
            list.sort(Comparator.comparingInt((JsonObject g) -> g.get("gindex").getAsInt()).reversed());
        } else if (sort == 1) {
            list.sort(Comparator.comparingInt((JsonObject g) -> g.get("flowers").getAsInt()).reversed());
        } else if (sort == 2) {
            list.sort(Comparator.comparingInt((JsonObject g) -> g.get("rainbow").getAsInt()).reversed());
        } else {
            Collections.shuffle(list, new Random(7));
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("page", page);
        entry.addProperty("sort_type", sort);
        entry.addProperty("last_page", page * limit >= list.size());
        JsonObject r = new JsonObject();
        r.add("entry", entry);
        r.add("games", games(s, page(list, page, limit)));
        return r;
    }

    /** Channel sorts: 0 flowers, 1 updated (version), 2 random, 3 completed (flowers). */
    private static void sortChannel(List<JsonObject> list, int type) {
        if (type == 1) {
            list.sort(Comparator.comparingInt((JsonObject g) -> g.get("version").getAsInt()).reversed());
        } else if (type == 2) {
            Collections.shuffle(list, new Random(7));
        } else {
            list.sort(Comparator.comparingInt((JsonObject g) -> g.get("flowers").getAsInt()).reversed());
        }
    }

    private static JsonObject channel(JsonObject d, String tid) {
        for (JsonElement e : d.getAsJsonArray("channels")) {
            if (e.getAsJsonObject().get("tid").getAsString().equals(tid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> all(JsonObject d) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("games")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static List<JsonObject> byIds(JsonObject d, JsonArray ids) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : ids) {
            for (JsonObject g : all(d)) {
                if (g.get("gindex").getAsInt() == id.getAsInt()) {
                    list.add(g);
                }
            }
        }
        return list;
    }

    private static <T> List<T> page(List<T> list, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + limit));
    }

    /** Games in the form the feed lists read. */
    private static JsonArray games(StandInServer s, List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject g : list) {
            JsonObject o = new JsonObject();
            o.addProperty("gindex", g.get("gindex").getAsString());
            o.add("gname", g.get("name"));
            o.add("author_uname", g.get("author_name"));
            o.add("real_thumb", s.fill(g.get("cover")));
            o.addProperty("word_num", g.get("word_num").getAsString());
            o.addProperty("complete_flag", g.get("complete_flag").getAsString());
            o.addProperty("is_finish", g.get("complete_flag").getAsInt() == 1);
            a.add(o);
        }
        return a;
    }

    private static int num(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (Exception e) {
            return def;
        }
    }
}
