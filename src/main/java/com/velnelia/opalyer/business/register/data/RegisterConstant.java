/*
 * Holds fixed string and integer constants for registration. These cover request or response field
 * keys, a mobile model value, relative API paths for the register-init, set-password, set-nickname
 * and message-register calls, result codes, a minimum password length and action names.
 */
package com.velnelia.opalyer.business.register.data;

public class RegisterConstant {
    public static final String KEY_USED = "used";
    public static final String KEY_MODEL = "model";
    public static final String KEY_VER = "ver";
    public static final String KEY_VER_ADDR = "ver_addr";
    //验证码
    public static final String KEY_VERIFY = "verify";

    public static final String KEY_PASSWORD = "password";
    public static final String KEY_RE_PASSWORD = "re_password";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_NICK_NAME = "nick_name";

    public static final String MODEL_MOBILE = "mobile";




    //注册初始化接口
    public static final String REGISTER_INIT =
            "user/v2/ssoext/real_name_system_register";

    /**
     * Paths carry no host and no leading slash, so each is a suffix to whatever base address a
     * caller joins it to.
     */
    public static final String REGISTER_SET_PASSWORD =
            "user/v2/ssoext/user_set_password";

    public static final String REGISTER_SET_NICKNAME =
            "user/v1/user/modify_nick_name";

    public static final int SUCCEDD_CODE = 0x01;

    public static final int FAILED_CODE = 0x00;

    public static final int RegisterConstant_CODE = 0x41;

    /**
     * Number of characters; only the value is defined here.
     */
    public static final int PASSWORD_MIN_LEN = 6;

    public static final String REGISTER_NEW_INIT = "user/v2/ssoext/message_register";

    public static final String ACTION_REGISTER = "real_name_system_register";

    public static final String ACTION_USER_GET_INDENTITY = "user_get_indentity";
}
