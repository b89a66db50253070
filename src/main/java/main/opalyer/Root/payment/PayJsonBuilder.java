/*
 * Builds the JSON string for a purchase. The caller's shop info is stored under a key named after
 * the purchase type, next to the type, a huawei flag that is always false, the game index and the
 * game name. For example, type "flower" gives
 * {"type":"flower","huawei":false,"gindex":…,"gname":…,"flower":{…}}.
 */
package main.opalyer.Root.payment;

import com.velnelia.opalyer.MyApplication;

import org.json.JSONObject;


public class PayJsonBuilder {
    /***
     * 拼接支付信息JSON
     *
     * @param gameIndex
     * @param gameName
     * @param shopinfo
     * @return
     */
    public static String buildPayJson(String gameIndex, String gameName, String type, JSONObject shopinfo) {
        String jsonstring = "";
        try {
            // A null shopinfo becomes an empty object. A non-null one is changed in place, because
            // put adds the two balance keys to the caller's object.
            if (shopinfo == null)
                shopinfo = new JSONObject();
            int restFlowers = 0;
            try {
                // If login.restFlowers is not a parseable integer, accountFlowers falls back to 0
                // instead of aborting the build.
                restFlowers = Integer.parseInt(MyApplication.utilityData.login.restFlowers);
            } catch (Exception e) {
                e.printStackTrace();
            }
            shopinfo.put("accountFlowers", restFlowers);
            shopinfo.put("rainbowCoin", MyApplication.utilityData.login.restRainbow);

            JSONObject objectShopInfo = new JSONObject();
            objectShopInfo.put("type", type);
            objectShopInfo.put("huawei", false);
            objectShopInfo.put("gindex", gameIndex);
            objectShopInfo.put("gname", gameName);

            objectShopInfo.put(type, shopinfo);

            jsonstring = objectShopInfo.toString();

        } catch (Exception e) {
            // Any failure before toString leaves the result as an empty string, so callers must
            // treat "" as a failed build.
            e.printStackTrace();
        }


        return jsonstring;
    }
}
