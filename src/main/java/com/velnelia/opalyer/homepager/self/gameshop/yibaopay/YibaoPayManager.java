package com.velnelia.opalyer.homepager.self.gameshop.yibaopay;

import android.os.Handler;
import android.os.Looper;

import com.velnelia.opalyer.Data.Login.DLogin;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.homepager.self.gameshop.GameShopUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Reloads the account after a payment: flowers, rainbow coins, money and level
 * (get_my_account_money), then the flower basket. The listener hears of it on the main thread.
 */
public class YibaoPayManager {
    private static UserInfoListener userInfoListener;

    public static void setUserInfoListener(UserInfoListener listener) {
        userInfoListener = listener;
    }

    public static void refreshUserInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadUserInfo();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (userInfoListener != null) {
                            userInfoListener.userInfoOver();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the caller's thread; false when the server gave no account.
     */
    public static boolean loadUserInfo() {
        if (!loadAccount()) {
            return false;
        }
        MyApplication.utilityData.login.getBuybasket();
        return true;
    }

    /**
     * The account's flowers, rainbow coins, money and level alone; runs on the caller's thread.
     */
    public static boolean loadAccount() {
        try {
            Map data = GameShopUtil.dataAs(GameShopUtil.get(MyApplication.webConfig.urlAccountMoney,
                    new HashMap<String, String>()), Map.class);
            if (data == null) {
                return false;
            }
            DLogin login = MyApplication.utilityData.login;
            login.restFlowers = String.valueOf(number(data, "flowers"));
            login.restRainbow = number(data, "rainbow");
            login.money = number(data, "money");
            login.tatolmoney = number(data, "level");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static int number(Map data, String key) {
        Object value = data.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public interface UserInfoListener {
        void userInfoOver();
    }
}
