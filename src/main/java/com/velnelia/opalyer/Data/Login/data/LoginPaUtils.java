/*
 * Collects the parameter names and action names sent in login and user-info requests. Each value
 * is the exact wire name, so editing a value changes what the server receives, while the constant
 * names stay the same.
 */
package com.velnelia.opalyer.Data.Login.data;

public class LoginPaUtils {
    //user/v2/user/app_get_user_info
    public static final String APP_GET_USER_INFO_KEY = "app_get_user_info";
    public static final String USER_INFO_KEY = "user_info";
    public static final String PAID_GAMES_KEY = "paid_games";

    public static final String KEY_BTYPE = "btype"; // 登录来源渠道
    public static final String KEY_STYPE = "stype"; // sso来源渠道
    public static final String KEY_FACENAME = "facename";
    public static final String KEY_NICKNAME = "nickname";
    public static final String KEY_OPENID = "openid";
    public static final String KEY_THIRD_OPENID = "third_openid";
    //user/v2/ssoext/user_quick_login
    public static final String ACTION_USER_QUICK_LOGIN = "user_quick_login";
    public static final String REPASSWORD_KEY = "repassword";
    //user/v2/ssoext/real_name_system_login
    public static final String REAL_NAME_SYSTEM_LOGIN_KEY = "real_name_system_login";
    public static final String USERNAME_KEY = "username";
    public static final String PASSWORD_KEY = "password";
    /**
     * DEVIEC_KEY, DECIEC_CODE_KEY and DECIEC_ID_KEY hold the same strings as UrlParam.DEVICE,
     * DEVICE_CODE_KEY and DECIEC_ID_KEY, so keep both sets in step.
     */
    public static final String DEVIEC_KEY = "device";
    public static final String VERIFY_KEY = "verify";
    public static final String R_KEY = "r";

    public static final String UID_KEY = "uid";
    public static final String SID_KEY = "sid";
    public static final String LOGOUT_KEY = "logout";

    /**
     * Matches the last segment of URLBusinessParam.TOKEN_INIT.
     */
    public static final String TOKEN_INIT_ACTION = "token_init";
    public static final String DECIEC_CODE_KEY = "device_code";
    public static final String DECIEC_ID_KEY = "device_id";
}
