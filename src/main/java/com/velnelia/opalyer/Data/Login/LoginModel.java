/*
 * Wraps the session's server calls (token init, the log-ins, log-out, profile, reward, favourites,
 * flower basket, channel tags) and keeps the session on disk. Every call goes through post, which
 * adds the signed base parameters and the token, plus the device ids for log-ins, and sends an
 * encrypted POST. Answers are decoded by passing their data through Gson again, into typed classes
 * or a JSONObject, and copied into the DLogin passed in. In the read and log-in calls, a missing
 * or failed answer leaves that session unchanged. The cache file under PathBase is read by
 * getLocalInfo and readCache, written by logout and writeCache, and removed by clearCache and
 * resetLoginData.
 */
package com.velnelia.opalyer.Data.Login;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnelia.opalyer.Data.Login.data.FavGindex;
import com.velnelia.opalyer.Data.Login.data.LoginPaUtils;
import com.velnelia.opalyer.Data.Login.data.TokenData;
import com.velnelia.opalyer.Data.Login.data.UserInfoData;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DParamValue;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.Data.URLBusinessParam;
import com.velnelia.opalyer.NetWork.Data.UrlParam;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.business.login.thirdlogin.data.DThirdUserInfo;
import com.velnelia.opalyer.common.utils.DeviceInfo;
import com.velnelia.opalyer.homepager.first.hall.data.CustomData;
import com.velnelia.opalyer.homepager.self.gameshop.yibaopay.YibaoPayManager;
import com.velnelia.opalyer.homepager.self.userhp.data.LoginRewardData;
import com.velnelia.opalyer.util.BinaryCodec;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The session's server calls and its local cache. Signed calls go to webConfig.apiApart + path
 * (or apiBaseNew with an action); credentials travel in an "auth" field built like the other
 * signed forms of the app.
 */
public class LoginModel implements ImpLogin {
    private static final String TAG = "LoginModel";
    private static final String CACHE_FILE = "login.dat";
    /**
     * One Gson instance serves every conversion in this class.
     */
    private final Gson gson = new Gson();

    /**
     * The path is resolved on each call, so it follows PathBase after OrgConfigPath.init or a
     * storage move.
     */
    private static String cachePath() {
        return OrgConfigPath.PathBase + CACHE_FILE;
    }

