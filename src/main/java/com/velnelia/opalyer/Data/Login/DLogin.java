/*
 * Holds one user's login session and profile (token, keys, currency, VIP expiry, favourites,
 * flower and rainbow counters), and hands the network and cache work to an ImpLogin delegate that
 * reads and fills this object's fields. The constructor sets defaults and then loads local values
 * through the delegate. The state can be saved and restored in two ways: a Bundle keyed by the
 * *_KEY strings, or a flat byte list in a fixed field order that must be read back in exactly that
 * order. loginExit clears the session part in memory, and Clone copies a subset of fields into a
 * freshly loaded instance.
 */
package com.velnelia.opalyer.Data.Login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.util.BinaryCodec;
import com.velnelia.opalyer.business.localgame.data.DGameDataRe;
import com.velnelia.opalyer.business.login.thirdlogin.data.DThirdUserInfo;
import com.velnelia.opalyer.business.mybadge.data.DAdornBadge;
import com.velnelia.opalyer.homepager.first.hall.data.CustomData;
import com.velnelia.opalyer.homepager.self.userhp.data.LoginRewardData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DLogin {
    private String TAG = "DLogin";
    /**
     * Delegate for every network and cache operation, which is always passed this object. It is
     * created as a LoginModel in the constructor and created again in getData(Bundle), because a
     * Bundle cannot carry it.
     */
    private ImpLogin impLogin;

    public DAdornBadge adornBadge;
    public boolean isLogin;
    public boolean isRealName;
    public String tips;
    public int loginType;
    public int addFlowers;
    /**
     * 水果篮剩余的个数
     */
    public int flowersBasketRest;
    public String token;
    public String device;
    public String oneId;
    public String uid;
    public String userName;
    public String passWord;
    public int combo;
    /**
     * 魔晶
     */
    public int money;
    /**
     * 累积花费的魔晶
     */
    public int tatolmoney;
    public String author;
    /**
     * 魅力值
     */
    public String angel;
    public String facePath;
    public Bitmap faceBitmap;

    public String VipTime;

    public String skey;

    /**
     * The three counts are kept and persisted apart from the lists below, so they need not match
     * the list sizes.
     */
    public int countBuyedGames;//已购游戏数
    public int countFavGames;//已收藏游戏数
    public int countMyGame;//已发表游戏数

    /**
     * gameBuyedList and MyGame are not created by the constructor and may be null. saveData(List)
     * replaces a null list with an empty one, and getData(BinaryCodec) always builds new ones.
     */
    public List<DGameDataRe> gameBuyedList;
    public List<DGameDataRe> Favorites;
    public List<DGameDataRe> MyGame;
    /**
     * Game indexes as plain ints, searched by isFavListContains. Favorites holds the full
     * DGameDataRe records instead.
     */
    public List<Integer> FavGame;

    public String editorFlag;


    public int qinVipTimeline;
    public int qinVipDay;
    public int phoneVip;
    /**
     * 点赞恢复体力(分钟)
     */
    public int hpAdd;

    /**
     * 花朵收回
     **/
    public String restFlowers;
    /**
     * 彩虹花数量
     **/
    public int restRainbow;
    /**
     * 时间线
     **/
    public long flowerBasketTimeline;

    /**
     * 是否助理
     **/
    public boolean isAssistant;
    public String nickName;

    //我的汇章
    public int myHuiZhangCount;


    /**
     * 用户等级
     */
    public int userHp;

    /**
     * 最大经验值
     */
    public int userMaxHp;
    /**
     * 获取到用户全部的专题数据
     */
    public List<CustomData> kindsListAll;
    /**
     * 我的专题列表
     */
    public List<CustomData> myKindsList;

    public LoginRewardData loginRewardData;


    /**
     * Bundle keys used by saveData(Bundle) and getData(Bundle). Changing a key's text makes state
     * saved under the old text read back as the default value.
     */
    public final String addFlowers_KEY = "addFlowers";
    public final String flowersBasketRest_KEY = "flowersBasketRest";
    public final String token_KEY = "token";
    public final String skey_KEY = "skey";
    public final String device_KEY = "device";
    public final String oneId_KEY = "oneId";
    public final String uid_KEY = "uid";
    public final String combo_KEY = "combo";
    public final String userName_KEY = "userName";
    public final String money_KEY = "money";
    public final String tatolmoney_KEY = "tatolmoney";
    public final String author_KEY = "author";
    public final String phone_vip_KEY = "phone_vip";
    public final String angel_KEY = "angel";
    public final String facePath_KEY = "facePath";
    public final String faceBitmap_KEY = "faceBitmap";
    public final String VipTime_KEY = "VipTime";
    public final String gameBuyedList_KEY = "gameBuyedList";
    public final String Favorites_KEY = "Favorites";
    public final String MyGame_KEY = "MyGame";
    public final String FavGame_KEY = "FavGame";
    public final String buyedList_KEY = "buyedList";
    public final String countBuyedGames_KEY = "countBuyedGames";
    public final String countFavGames_KEY = "countFavGames";
    public final String countMyGame_KEY = "countMyGame";
    public final String restFlowers_KEY = "restFlowers";
    public final String flowerBasketTimeline_KEY = "flowerBasketTimeline";
    public final String restRainbow_KEY = "restRainbow";
    public final String isAssistant_KEY = "isAssistant";
    public final String kindsListAll_KEY = "kindsListAll";
    public final String myKindsList_KEY = "myKindsList";
    public final String nickName_KEY = "nickName";
    public final String myHuiZhangCount_KEY = "myHuiZhangCount";
    public final String editorFlag_KEY = "editorFlag";
    public final String isLogin_KEY = "isLogin";
    public final String isRealName_KEY = "isRealName";


    /**
     * impLogin must be assigned before getLocalInfo(this), since that call goes through it. Every
     * new DLogin, including the one Clone builds, therefore runs the local load. displayLog then
     * reports whatever was loaded.
     */
    public DLogin() {
        hpAdd = 0;
        tips = "";
        flowersBasketRest = 0;
        token = "";
        skey = "";
        oneId = "";
        money = 0;
        angel = "0";
        facePath = "";
        flowerBasketTimeline = 0;
        isAssistant = false;
        nickName = "";
        myHuiZhangCount = 0;
        editorFlag = "0";
        userHp = 0;
        userMaxHp = 0;
        loginType = -1;
        restFlowers = "0";
        Favorites = new ArrayList<>();
        FavGame = new ArrayList<>();
        impLogin = new LoginModel();
        kindsListAll = new ArrayList<>();
        myKindsList = new ArrayList<>();
        adornBadge = new DAdornBadge();
        getLocalInfo(this);
        displayLog();
    }

    public void getLocalInfo(DLogin login) {
        impLogin.getLocalInfo(this);
    }

    public int tokeninit() {
        return impLogin.tokeninit(this);
    }

    public boolean resetLoginData() {
        return impLogin.resetLoginData();
    }

    public void login() {

    }

    public boolean loginRealName(DLogin dLogin,String name, String cardId, DResult resultTips,String mobile, String imei) {
        return impLogin.loginRealName(dLogin,name, cardId, resultTips, mobile, imei);
    }

    public int loginThird(DLogin loginhttp, DThirdUserInfo thirdUserInfo, DResult<Object> resultTips) {
        return impLogin.loginThird(loginhttp, thirdUserInfo, resultTips);
    }

    public boolean logout() {
        return impLogin.logout(this);
    }

    /**
     * Clears only the in-memory user data. token, uid, device, oneId, money and nickName keep
     * their values. The lists are replaced rather than cleared, so any list reference taken
     * earlier still holds the old entries. VipTime "0" makes isVip return false.
     */
    public void loginExit() {
        userName = "";
        passWord = "";
        skey = "";
        VipTime = "0";
        countBuyedGames = 0;
        countFavGames = 0;
        countMyGame = 0;
        addFlowers = 0;
        Favorites = new ArrayList<>();
        FavGame = new ArrayList<>();
        kindsListAll = new ArrayList<>();
        myKindsList = new ArrayList<>();
        adornBadge = new DAdornBadge();
        isLogin = false;
    }

    public boolean getUserInfo() {
        return impLogin.getUserInfo(this);
    }

    public void getFavGameGindexs() {
        impLogin.getFavGameGindexs(this);
    }

    public boolean getBuybasket() {
        return impLogin.getBuybasket(this);
    }

    public void getLoginReward() {
        impLogin.getLoginReward(this);
    }

    public boolean getUserInfo(boolean isOther) {
        return impLogin.getUserInfo(this, isOther);
    }


    public boolean getBuybasket(boolean isOther) {
        return impLogin.getBuybasket(this, isOther);
    }

    public boolean getAppUserInfo() {
        return impLogin.getAppUserInfo(this);
    }

    public boolean getCustomChannel() {
        return impLogin.getCustomChannel(this);
    }

    public boolean readCache() {
        return impLogin.readCache(this);
    }

    public void writeCache() {
        impLogin.writeCache(this);
    }

    /**
     * Fields other than the token are logged as they are, and a null field prints as "null".
     */
    public void displayLog() {
        // the token is a secret, only log whether one is present
        String str = "token:" + (TextUtils.isEmpty(token) ? "" : "***") + "\n" +
                "device " + device + "\n" +
                "oneId " + oneId + "\n" +
                "uid " + uid + "\n" +
                "userName " + userName + "\n" +
                "isLogin " + isLogin + "\n";
        Logger.log(TAG, str);
    }


    /**
     * Parses gindex on each loop pass and compares it numerically with each unboxed int. For
     * example, with FavGame [12, 40], "40" gives true and "41" gives false. A non-numeric gindex
     * throws NumberFormatException, and a null FavGame throws NullPointerException; both are
     * caught and return false.
     */
    public boolean isFavListContains(String gindex) {
        try {
            if (FavGame == null) {
            }
            for (int wda : FavGame) {
                if (wda == Integer.valueOf(gindex)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Treats VipTime as an expiry in whole seconds. The current time is in milliseconds, so taking
     * the first 10 characters of its 13-digit decimal string drops the last three digits and
     * yields seconds. If VipTime is larger than that value, the result is true. VipTime "0" gives
     * false. A null or non-numeric VipTime makes Long.valueOf throw, which is caught and returns
     * false.
     */
    public boolean isVip() {
        boolean vip = false;
        try {
            String now = new Date().getTime() + "";
            Long l = Long.valueOf(VipTime + "");
            long l2 = Long.valueOf(now.substring(0, 10));
            if (l > l2) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return vip;

    }

    /**
     * Starts from new DLogin(), so any field not copied here (isLogin, combo, addFlowers, counts,
     * game lists, kind lists, badge, isAssistant) keeps the value from the constructor and local
     * load. FavGame is copied element by element into the new list, so later changes to one list
     * do not affect the other.
     */
    public DLogin Clone() {
        DLogin loginhttp = new DLogin();
        if (token != null)
            loginhttp.token = token;
        // An empty skey or an empty nickName is not copied, so the clone keeps the value its own
        // constructor loaded.
        if (!TextUtils.isEmpty(skey))
            loginhttp.skey = skey;
        if (device != null)
            loginhttp.device = device;
        if (oneId != null)
            loginhttp.oneId = oneId;
        if (uid != null)
            loginhttp.uid = uid;
        if (userName != null)
            loginhttp.userName = userName;
        loginhttp.money = money;
        loginhttp.tatolmoney = tatolmoney;
        if (author != null)
            loginhttp.author = author;
        loginhttp.phoneVip = phoneVip;
        if (angel != null)
            loginhttp.angel = angel;
        if (facePath != null)
            loginhttp.facePath = facePath;
        loginhttp.VipTime = VipTime;
        if (FavGame != null)
            for (int i = 0; i < FavGame.size(); i++) {
                loginhttp.FavGame.add(FavGame.get(i));
            }
        if (restFlowers != null) {
            loginhttp.restFlowers = restFlowers;
        }
        loginhttp.restRainbow = restRainbow;
        loginhttp.flowerBasketTimeline = flowerBasketTimeline;
        loginhttp.flowersBasketRest = flowersBasketRest;
        if (!nickName.equals("")) {
            loginhttp.nickName = nickName;
        }
        loginhttp.editorFlag = editorFlag;
        loginhttp.isRealName = isRealName;

        return loginhttp;
    }

    /**
     * Saves only primitive and string fields. The DGameDataRe lists, kind lists, badge, bitmap and
     * passWord are not stored. FavGame must be non-null at this point.
     */
    public void saveData(Bundle outState) {
        outState.putInt(addFlowers_KEY, addFlowers);
        outState.putInt(flowersBasketRest_KEY, flowersBasketRest);
        outState.putString(token_KEY, token);
        outState.putString(device_KEY, device);
        outState.putString(oneId_KEY, oneId);
        outState.putString(uid_KEY, uid);
        outState.putInt(combo_KEY, combo);
        outState.putString(userName_KEY, userName);
        outState.putInt(money_KEY, money);
        outState.putInt(tatolmoney_KEY, tatolmoney);
        outState.putString(author_KEY, author);
        outState.putInt(phone_vip_KEY, phoneVip);
        outState.putString(angel_KEY, angel);
        outState.putString(facePath_KEY, facePath);
        outState.putString(VipTime_KEY, VipTime);

        // Bundle has putIntArray but no method for a List of Integer, so FavGame is unboxed into
        // an int array. It goes under buyedList_KEY, and getData(Bundle) reads that key back into
        // FavGame.
        int[] tmpIntArray = new int[FavGame.size()];
        for (int i = 0; i < FavGame.size(); i++) {
            tmpIntArray[i] = FavGame.get(i);
        }
        outState.putIntArray(buyedList_KEY, tmpIntArray);
        outState.putInt(countBuyedGames_KEY, countBuyedGames);
        outState.putInt(countFavGames_KEY, countFavGames);
        outState.putInt(countMyGame_KEY, countMyGame);
        outState.putString(restFlowers_KEY, restFlowers);
        outState.putLong(flowerBasketTimeline_KEY, flowerBasketTimeline);
        outState.putInt(restRainbow_KEY, restRainbow);
        outState.putBoolean(isAssistant_KEY, isAssistant);
        outState.putString(nickName_KEY, nickName);
        outState.putInt(myHuiZhangCount_KEY, myHuiZhangCount);
        outState.putString(editorFlag_KEY, editorFlag);
        outState.putBoolean(isLogin_KEY, isLogin);
        outState.putBoolean(isRealName_KEY, isRealName);
        outState.putString(skey_KEY, skey);
    }

    /**
     * Mirror of saveData(Bundle): a missing key falls back to the default given on each line. It
     * expects the int array written by saveData, because the loop below walks it directly. Unlike
     * the constructor, it does not run getLocalInfo.
     */
    public void getData(Bundle savedInstanceState) {
        addFlowers = savedInstanceState.getInt(addFlowers_KEY, 0);
        flowersBasketRest = savedInstanceState.getInt(flowersBasketRest_KEY, 0);
        token = savedInstanceState.getString(token_KEY, "");
        device = savedInstanceState.getString(device_KEY, "");
        oneId = savedInstanceState.getString(oneId_KEY, "");
        uid = savedInstanceState.getString(uid_KEY, "");
        combo = savedInstanceState.getInt(combo_KEY, 0);
        userName = savedInstanceState.getString(userName_KEY, "");
        money = savedInstanceState.getInt(money_KEY, 0);
        tatolmoney = savedInstanceState.getInt(tatolmoney_KEY, 0);
        author = savedInstanceState.getString(author_KEY, "");
        phoneVip = savedInstanceState.getInt(phone_vip_KEY, 0);
        angel = savedInstanceState.getString(angel_KEY, "");
        facePath = savedInstanceState.getString(facePath_KEY, "");
        VipTime = savedInstanceState.getString(VipTime_KEY, "0");
        int[] tmpIntArray = savedInstanceState.getIntArray(buyedList_KEY);

        FavGame = new ArrayList<>();
        for (int t : tmpIntArray) {
            FavGame.add(t);
        }
        countBuyedGames = savedInstanceState.getInt(countBuyedGames_KEY, 0);
        countFavGames = savedInstanceState.getInt(countFavGames_KEY, 0);
        countMyGame = savedInstanceState.getInt(countMyGame_KEY, 0);
        restFlowers = savedInstanceState.getString(restFlowers_KEY, "0");
        flowerBasketTimeline = savedInstanceState.getLong(flowerBasketTimeline_KEY, 0);
        restRainbow = savedInstanceState.getInt(restRainbow_KEY, 0);
        isAssistant = savedInstanceState.getBoolean(isAssistant_KEY, false);
        nickName = savedInstanceState.getString(nickName_KEY, "");
        myHuiZhangCount = savedInstanceState.getInt(myHuiZhangCount_KEY);
        editorFlag = savedInstanceState.getString(editorFlag_KEY, "");
        isLogin = savedInstanceState.getBoolean(isLogin_KEY, false);
        isRealName = savedInstanceState.getBoolean(isRealName_KEY, false);
        skey = savedInstanceState.getString(skey_KEY, "");
        // Objects that saveData(Bundle) does not store are created again here, so the restored
        // instance can still reach the model and has non-null kind lists.
        impLogin = new LoginModel();
        kindsListAll = new ArrayList<>();
        myKindsList = new ArrayList<>();
        displayLog();
    }

    /**
     * Appends every persisted field to byteslist in a fixed order, which getData(BinaryCodec)
     * reads back with nothing in between. Any field added, removed or moved must change in both
     * methods, or every later field will be read wrongly.
     */
    public void saveData(List<Byte> byteslist) {
        BinaryCodec.writeInt(addFlowers, byteslist);
        BinaryCodec.writeInt(flowersBasketRest, byteslist);
        BinaryCodec.writeString(token, byteslist);
        BinaryCodec.writeString(device, byteslist);
        BinaryCodec.writeString(oneId, byteslist);
        BinaryCodec.writeString(uid, byteslist);
        BinaryCodec.writeInt(combo, byteslist);
        BinaryCodec.writeString(userName, byteslist);
        BinaryCodec.writeInt(money, byteslist);
        BinaryCodec.writeInt(tatolmoney, byteslist);
        BinaryCodec.writeString(author, byteslist);
        BinaryCodec.writeInt(phoneVip, byteslist);
        BinaryCodec.writeString(angel, byteslist);
        BinaryCodec.writeString(facePath, byteslist);
        BinaryCodec.writeString(VipTime, byteslist);
        // A null list becomes empty and is stored back on this object, so the length prefix is 0
        // and the reader builds an empty list. Each list is written as an int count followed by
        // that many entries.
        if (gameBuyedList == null) {
            gameBuyedList = new ArrayList<>();
        }
        int len = gameBuyedList.size();
        BinaryCodec.writeInt(len, byteslist);
        for (int i = 0; i < len; i++) {
            DGameDataRe data = gameBuyedList.get(i);
            // Each record writes its own fields, and the reader rebuilds it through
            // DGameDataRe.getData on the same codec.
            data.saveData(byteslist);
        }
        if (Favorites == null) {
            Favorites = new ArrayList<>();
        }
        len = Favorites.size();
        BinaryCodec.writeInt(len, byteslist);
        for (int i = 0; i < len; i++) {
            DGameDataRe data = Favorites.get(i);
            data.saveData(byteslist);
        }
        if (MyGame == null) {
            MyGame = new ArrayList<>();
        }
        len = MyGame.size();
        BinaryCodec.writeInt(len, byteslist);
        for (int i = 0; i < len; i++) {
            DGameDataRe data = MyGame.get(i);
            data.saveData(byteslist);
        }
        if (FavGame == null) {
            FavGame = new ArrayList<>();
        }
        len = FavGame.size();
        BinaryCodec.writeInt(len, byteslist);
        for (int i = 0; i < FavGame.size(); i++) {
            BinaryCodec.writeInt(FavGame.get(i), byteslist);
        }
        BinaryCodec.writeInt(countBuyedGames, byteslist);
        BinaryCodec.writeInt(countFavGames, byteslist);
        BinaryCodec.writeInt(countMyGame, byteslist);
        BinaryCodec.writeString(restFlowers, byteslist);
        // The timeline is stored as its decimal string rather than as a numeric write, for example
        // 0 becomes "0". getData parses it back with Long.valueOf.
        BinaryCodec.writeString("" + flowerBasketTimeline, byteslist);
        BinaryCodec.writeInt(restRainbow, byteslist);
        BinaryCodec.writeBoolean(isAssistant, byteslist);
        BinaryCodec.writeString(nickName, byteslist);
        BinaryCodec.writeInt(myHuiZhangCount, byteslist);
        BinaryCodec.writeString(editorFlag, byteslist);
        BinaryCodec.writeBoolean(isLogin, byteslist);
        BinaryCodec.writeBoolean(isRealName, byteslist);
        BinaryCodec.writeString(skey, byteslist);
    }

    /**
     * Each read call takes the next value from binaryCodec, so the order here must match
     * saveData(List) exactly. Each list is replaced with a new one sized by the count read before
     * it.
     */
    public void getData(BinaryCodec binaryCodec) {
        addFlowers = binaryCodec.readInt();
        flowersBasketRest = binaryCodec.readInt();
        token = binaryCodec.readString();
        device = binaryCodec.readString();
        oneId = binaryCodec.readString();
        uid = binaryCodec.readString();
        combo = binaryCodec.readInt();
        userName = binaryCodec.readString();
        money = binaryCodec.readInt();
        tatolmoney = binaryCodec.readInt();
        author = binaryCodec.readString();
        phoneVip = binaryCodec.readInt();
        angel = binaryCodec.readString();
        facePath = binaryCodec.readString();
        VipTime = binaryCodec.readString();
        int size = binaryCodec.readInt();
        gameBuyedList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            DGameDataRe data = new DGameDataRe();
            data.getData(binaryCodec);
            gameBuyedList.add(data);
        }
        size = binaryCodec.readInt();
        Favorites = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            DGameDataRe data = new DGameDataRe();
            data.getData(binaryCodec);
            Favorites.add(data);
        }
        size = binaryCodec.readInt();
        MyGame = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            DGameDataRe data = new DGameDataRe();
            data.getData(binaryCodec);
            MyGame.add(data);
        }
        size = binaryCodec.readInt();
        FavGame = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            FavGame.add(binaryCodec.readInt());
        }

        countBuyedGames = binaryCodec.readInt();
        countFavGames = binaryCodec.readInt();
        countMyGame = binaryCodec.readInt();
        restFlowers = binaryCodec.readString();
        // If the stored text is not a valid long, Long.valueOf throws NumberFormatException. It is
        // not caught here, so it reaches the caller and the fields after it are left unread.
        flowerBasketTimeline = Long.valueOf(binaryCodec.readString());
        restRainbow = binaryCodec.readInt();
        isAssistant = binaryCodec.readBoolean();
        nickName = binaryCodec.readString();
        myHuiZhangCount = binaryCodec.readInt();
        editorFlag = binaryCodec.readString();
        isLogin = binaryCodec.readBoolean();
        isRealName = binaryCodec.readBoolean();
        skey = binaryCodec.readString();
    }

    /**
     * Prints only nickName, so logging this object does not expose the token or skey.
     */
    @Override
    public String toString() {
        return "nickName=" + nickName;
    }
}
