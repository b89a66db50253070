package com.velnelia.opalyer.Data.Login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.velnelia.opalyer.Data.Login.data.LoginPaUtils;
import com.velnelia.opalyer.Data.Login.data.TokenData;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.Data.UrlParam;
import com.velnelia.opalyer.NetWork.OrgOkhttp.OrgWeb;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.LoginHelper;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.login.data.LoginConstant;
import com.velnelia.opalyer.business.login.thirdlogin.data.DThirdUserInfo;
import com.velnelia.opalyer.business.register.data.RegisterConstant;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The account screens' server calls: signed POSTs of the session (an action on
 * webConfig.apiBaseNew, or a path on webConfig.apiApart) with credentials in the encoded "auth"
 * field, the log-in steps both login screens share, and a runner that makes a call off the main
 * thread and hands its answer back on the main thread.
 */
public class AccountApi {

    private static DLogin login() {
        return MyApplication.utilityData.login;
    }

    /** A signed POST of action (with the session token) to apiBaseNew; null without an answer. */
    public static DResult action(String action, HashMap<String, String> params) {
        params.put(UrlParam.ACTION_KEY, action);
        return new LoginModel().post(login(), MyApplication.webConfig.apiBaseNew, action, params, false);
    }

    /** A signed POST to apiApart + path; its action is the path's last segment. */
    public static DResult path(String path, HashMap<String, String> params) {
        String action = path.substring(path.lastIndexOf('/') + 1);
        return new LoginModel().post(login(), MyApplication.webConfig.apiApart + path, action, params, true);
    }

    /** Params holding only the credential form: the pairs as encoded JSON. */
    public static HashMap<String, String> auth(String... pairs) {
        HashMap<String, String> params = new HashMap<>();
        params.put(UrlParam.AUTH_KEY, LoginModel.auth(System.currentTimeMillis() / 1000, pairs));
        return params;
    }

    /** The answer's message, or the network error text when there was no answer. */
    public static String message(DResult result) {
        return result == null ? ResourceUtil.getString(R.string.net_error) : result.getMsg();
    }

    /** A field of the answer's data object as text, "" when absent. */
    public static String dataString(DResult result, String key) {
        Object data = result == null ? null : result.getData();
        Object value = data instanceof Map ? ((Map) data).get(key) : null;
        return value == null ? "" : String.valueOf(value);
    }

    /** Runs request on an io thread; done gets its answer (null on failure) on the main thread. */
    public static <T> void run(Callable<T> request, final Action1<T> done) {
        Observable.fromCallable(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(done, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        done.call(null);
                    }
                });
    }

    /**
     * Takes the session token of a successful log-in answer, then does what every log-in
     * does: the user's info, the session cache, the login name and the app told. Off the main
     * thread.
     */
    public static void logIn(DResult answer, String loginName) {
        LoginModel model = new LoginModel();
        model.applyToken(login(), new Gson().fromJson(new Gson().toJson(answer.getData()), TokenData.class));
        afterLogin(loginName);
    }

    static void afterLogin(String loginName) {
        DLogin login = login();
        login.isLogin = true;
        MyApplication.utilityData.loginName = loginName;
        login.getUserInfo();
        login.writeCache();
        LoginHelper.onUserLogin(login.uid);
    }

    /** The raw answer of the forgot-password page request ({status, data: {forgot_url}}). */
    public static String forgotUrlAnswer() {
        DResult result = action(LoginConstant.ACTION_GET_FINDPWD_URL, new HashMap<String, String>());
        return result == null ? null : new Gson().toJson(result);
    }

    /** Asks for a picture code for account; the ticket that names it, or null. */
    public static String captchaTicket(String account) {
        DResult result = action(LoginConstant.ACTION_USER_GET_PIC_CODE, auth(LoginConstant.KEY_USERNAME, account));
        return result != null && result.isSuccess() ? dataString(result, LoginConstant.KEY_SID) : null;
    }

    /** The picture of the code a ticket names, or null. */
    public static Bitmap captchaImage(String account, String ticket) {
        byte[] bytes = OrgWeb.downFile(MyApplication.webConfig.apiBaseNew + "?" + UrlParam.ACTION_KEY + "="
                + LoginConstant.ACTION_USER_GET_PIC_CODE + "&" + LoginConstant.KEY_SID + "=" + ticket);
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Account + password log-in (with the picture code when asked); result gets status and message. */
    public static boolean loginByPassword(String account, String password, DResult<Object> result, String code) {
        boolean ok = login().loginRealName(login(), account, password, result, code, "");
        if (ok) {
            afterLogin(account);
        } else if (result.getMsg().length() == 0) {
            result.setMsg(message(null));
        }
        return ok;
    }

    /** Third-party log-in; returns the answer's status, result gets status and message. */
    public static int loginThird(DThirdUserInfo info, DResult<Object> result) {
        int status = login().loginThird(login(), info, result);
        if (status == DResult.SUCCESS) {
            afterLogin(info.nickName);
        } else if (result.getMsg().length() == 0) {
            result.setMsg(message(null));
        }
        return status;
    }

    /**
     * Binds a third-party account: type 1 makes a new account for it, type 2 binds it to the
     * account username/password. On success the session is logged in.
     */
    public static DResult bindThird(String username, String password, DThirdUserInfo info, int type) {
        DResult result = action(LoginConstant.ACTION_USER_QUICK_BINDING, auth(LoginConstant.KEY_USERNAME, username,
                LoginConstant.KEY_PASSWORD, password, LoginConstant.KEY_OPENID, info.openId,
                LoginConstant.KEY_NICKNAME, info.nickName, LoginConstant.KEY_FACENAME, info.headPath,
                LoginConstant.KEY_BTYPE, info.platPormType, LoginConstant.KEY_LOGIN, String.valueOf(type),
                LoginPaUtils.DEVIEC_KEY, "android"));
        if (result != null && result.isSuccess()) {
            logIn(result, type == 2 ? username : info.nickName);
        }
        return result;
    }

    /** Sets the session user's nickname on the server and, on success, in the session. */
    public static DResult setNickName(String nickName) {
        HashMap<String, String> params = new HashMap<>();
        params.put(RegisterConstant.KEY_NICK_NAME, nickName);
        DResult result = path(RegisterConstant.REGISTER_SET_NICKNAME, params);
        if (result != null && result.isSuccess()) {
            login().nickName = nickName;
            login().writeCache();
        }
        return result;
    }
}
