// Stands in for the server's game-download and online-play calls: a game's file list (from the
// game's "files" in the data, served from res/), the official-dubbing check (which the online
// player asks before each start: it records the game as tried by the user) and group creation.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DownloadRoutes {

    private static final String WMOD = "wmodapi/interapi/v3/game/";

    static void register(StandInServer s) {
        s.path(StandInServer.API + "game/v2/gameinfo/game_down_info", (p, d) -> {
            JsonObject game = game(d, p.get("gindex"));
            if (game == null || !game.has("files")) {
                return StandInServer.fail(0, "no files for this game");
            }
            List<Map<String, Object>> files = new ArrayList<>();
            long total = 0;
            for (JsonElement path : game.getAsJsonArray("files")) {
                File file = new File(s.resDir(), path.getAsString());
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("url", s.baseUrl() + "res/" + path.getAsString());
                f.put("size", file.length());
                files.add(f);
                total += file.length();
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("gindex", game.get("gindex").getAsInt());
            info.put("version", game.get("version").getAsString());
            info.put("high_size", "0");
            info.put("low_size", String.valueOf(total));
            info.put("quality_oph", "0");
            info.put("quality_opl", "1");
            info.put("files", files);
            return StandInServer.ok(info);
        });
        s.path(WMOD + "check_game_offical_audio", (p, d) -> {
            JsonObject game = game(d, p.get("gindex"));
            if (game == null) {
                return StandInServer.fail(0, "no such game");
            }
            MyGamesRoutes.record(s, d, p.get("token"), game, true);
            Map<String, Object> open = new LinkedHashMap<>();
            open.put("isopen", game.has("wmod_id"));
            open.put("modid", game.has("wmod_id") ? game.get("wmod_id").getAsInt() : 0);
            return StandInServer.ok(open);
        });
        s.path(WMOD + "create_group", (p, d) -> {
            JsonObject game = game(d, p.get("gindex"));
            if (game == null || !game.has("wmod_id") || !game.get("wmod_id").getAsString().equals(p.get("wid"))) {
                return StandInServer.fail(0, "this game has no such dubbing mod");
            }
            if (!d.has("groups")) {
                d.add("groups", new JsonArray());
            }
            JsonArray groups = d.getAsJsonArray("groups");
            JsonObject group = new JsonObject();
            group.addProperty("group_id", String.valueOf(groups.size() + 1));
            group.addProperty("group_ver", "1");
            group.addProperty("group_name", game.get("name").getAsString());
            group.addProperty("gindex", game.get("gindex").getAsString());
            group.addProperty("wid", p.get("wid"));
            group.addProperty("group_time", String.valueOf(System.currentTimeMillis() / 1000));
            group.addProperty("uid", s.uidOf(p.get("token")));
            groups.add(group);
            return StandInServer.ok(group);
        });
    }

    private static JsonObject game(JsonObject data, String gindex) {
        for (JsonElement g : data.getAsJsonArray("games")) {
            if (g.getAsJsonObject().get("gindex").getAsString().equals(gindex)) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }
}
