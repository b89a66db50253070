package com.velnelia.opalyer.homepager.self.gameshop;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.velnelia.opalyer.Data.DWebConfig;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.Data.UrlParam;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;

import java.util.HashMap;

/**
 * Shop helpers: the goods kinds of the config catalogue, the rainbow-coin balance check and the
 * shop's server calls (a GET, or a signed POST for what changes the account).
 */
public class GameShopUtil {

    /** Goods type of the goods bought by count (flowers or rainbow coins). */
    public static final int TYPE_COUNT = 7;

    /**
     * The config type of the goods, or -1 when the catalogue lacks it.
     */
    public static int getGoodsType(String goodsId) {
        if (MyApplication.webConfig != null && MyApplication.webConfig.goods != null) {
            for (DWebConfig.GoodsBean goods : MyApplication.webConfig.goods) {
                if (goods.goodsId.equals(goodsId)) {
                    return goods.type;
                }
            }
        }
        return -1;
    }

    /**
     * What an order credits: for goods bought by count, coinType as given (0 flowers, 1 rainbow
     * coins); 2 for any other goods (a basket).
     */
    public static int getCoinType(String goodsId, int coinType) {
        return getGoodsType(goodsId) == TYPE_COUNT ? coinType : 2;
    }

    public static int getChargeType(String goodsId, int mode) {
        return getCoinType(goodsId, mode);
    }

    /**
     * A price in yuan can be paid with rainbow coins (one coin a yuan) when the balance covers it.
     */
    public static boolean isValidPrice(int price) {
        return price > 0 && MyApplication.utilityData.login.restRainbow >= price;
    }

    /**
     * The rainbow-coin row's note (not enough coins) hides while the balance covers the price.
     */
    public static boolean shouldHideContent(int price) {
        return isValidPrice(price);
    }

    /**
     * The session's account is loaded (logged in with a user id).
     */
    public static boolean isUserInfoReady() {
        return MyApplication.utilityData.login.isLogin && !TextUtils.isEmpty(MyApplication.utilityData.login.uid);
    }

    public static DResult get(String url, HashMap<String, String> params) throws Exception {
        params.put(UrlParam.TOKEN_KEY, MyApplication.utilityData.login.token);
        return new DefaultHttp().createGet().url(url).setParam(params).getResultSyn();
    }

    public static DResult post(String url, String action, HashMap<String, String> params) throws Exception {
        String token = MyApplication.utilityData.login.token;
        params.put(UrlParam.TOKEN_KEY, token);
        String express = UrlParam.getHashValues(UrlParam.getBaseUrlInfo(token, "", action, System.currentTimeMillis() / 1000));
        return new DefaultHttp().createPostEncrypt().url(url).setExpress(express).setParam(params).getResultSyn();
    }

    /**
     * The data of a successful answer as the given bean, else null.
     */
    public static <T> T dataAs(DResult result, Class<T> type) {
        if (result == null || !result.isSuccess() || result.getData() == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(result.getData()), type);
    }
}
