// Stands in for the server's start-up call: the splash advert.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.StandInServer.API;
import static standin.StandInServer.ok;

/**
 * The splash advert is the first of data "splash_ads" for the asked platform and type that has
 * not expired (etime, seconds); with none, the data is empty.
 */
final class StartRoutes {

    private StartRoutes() {
    }

    static void register(final StandInServer s) {
        s.path(API + "ad/v2/ad/get_box_ad_info", (p, d) -> {
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement e : d.getAsJsonArray("splash_ads")) {
                JsonObject ad = e.getAsJsonObject();
                if (ad.get("platform").getAsString().equals(p.get("platform")) && ad.get("type").getAsString().equals(p.get("type"))
                        && ad.get("etime").getAsLong() > now) {
                    return ok(s.fill(ad));
                }
            }
            return ok(new JsonObject());
        });
    }
}
