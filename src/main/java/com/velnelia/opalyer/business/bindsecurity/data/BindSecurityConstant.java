/*
 * Collects the constants of the bind flow: mode strings sent with each bind or code request,
 * numeric bind and verification types, request parameter keys, result codes, purposes and server
 * action names.
 */
package com.velnelia.opalyer.business.bindsecurity.data;

public class BindSecurityConstant {

    /**
     * BindFragment passes one of these as the mode argument to BindPresenter.bind and
     * getVerifyCode, choosing it by the bind type.
     */
    public static final String MODEL_MOBILE = "mobile";
    public static final String MODEL_EMAIL = "email";
    public static final String MODEL_CUSTOM = "custom";

    /**
     * These match the bind_type extra and the switches in BindSecurityActivity and BindFragment: 0
     * is phone, 1 is email and 2 is the security question.
     */
    public static final int BIND_TYPE_0 = 0;
    public static final int BIND_TYPE_1 = 1;
    public static final int BIND_TYPE_2 = 2;

    public static final int ID_VER_TYPE_0 = 0;
    public static final int ID_VER_TYPE_1 = 1;
    public static final int ID_VER_TYPE_2 = 2;
    public static final int ID_VER_TYPE_3 = 3;

    public static final String KEY_USERNAME = "username";
    public static final String KEY_ISSUE = "issue";
    public static final String KEY_ANSWER = "answer";
    public static final String KEY_HANDLER_TYPE = "handler_type";
    public static final String KEY_USED = "used";
    public static final String KEY_SEND_ADDR = "send_addr";
    public static final String KEY_MODEL = "model";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_RE_PASSWORD = "re_password";
    public static final String KEY_CODE = "code";

    public static final String KEY_VER_UID = "";
    public static final String KEY_VER_STR = "";
    public static final String KEY_VER_ADDR = "";

    public static final int MAX_STEP = 2;


    /**
     * The success and failure codes are 1 and 0.
     */
    public static final int SUCCESS_CODE = 1;
    public static final int FAILED_CODE = 0;

    /**
     * BindFragment sends USED_BINDING as the purpose whenever it requests a verification code for
     * binding.
     */
    public static final String USED_BINDING = "binding";
    public static final String USER_REGISTER = "register";
    public static final String USER_REPALCE = "replace";
    public static final String USER_VER_BINDING = "ver_binding";


    /**
     * These are the server action names of the binding, identity and security question requests.
     */
    public static final String ACTION_VERITY_PASSWORED = "check_password";
    public static final String ACTION_BIND_ACCOUNT_SECURITY = "bind_account_security";
    public static final String ACTION_GET_IDENTITY = "user_get_indentity";
    public static final String ACTION_CONFRIM_INDENTITY = "user_confrim_indentity";
    public static final String ACTION_REAL_NAME_SYSTEM_LOGIN = "real_name_system_login";
    public static final String ACTION_ACCOUNT_SECURITY_QUESTION = "account_security_question";
    public static final String ACTION_CHECK_MOBILE_IF_BOUND = "check_mobile_if_bound";

}
