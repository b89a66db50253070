/*
 * Constants shared by the login code: numeric codes for each third-party login type, request
 * parameter keys, action names, and the local folder and file name for a head image. Nothing here
 * holds state, so callers read the values directly.
 */
package com.velnelia.opalyer.business.login.data;

import com.velnelia.opalyer.Data.OrgConfigPath;

public class LoginConstant {
    /**
     * The number in each of these three names does not match its value: QQ is 1, Weibo is 2 and
     * WeChat is 3.
     */
    public static final int QQ_LOGI_TYPE_0 = 1; //qq登录
    public static final int WEICHAR_LOGI_TYPE_1 = 3; //微信登录
    public static final int SINA_LOGI_TYPE_2 = 2; //微博登录

    public static final String KEY_LOGIN = "login"; //登录 type
    public static final String KEY_NICKNAME = "nickname"; //第三方昵称
    public static final String KEY_FACENAME = "facename"; //第三方头像
    public static final String KEY_OPENID = "openid"; //第三方用户唯一标识
    public static final String KEY_SID = "sid";
    public static final String KEY_BTYPE = "btype"; //第三方类型
    public static final String KEY_USERNAME = "username"; //用户名
    public static final String KEY_PASSWORD = "password"; //密码
    public static final String KEY_CODE = "verify"; //验证码
    public static final String KEY_STYPE = "stype";
    /**
     * This is the same key string as KEY_USERNAME, so a phone number is sent under the "username"
     * parameter.
     */
    public static final String KEY_PHONE = "username";

    public static final String ACTION_GET_FINDPWD_URL = "get_findpwd_url" ;
    public static final int MAX_SECOUND = 59;


    public static final String ACTION_USER_GET_PIC_CODE = "user_get_pic_code";
    public static final String ACTION_USER_GET_CODE = "user_get_code";
    public static final String ACTION_USER_QUICK_BINDING = "user_quick_binding";
    public static final String ACTION_USER_QUICK_BINDING_LOGIN = "user_quick_binding_login";
    public static final String FILE_NAME = "srchead.jpg" ;
    /**
     * The path is built from OrgConfigPath.PathBase once, when this class is initialised, so later
     * changes to PathBase do not show up here.
     */
    public static final String FILE_PATH =  OrgConfigPath.PathBase + "head/" ;




    public static final String KEY_QUICKLOGIN_ACTION="message_login";
    /**
     * This is a full endpoint path, while KEY_QUICKLOGIN_ACTION is only the bare action name.
     */
    public static final String KEY_QUICK_LOGIN="user/v2/ssoext/message_login";
}