    /**
     * Whole seconds since the epoch, used as the request stamp; 12,345 ms gives 12.
     */
    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * A signed POST of params to url, for the given action; null when the request fails.
     */
    DResult post(DLogin login, String url, String action, HashMap<String, String> params, boolean withDevice) {
        // No configuration yet or a null url gives null, the same as a failed request, so callers
        // handle both alike.
        if (MyApplication.webConfig == null || url == null) {
            return null;
        }
        long t = now();
        // withDevice picks the log-in variant of the base parameters, which also carries oneId.
        List<DParamValue> base = withDevice
                ? UrlParam.getBaseUrlInfoLogin(login.token, "", action, t, login.oneId)
                : UrlParam.getBaseUrlInfo(login.token, "", action, t);
        // Callers may pass null; the token is then the only form field.
        if (params == null) {
            params = new HashMap<>();
        }
        // The caller's own map gets the token entry, replacing any value already under that key.
        params.put(UrlParam.TOKEN_KEY, login.token);
        // The base parameters travel hashed as the express part and params as the form; any
        // exception is printed and turned into null.
        try {
            return new DefaultHttp().createPostEncrypt().url(url).setExpress(UrlParam.getHashValues(base))
                    .setParam(params).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private DResult postApart(DLogin login, String path, HashMap<String, String> params) {
        // The action is the path's last segment: "a/b/c" gives "c", and a path without '/' is used
        // whole, since lastIndexOf returns -1.
        String action = path.substring(path.lastIndexOf('/') + 1);
        // These calls never add the device ids, unlike the log-ins.
        return post(login, MyApplication.webConfig.apiApart + path, action, params, false);
    }

    private <T> T dataAs(DResult result, Class<T> type) {
        // The data arrives as a generic Gson value; serializing it and parsing it again maps it
        // onto type, and null data gives null.
        return gson.fromJson(gson.toJson(result.getData()), type);
    }

    /**
     * The signed credential form: the JSON of the given pairs plus the request stamp, encoded.
     */
    static String auth(long t, String... pairs) {
        JSONObject json = new JSONObject();
        try {
            // Strings are read as key, value pairs, and an odd trailing one is ignored: with five
            // strings, i takes 0 and 2, and 4 + 1 < 5 fails.
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                json.put(pairs[i], pairs[i + 1]);
            }
            // The stamp value goes in last, so it replaces any caller pair under the same key.
            json.put(LoginPaUtils.R_KEY, UrlParam.getMiS(t));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return UrlParam.EncrySign(json.toString());
    }

    private static void fillResult(DResult<Object> target, DResult source) {
        // A null source (no answer) reports status 0 and an empty message; a null target is
        // skipped.
        if (target != null) {
            target.setStatus(source == null ? 0 : source.getStatus());
            target.setMsg(source == null ? "" : source.getMsg());
        }
    }

    /**
     * Takes token, skey and uid from a log-in answer and marks the session logged in.
     */
    void applyToken(DLogin login, TokenData data) {
        // An empty token or skey, or a uid of zero or less, keeps the session's current value,
        // such as the token from tokeninit.
        if (data.token != null && data.token.length() > 0) {
            login.token = data.token;
        }
        if (data.skey != null && data.skey.length() > 0) {
            login.skey = data.skey;
        }
        if (data.uid > 0) {
            login.uid = String.valueOf(data.uid);
        }
        // These four fields are overwritten on every call, so a missing tips reads as "" and not
        // as the previous answer's.
        login.hpAdd = data.hpAdd;
        login.combo = data.combo;
        login.addFlowers = data.addflower;
        login.tips = data.tips == null ? "" : data.tips;
    }

    @Override
    public void getLocalInfo(DLogin loginho) {
        // The cache is read first, so saved device ids win and only missing ones are filled.
        readCache(loginho);
        if (loginho.device == null || loginho.device.length() == 0) {
            loginho.device = DeviceInfo.getDeviceCode();
        }
        if (loginho.oneId == null || loginho.oneId.length() == 0) {
            // Without a saved oneId, the device code serves for both.
            loginho.oneId = loginho.device;
        }
    }

    @Override
    public boolean resetLoginData() {
        // This clears the app-wide session, not a passed one; the cache file is deleted either way
        // and the result is always true.
        if (MyApplication.utilityData != null) {
            MyApplication.utilityData.login.loginExit();
        }
        clearCache();
        return true;
    }

    /**
     * Asks for a session token (a guest one until the user logs in). Returns the answer's status,
     * 0 when there was no answer.
     */
    @Override
    public int tokeninit(DLogin loginho) {
        HashMap<String, String> params = new HashMap<>();
        params.put(LoginPaUtils.DECIEC_CODE_KEY, loginho.device);
        params.put(LoginPaUtils.DECIEC_ID_KEY, loginho.oneId);
        // A null webConfig gives a null url, which post turns into null and this method into 0.
        DResult result = post(loginho, MyApplication.webConfig == null ? null
                        : MyApplication.webConfig.apiApart + URLBusinessParam.TOKEN_INIT,
                LoginPaUtils.TOKEN_INIT_ACTION, params, true);
        if (result == null) {
            return 0;
        }
        if (result.isSuccess()) {
            TokenData data = dataAs(result, TokenData.class);
            if (data != null) {
                // check() runs before the fields are read.
                data.check();
                if (data.token != null && data.token.length() > 0) {
                    loginho.token = data.token;
                }
                if (data.skey != null && data.skey.length() > 0) {
                    loginho.skey = data.skey;
                }
            }
        }
        // The status is returned on failure too, so callers can tell a refusal from 0 (no answer).
        return result.getStatus();
    }

    @Override
    public void clearCache() {
        // The delete result is ignored, so a missing file is not an error.
        new File(cachePath()).delete();
    }

    /**
     * Logs in with loginhttp's userName and passWord.
     */
    @Override
    public void login(DLogin loginhttp) {
        long t = now();
        HashMap<String, String> params = new HashMap<>();
        params.put(UrlParam.AUTH_KEY, auth(t, LoginPaUtils.USERNAME_KEY, loginhttp.userName,
                LoginPaUtils.PASSWORD_KEY, loginhttp.passWord, LoginPaUtils.DEVIEC_KEY, "android"));
        DResult result = post(loginhttp, MyApplication.webConfig.apiApart + URLBusinessParam.USER_QUICK_LOGIN,
                LoginPaUtils.ACTION_USER_QUICK_LOGIN, params, true);
        // A failure leaves isLogin and the tokens unchanged and is not reported to the caller.
        if (result != null && result.isSuccess()) {
            applyToken(loginhttp, dataAs(result, TokenData.class));
            loginhttp.isLogin = true;
        }
    }

    /**
     * Account log-in with name, password (cardId) and, where asked, the SMS code (mobile).
     */
    @Override
    public boolean loginRealName(DLogin dLogin, String name, String cardId, DResult<Object> resultTips, String mobile, String imei) {
        long t = now();
        HashMap<String, String> params = new HashMap<>();
        // This form also carries the action name and both device ids; mobile goes under the verify
        // key.
        params.put(UrlParam.AUTH_KEY, auth(t, "action", LoginPaUtils.REAL_NAME_SYSTEM_LOGIN_KEY,
                LoginPaUtils.USERNAME_KEY, name, LoginPaUtils.PASSWORD_KEY, cardId, LoginPaUtils.VERIFY_KEY, mobile,
                LoginPaUtils.DEVIEC_KEY, "android", LoginPaUtils.DECIEC_CODE_KEY, dLogin.device,
                LoginPaUtils.DECIEC_ID_KEY, dLogin.oneId));
        DResult result = post(dLogin, MyApplication.webConfig.apiApart + URLBusinessParam.REAL_NAME_SYSTEM_LOGIN,
                LoginPaUtils.REAL_NAME_SYSTEM_LOGIN_KEY, params, true);
        // The tips are filled before the check, so the caller gets the server's message on
        // failure, or status 0 and "" when no answer came.
        fillResult(resultTips, result);
        if (result == null || !result.isSuccess()) {
            return false;
        }
        applyToken(dLogin, dataAs(result, TokenData.class));
        dLogin.isLogin = true;
        // The name typed in is kept as userName, not a name from the answer.
        dLogin.userName = name;
        return true;
    }

    /**
     * Logs in with a third-party account; returns the answer's status (0 without an answer).
     */
    @Override
    public int loginThird(DLogin loginhttp, DThirdUserInfo oUserInfo, DResult<Object> resultTips) {
        long t = now();
        HashMap<String, String> params = new HashMap<>();
        params.put(UrlParam.AUTH_KEY, auth(t, LoginPaUtils.KEY_OPENID, oUserInfo.openId,
                LoginPaUtils.KEY_NICKNAME, oUserInfo.nickName, LoginPaUtils.KEY_FACENAME, oUserInfo.headPath,
                LoginPaUtils.KEY_BTYPE, oUserInfo.platPormType, LoginPaUtils.DEVIEC_KEY, "android"));
        DResult result = post(loginhttp, MyApplication.webConfig.apiApart + URLBusinessParam.ACTION_USER_QUICK_BINDING_LOGIN,
                "user_quick_binding_login", params, true);
        fillResult(resultTips, result);
        if (result == null) {
            return 0;
        }
        if (result.isSuccess()) {
            applyToken(loginhttp, dataAs(result, TokenData.class));
            loginhttp.isLogin = true;
        }
        // This is returned on failure too; 0 means only that no answer came.
        return result.getStatus();
    }

    /**
     * Tells the server, then closes the local session whatever it answered.
     */
    @Override
    public boolean logout(DLogin loginho) {
        HashMap<String, String> params = new HashMap<>();
        params.put(UrlParam.ACTION_KEY, LoginPaUtils.LOGOUT_KEY);
        // The action goes both into the form and to post for the signature.
        DResult result = post(loginho, MyApplication.webConfig.apiBaseNew, LoginPaUtils.LOGOUT_KEY, params, false);
        // The local session is closed and saved whatever the call returned, so the cache no longer
        // holds the log-in; the result reports only the server's answer.
        loginho.loginExit();
        writeCache(loginho);
        return result != null && result.isSuccess();
    }

    @Override
    public void getLoginReward(DLogin loginho) {
        // On failure, loginRewardData keeps its previous value.
        DResult result = postApart(loginho, URLBusinessParam.ACTION_GET_LOGIN_REWARD, null);
        if (result != null && result.isSuccess()) {
            loginho.loginRewardData = dataAs(result, LoginRewardData.class);
        }
    }

    @Override
    public void getFavGameGindexs(DLogin loginhttp) {
        DResult result = postApart(loginhttp, URLBusinessParam.ACTION_GET_FAV_GINDEX_LIST, null);
        // On failure, FavGame and its count stay as they were.
        if (result == null || !result.isSuccess()) {
            return;
        }
        FavGindex fav = dataAs(result, FavGindex.class);
        // Entries that are not numbers are logged and skipped: ["12","x","7"] gives [12, 7] and a
        // count of 2, and a missing list gives an empty one and 0.
        List<Integer> list = new ArrayList<>();
        if (fav != null && fav.getFav_list() != null) {
            for (String gindex : fav.getFav_list()) {
                try {
                    list.add(Integer.valueOf(gindex));
                } catch (NumberFormatException e) {
                    Logger.log(TAG, "bad gindex " + gindex);
                }
            }
        }
        loginhttp.FavGame = list;
        loginhttp.countFavGames = list.size();
    }

    /**
     * Copies a user_info answer into the session, then the account's money and level as the shop
     * reloads them (get_my_account_money).
     */
    private static void applyUserInfo(DLogin login, UserInfoData info) {
        login.uid = info.uid;
        login.userName = info.username;
        login.nickName = info.uname;
        login.facePath = info.avatar;
        login.restFlowers = info.rest_flower;
        login.restRainbow = info.rest_rainbow;
        login.flowersBasketRest = info.flowerbasket_rest;
        login.flowerBasketTimeline = info.flowerbas_timeline;
        login.VipTime = info.client_vip_timeline;
        login.editorFlag = info.editor_flag;
        login.author = info.author_flag;
        login.userHp = info.userHp;
        login.userMaxHp = info.userMaxHp;
        login.qinVipTimeline = info.qinVipTimeline;
        login.qinVipDay = info.qinVipDay;
        // A missing fav_list keeps the list and count set earlier, for instance by
        // getFavGameGindexs.
        if (info.fav_list != null) {
            login.FavGame = info.fav_list;
            login.countFavGames = info.fav_list.size();
        }
        YibaoPayManager.loadAccount();
    }

    private JSONObject dataJson(DResult result) throws Exception {
        // This throws when data is not a JSON object; null data serializes as "null", which also
        // throws, and callers catch it and return false.
        return new JSONObject(gson.toJson(result.getData()));
    }

    @Override
    public boolean getUserInfo(DLogin loginhttp, boolean isOther) {
        DResult result = postApart(loginhttp, URLBusinessParam.ACTION_USER_INFO_V2, null);
        if (result == null || !result.isSuccess()) {
            return false;
        }
        try {
            // If UserInfoData cannot be built from the data, nothing is copied and the method
            // returns false.
            applyUserInfo(loginhttp, new UserInfoData(dataJson(result)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean getUserInfo(DLogin loginhttp) {
        return getUserInfo(loginhttp, false);
    }

    @Override
    public boolean getBuybasket(DLogin loginho, boolean isOther) {
        DResult result = postApart(loginho, URLBusinessParam.GET_BASKET_FLOWER, null);
        if (result == null || !result.isSuccess()) {
            return false;
        }
        try {
            JSONObject data = dataJson(result);
            // optInt and optLong give 0 for a missing key, so an absent basket reads as empty
            // rather than failing.
            loginho.flowersBasketRest = data.optInt("flowerbasket_rest");
            loginho.flowerBasketTimeline = data.optLong("flowerbas_timeline");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean getBuybasket(DLogin loginho) {
        return getBuybasket(loginho, false);
    }

    /**
     * The user's info plus the list of games bought.
     */
    @Override
    public boolean getAppUserInfo(DLogin login) {
        DResult result = postApart(login, URLBusinessParam.APP_GET_USER_INFO, null);
        if (result == null || !result.isSuccess()) {
            return false;
        }
        try {
            JSONObject data = dataJson(result);
            applyUserInfo(login, new UserInfoData(data.optJSONObject(LoginPaUtils.USER_INFO_KEY)));
            // A missing paid-games array counts as 0 games.
            login.countBuyedGames = data.optJSONArray(LoginPaUtils.PAID_GAMES_KEY) == null ? 0
                    : data.optJSONArray(LoginPaUtils.PAID_GAMES_KEY).length();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The channel tags the user chose for the home feed (all tags and the chosen ones).
     */
    @Override
    public boolean getCustomChannel(DLogin login) {
        HashMap<String, String> params = new HashMap<>();
        // This call goes to apiBaseNew with the action in the form, not to an apiApart path.
        params.put(UrlParam.ACTION_KEY, "get_user_custom_tag_list");
        DResult result = post(login, MyApplication.webConfig.apiBaseNew, "get_user_custom_tag_list", params, false);
        if (result == null || !result.isSuccess()) {
            return false;
        }
        try {
            JSONObject data = dataJson(result);
            // A missing array becomes the text "null", which Gson parses to null, so the method
            // then returns false.
            login.kindsListAll = gson.fromJson(String.valueOf(data.optJSONArray("all")),
                    new TypeToken<List<CustomData>>() { }.getType());
            login.myKindsList = gson.fromJson(String.valueOf(data.optJSONArray("mine")),
                    new TypeToken<List<CustomData>>() { }.getType());
            return login.kindsListAll != null && login.myKindsList != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean readCache(DLogin loginho) {
        // No file means no saved session, and nothing is changed.
        if (!new File(cachePath()).exists()) {
            return false;
        }
        try {
            BinaryCodec codec = new BinaryCodec(cachePath());
            loginho.getData(codec);
            codec.close();
            // isUsedCache is set only after a read that did not throw.
            if (MyApplication.utilityData != null) {
                MyApplication.utilityData.isUsedCache = true;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void writeCache(DLogin loginho) {
        List<Byte> bytes = new ArrayList<>();
        // saveData fills the byte list that saveToFile then writes to the cache path.
        loginho.saveData(bytes);
        BinaryCodec.saveToFile(cachePath(), bytes);
    }
}
