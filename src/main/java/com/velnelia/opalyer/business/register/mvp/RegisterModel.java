/*
 * Builds signed request bodies for the verification-code and registration calls and runs each
 * request synchronously, returning the server's DResult, or null when the request throws. Both
 * public methods block the calling thread, which is why the presenter calls them on its io
 * scheduler. After a successful registration, registerAccount logs in with the same credentials,
 * loads the user profile and writes the outcome into the shared MyApplication.utilityData.login
 * state before returning.
 */
package com.velnelia.opalyer.business.register.mvp;

import java.util.HashMap;
import java.util.List;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DParamValue;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.Data.UrlParam;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.Root.LoginHelper;
import com.velnelia.opalyer.utils.common.HexDigest;

import org.json.JSONObject;

public class RegisterModel implements RegisterDataSource{

    @Override
    public DResult requestIdCode(String phone, String type) {
        DResult dResult = null;
        String url = MyApplication.webConfig.apiBaseNew;

        // Unix time in seconds; the same t feeds both the base URL parameters and the r field of
        // the auth body, for example 12,345 ms gives t = 12.
        long t = System.currentTimeMillis() / 1000;
        List<DParamValue> baseList = UrlParam.getBaseUrlInfo(MyApplication.utilityData.login.token,"","user_get_indentity",t);

        HashMap<String, String> hashMap = new HashMap<>();
        // The whole request payload travels as one signed string under the auth key.
        hashMap.put("auth", buildIdCodeAuth(phone,type, t));

        try {
            // Any exception leaves dResult null, which the presenter reports as a network error.
            dResult = new DefaultHttp().createPostEncrypt().url(url).setExpress(UrlParam.getHashValues(baseList)).setParam(hashMap).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dResult;
    }

    @Override
    public DResult registerAccount(String userName, String nickname, String password, String passwordAgain, String idCode) {
        String url = MyApplication.webConfig.apiApart + "user/v2/ssoext/real_name_system_register";
        long t = System.currentTimeMillis() / 1000;
        // Unlike the code request, the base info here also carries the oneId value from the login
        // state.
        List<DParamValue> baseInfoList = UrlParam.getBaseUrlInfoLogin(MyApplication.utilityData.login.token,"","real_name_system_register",t,MyApplication.utilityData.login.oneId);

        HashMap<String, String> params = new HashMap<>();
        params.put("auth", buildRegisterAuth(userName, nickname, password, passwordAgain, idCode,t));

        DResult dResult = null;
        try {
            dResult = new DefaultHttp().createPostEncrypt().url(url).setExpress(UrlParam.getHashValues(baseInfoList)).setParam(params).getResultSyn();
            // Status 1 means the account was created; an immediate real-name login with the same
            // user name, password and code follows.
            if (dResult.getStatus() == 1) {
                boolean success = MyApplication.utilityData.login.loginRealName(MyApplication.utilityData.login,userName, password, new DResult(), idCode, "");
                if (success) {
                    // If loading the profile fails, the login fields below are left untouched but
                    // dResult still has status 1, so the presenter reports success.
                    success = MyApplication.utilityData.login.getAppUserInfo();

                    if (success) {
                        if (MyApplication.utilityData.login.FavGame != null) {
                            MyApplication.utilityData.login.FavGame.clear();
                        }

                        MyApplication.utilityData.login.isLogin = true;
                        MyApplication.utilityData.login.userName = userName;
                        // Only the password's digest is kept. writeCache runs after every field is
                        // set.
                        MyApplication.utilityData.login.passWord = HexDigest.digestString(password);
                        MyApplication.utilityData.login.isRealName = true;
                        MyApplication.utilityData.isRealName = true;
                        MyApplication.utilityData.login.writeCache();

                        // LoginHelper is notified with the uid only after the cache has been
                        // written.
                        LoginHelper.onUserLogin(MyApplication.utilityData.login.uid);
                    }

                } else {
                    // A failed login after registration clears the login state and returns null,
                    // so the caller shows a network error rather than the server's success.
                    MyApplication.utilityData.login.loginExit();
                    dResult = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dResult;
    }

    /**
     * 构建获取验证码的参数
     */
    private String buildIdCodeAuth(String phone, String type, long t) {
        JSONObject jsonObject = new JSONObject();
        // If signing or any put throws, this empty string is returned and is still sent as the
        // auth value.
        String results = "";
        try {
            jsonObject.put("action", "user_get_indentity");
            jsonObject.put("model", type);
            jsonObject.put("ver_addr", phone);
            jsonObject.put("r", UrlParam.getMiS(t));
            results = UrlParam.EncrySign(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;

    }

    /**
     * 构建注册时的参数
     */
    private String buildRegisterAuth(String userName, String nickname, String password, String passwordAgain, String idCode,long t) {
        JSONObject jsonObject = new JSONObject();
        String results = "";
        try {
            jsonObject.put("action", "real_name_system_register");
            jsonObject.put("nick_name", nickname);
            jsonObject.put("password", password);
            jsonObject.put("re_password", passwordAgain);
            jsonObject.put("username", userName);
            jsonObject.put("verify", idCode);
            jsonObject.put("device", "android");
            // device_code and device_id are read from the shared login state at the moment the
            // body is built.
            jsonObject.put("device_code", MyApplication.utilityData.login.device);
            jsonObject.put("device_id", MyApplication.utilityData.login.oneId);
            jsonObject.put("r", UrlParam.getMiS(t));
            results = UrlParam.EncrySign(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }


}
