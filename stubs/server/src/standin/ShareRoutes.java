// Stands in for the share-award actions: the award tiers, a game's share state for the user,
// and a reported share that earns the next tier's flowers (in hundredths, up to the user's
// flower limit) and points.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class ShareRoutes {

    private ShareRoutes() {
    }

    static void register(StandInServer s) {
        s.action("all_share_award_conf", (p, d) -> {
            JsonArray tiers = d.getAsJsonObject("share_award").getAsJsonArray("tiers");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("first", tiers.get(0));
            r.put("second", tiers.get(1));
            r.put("third", tiers.get(2));
            return StandInServer.ok(r);
        });
        s.action("share_award_conf", (p, d) -> StandInServer.ok(state(d, s.uidOf(p.get("token")), p.get("gindex"), 0, 0)));
        s.action("share_game", (p, d) -> {
            String uid = s.uidOf(p.get("token"));
            if (uid == null) {
                return StandInServer.fail(0, "Please log in first");
            }
            String gindex = p.get("gindex");
            JsonObject conf = d.getAsJsonObject("share_award");
            JsonArray tiers = conf.getAsJsonArray("tiers");
            int done = count(d, uid, gindex);
            int flower = 0;
            int score = 0;
            if (done < tiers.size()) {
                JsonObject tier = tiers.get(done).getAsJsonObject();
                int left = conf.get("max_flower").getAsInt() - received(d, uid);
                flower = Math.max(0, Math.min(tier.get("flower").getAsInt(), left));
                score = tier.get("score").getAsInt();
            }
            JsonObject share = new JsonObject();
            share.addProperty("uid", uid);
            share.addProperty("gindex", gindex);
            share.addProperty("channel", p.get("share_channel"));
            share.addProperty("flower", flower);
            share.addProperty("score", score);
            shares(d).add(share);
            return StandInServer.ok(state(d, uid, gindex, flower, score));
        });
    }

    /** DGameShare's shape: shares done on the game, the award given, the flower limit. */
    private static JsonObject state(JsonObject d, String uid, String gindex, int flower, int score) {
        JsonObject info = new JsonObject();
        info.addProperty("share_num", uid == null ? 0 : count(d, uid, gindex));
        info.addProperty("wild_flower_count", flower);
        info.addProperty("integral_count", score);
        int max = d.getAsJsonObject("share_award").get("max_flower").getAsInt();
        JsonObject shareMax = new JsonObject();
        shareMax.addProperty("maxFlower", max);
        shareMax.addProperty("getmax", uid != null && received(d, uid) >= max ? "1" : "0");
        JsonObject r = new JsonObject();
        r.add("integral_flower_info", info);
        r.add("share_max", shareMax);
        return r;
    }

    private static JsonArray shares(JsonObject d) {
        if (!d.has("shares")) {
            d.add("shares", new JsonArray());
        }
        return d.getAsJsonArray("shares");
    }

    private static int count(JsonObject d, String uid, String gindex) {
        int n = 0;
        for (JsonElement e : shares(d)) {
            JsonObject o = e.getAsJsonObject();
            if (uid.equals(o.get("uid").getAsString()) && String.valueOf(gindex).equals(o.get("gindex").getAsString())) {
                n++;
            }
        }
        return n;
    }

    private static int received(JsonObject d, String uid) {
        int sum = 0;
        for (JsonElement e : shares(d)) {
            JsonObject o = e.getAsJsonObject();
            if (uid.equals(o.get("uid").getAsString())) {
                sum += o.get("flower").getAsInt();
            }
        }
        return sum;
    }
}
