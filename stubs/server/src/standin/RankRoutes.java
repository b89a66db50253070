// Stands in for the server's rank lists (games by measure and time range, the weekly peak list,
// investors and their games, roles), favourites, follows, the welfare tags and the server time.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class RankRoutes {
    /** Rows per page of every rank list. */
    static final int PAGE = 3;
    private static final String[] WINDOWS = {"week", "month", "all"};

    static void register(StandInServer s) {
        s.path(StandInServer.API + "game/v2/rank/get_all_rank_info", (p, d) -> rank(s, p, d));
        s.path(StandInServer.API + "game/v2/rank/get_user_invest_game_list", (p, d) -> {
            List<Object> games = new ArrayList<>();
            for (JsonElement g : investorGames(rank(d), p.get("period"), num(p.get("uid")))) {
                JsonArray pair = g.getAsJsonArray();
                Map<String, Object> game = new LinkedHashMap<>();
                JsonObject info = game(d, pair.get(0).getAsInt());
                game.put("game_id", pair.get(0).getAsInt());
                game.put("game_name", info.get("name").getAsString());
                game.put("cover_url", s.fill(info.get("cover")).getAsString());
                game.put("income", pair.get(1).getAsInt());
                games.add(game);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("total_count", games.size());
            r.put("game_list", page(games, num(p.get("page"))));
            return StandInServer.ok(r);
        });
        s.path(StandInServer.API + "tag/v2/tag/get_welfare_zone_tag", (p, d) -> welfare(s, d, "tags"));
        s.path(StandInServer.API + "free/v1/free/get_free_link", (p, d) -> welfare(s, d, "free"));
        s.action("get_server_time", (p, d) -> {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("timestamp", System.currentTimeMillis() / 1000);
            return StandInServer.ok(r);
        });
    }

    private static Object rank(StandInServer s, Map<String, String> p, JsonObject d) {
        JsonObject rank = rank(d);
        int type = num(p.get("type"));
        String period = p.get("period") == null ? "" : p.get("period");
        String uid = s.uidOf(p.get("token"));
        List<Object> rows = new ArrayList<>();
        Map<String, Object> r = new LinkedHashMap<>();
        if (type == 10) {
            rows.addAll(roles(s, d, "month".equals(period) ? 1 : 0));
        } else if (type == 4) {
            r.put("periods", rank.get("months"));
            r.put("intro", rank.get("invest_intro"));
            rows.addAll(investors(s, d, period.isEmpty() ? lastKey(rank.getAsJsonArray("months")) : period, uid));
        } else if (type == 5) {
            r.put("periods", rank.get("weeks"));
            rows.addAll(peak(s, d, period.isEmpty() ? lastKey(rank.getAsJsonArray("weeks")) : period, rankedGames(d, p)));
        } else {
            rows.addAll(games(s, d, p, type, uid));
        }
        int page = num(p.get("page"));
        r.put("list", page(rows, page));
        r.put("is_last_page", page * PAGE >= rows.size());
        return StandInServer.ok(r);
    }

    /** Games of the list's pool ranked by the measure of rank_type over the period's window. */
    private static List<Object> games(StandInServer s, JsonObject d, Map<String, String> p, int type, String uid) {
        JsonObject stats = rank(d).getAsJsonObject("stats");
        String filter = p.get("filter") == null ? "" : p.get("filter");
        String measure = measure(p.get("rank_type"));
        int w = 2;
        for (int i = 0; i < WINDOWS.length; i++) {
            if (WINDOWS[i].equals(p.get("period"))) {
                w = i;
            }
        }
        JsonArray played = uid == null ? new JsonArray() : user(d, uid).has("played") ? user(d, uid).getAsJsonArray("played") : new JsonArray();
        JsonArray fresh = rank(d).getAsJsonArray("new");
        List<JsonObject> pool = new ArrayList<>();
        for (JsonObject g : rankedGames(d, p)) {
            boolean finished = g.get("complete_flag").getAsInt() == 1;
            if ((type == 2 && !fresh.contains(g.get("gindex"))) || (type == 3 && !finished)
                    || (filter.contains("finished") && !finished)
                    || (filter.contains("no_player") && played.contains(g.get("gindex")))) {
                continue;
            }
            pool.add(g);
        }
        final int window = w;
        pool.sort((a, b) -> count(stats, b, measure, window) - count(stats, a, measure, window));
        List<Object> rows = new ArrayList<>();
        for (JsonObject g : pool) {
            Map<String, Object> row = gameRow(s, g);
            row.put("flower_count", String.valueOf(count(stats, g, "flowers", window)));
            row.put("popularity", String.valueOf(count(stats, g, "popularity", window)));
            row.put("praise_count", String.valueOf(count(stats, g, "likes", window)));
            row.put("comment_count", String.valueOf(count(stats, g, "comments", window)));
            row.put("share_count", count(stats, g, "shares", window));
            row.put("is_new", fresh.contains(g.get("gindex")));
            rows.add(row);
        }
        return rows;
    }

    /** The week's list, of the games in pool, with each one's best rank and weeks on the list over all weeks. */
    private static List<Object> peak(StandInServer s, JsonObject d, String week, List<JsonObject> pool) {
        JsonObject peak = rank(d).getAsJsonObject("peak");
        List<Object> rows = new ArrayList<>();
        JsonArray list = only(peak.get(week), pool);
        for (int i = 0; i < list.size(); i++) {
            JsonArray entry = list.get(i).getAsJsonArray();
            int best = i + 1;
            int weeks = 0;
            for (Map.Entry<String, JsonElement> other : peak.entrySet()) {
                JsonArray o = only(other.getValue(), pool);
                for (int j = 0; j < o.size(); j++) {
                    if (o.get(j).getAsJsonArray().get(0).equals(entry.get(0))) {
                        best = Math.min(best, j + 1);
                        weeks++;
                    }
                }
            }
            Map<String, Object> row = gameRow(s, game(d, entry.get(0).getAsInt()));
            row.put("rank_number", i + 1);
            row.put("rank_position", best);
            row.put("weekly_flowers", weeks);
            row.put("flower_count", entry.get(1).getAsString());
            rows.add(row);
        }
        return rows;
    }

    /** The month's investors ranked by the flowers they put into games. */
    private static List<Object> investors(StandInServer s, JsonObject d, String month, String uid) {
        JsonObject rank = rank(d);
        JsonArray list = rank.getAsJsonObject("investors").has(month) ? rank.getAsJsonObject("investors").getAsJsonArray(month) : new JsonArray();
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : list) {
            sorted.add(e.getAsJsonObject());
        }
        sorted.sort((a, b) -> income(b) - income(a));
        JsonArray follows = uid != null && user(d, uid).has("follows") ? user(d, uid).getAsJsonArray("follows") : new JsonArray();
        List<Object> rows = new ArrayList<>();
        for (JsonObject inv : sorted) {
            JsonObject u = user(d, inv.get("uid").getAsString());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", u.get("uid").getAsInt());
            row.put("user_name", u.get("nickname").getAsString());
            row.put("avatar_url", s.fill(u.get("avatar")).getAsString());
            row.put("rank", rows.size() + 1);
            row.put("income", income(inv));
            row.put("game_count", inv.getAsJsonArray("games").size());
            row.put("attention_status", u.get("uid").getAsString().equals(uid) ? "0"
                    : follows.contains(u.get("uid")) ? "1" : "101");
            rows.add(row);
        }
        return rows;
    }

    /** Roles ranked by their likes of the week (window 0) or month (1). */
    private static List<Object> roles(StandInServer s, JsonObject d, int window) {
        List<JsonObject> roles = new ArrayList<>();
        for (JsonElement e : rank(d).getAsJsonArray("roles")) {
            roles.add(e.getAsJsonObject());
        }
        roles.sort((a, b) -> b.getAsJsonArray("likes").get(window).getAsInt() - a.getAsJsonArray("likes").get(window).getAsInt());
        List<Object> rows = new ArrayList<>();
        for (JsonObject role : roles) {
            JsonObject g = game(d, role.get("gindex").getAsInt());
            JsonObject u = user(d, g.get("author_uid").getAsString());
            Map<String, Object> author = new LinkedHashMap<>();
            author.put("uid", u.get("uid").getAsString());
            author.put("name", u.get("nickname").getAsString());
            author.put("avatar_url", s.fill(u.get("avatar")).getAsString());
            author.put("description", "");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("rank", rows.size() + 1);
            row.put("role_id", role.get("role_id").getAsInt());
            row.put("role_name", role.get("role_name").getAsString());
            row.put("role_image_url", s.fill(role.get("image")).getAsString());
            row.put("like_count", role.getAsJsonArray("likes").get(window).getAsInt());
            row.put("game_id", g.get("gindex").getAsString());
            row.put("game_name", g.get("name").getAsString());
            row.put("author", author);
            row.put("voices", role.get("voices"));
            rows.add(row);
        }
        return rows;
    }

    /** The games a list ranks: the channel's (tid), or all when tid names no channel (site-wide). */
    private static List<JsonObject> rankedGames(JsonObject d, Map<String, String> p) {
        JsonObject ch = ChannelRoutes.channel(d, p);
        if (ch != null) {
            return ChannelRoutes.games(d, ch);
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("games")) {
            all.add(e.getAsJsonObject());
        }
        return all;
    }

    /** The entries of a stored [gindex, count] list (none if absent) whose game is in pool. */
    private static JsonArray only(JsonElement list, List<JsonObject> pool) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list == null ? new JsonArray() : list.getAsJsonArray()) {
            for (JsonObject g : pool) {
                if (g.get("gindex").equals(e.getAsJsonArray().get(0))) {
                    out.add(e);
                }
            }
        }
        return out;
    }

    private static Object welfare(StandInServer s, JsonObject d, String key) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("list", s.fill(d.getAsJsonObject("welfare").get(key)));
        return StandInServer.ok(r);
    }

    private static Map<String, Object> gameRow(StandInServer s, JsonObject g) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("game_id", g.get("gindex").getAsString());
        row.put("game_name", g.get("name").getAsString());
        row.put("author", g.get("author_name").getAsString());
        row.put("cover_url", s.fill(g.get("cover")).getAsString());
        row.put("tag", g.getAsJsonArray("tags").get(0).getAsString());
        row.put("word_count", g.get("word_num").getAsLong());
        row.put("is_finished", g.get("complete_flag").getAsInt() == 1);
        return row;
    }

    private static JsonArray investorGames(JsonObject rank, String month, int uid) {
        JsonObject all = rank.getAsJsonObject("investors");
        if (month != null && all.has(month)) {
            for (JsonElement e : all.getAsJsonArray(month)) {
                if (e.getAsJsonObject().get("uid").getAsInt() == uid) {
                    return e.getAsJsonObject().getAsJsonArray("games");
                }
            }
        }
        return new JsonArray();
    }

    private static int income(JsonObject investor) {
        int sum = 0;
        for (JsonElement g : investor.getAsJsonArray("games")) {
            sum += g.getAsJsonArray().get(1).getAsInt();
        }
        return sum;
    }

    private static int count(JsonObject stats, JsonObject game, String measure, int window) {
        JsonObject g = stats.getAsJsonObject(game.get("gindex").getAsString());
        return g == null ? 0 : g.getAsJsonArray(measure).get(window).getAsInt();
    }

    private static String measure(String rankType) {
        switch (rankType == null ? "1" : rankType) {
            case "2": return "popularity";
            case "6": return "shares";
            case "7": return "comments";
            case "8": return "likes";
            default: return "flowers";
        }
    }

    private static String lastKey(JsonArray years) {
        JsonArray periods = years.get(years.size() - 1).getAsJsonObject().getAsJsonArray("months");
        return periods.get(periods.size() - 1).getAsJsonObject().get("key").getAsString();
    }

    private static List<Object> page(List<Object> rows, int page) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * PAGE);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE, rows.size())));
    }

    private static JsonObject game(JsonObject d, int gindex) {
        for (JsonElement e : d.getAsJsonArray("games")) {
            if (e.getAsJsonObject().get("gindex").getAsInt() == gindex) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no game " + gindex);
    }

    private static JsonObject user(JsonObject d, String uid) {
        for (JsonElement e : d.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no user " + uid);
    }

    private static JsonObject rank(JsonObject d) {
        return d.getAsJsonObject("rank");
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }
}
