/*
 * Lists endpoint paths as relative strings. Most have no leading slash, so when resolved against a
 * base URL they extend its path. The last two start with "/", and under standard URL resolution
 * they replace the base path and hang off the host root, so callers must keep this form when
 * joining.
 */
package com.velnelia.opalyer.NetWork.Data;

public class URLBusinessParam {
    /**
     * Path differs from APP_GET_USER_INFO (user_info against app_get_user_info), so pick by the
     * exact action needed.
     */
    public static final String ACTION_USER_INFO_V2 = "user/v2/user/user_info";

    //user/v2/ssoext/user_quick_login
    public static final String USER_QUICK_LOGIN = "user/v2/ssoext/user_quick_login";
    //user/v2/sso/token_init
    public static final String TOKEN_INIT = "user/v2/sso/token_init";
    //user/v2/ssoext/user_quick_binding_login
    public static final String ACTION_USER_QUICK_BINDING_LOGIN = "user/v2/ssoext/user_quick_binding_login";
    //user/v2/user/app_get_user_info
    public static final String APP_GET_USER_INFO = "user/v2/user/app_get_user_info";

    //Encrypt/v1/Encrypt/get_pay_token
    public static final String GET_ENCRYPT_PAY_TOKEN = "Encrypt/v1/Encrypt/get_pay_token";

    public static final String USER_JOIN_WORK = "friend/v1/friend/get_users_game_by_heat";
    //get_basket_flower
    public static final String GET_BASKET_FLOWER = "user/v2/user/get_basket_flower";
    //notice/v1/notice/set_at_read
    public static final String SET_AT_COMMENT_READ = "notice/v1/notice/set_at_read";
    //comment/v1/comment/get_game_comment_count
    public static final String GET_GAME_COMMENT_COUNT = "comment/v1/comment/get_game_comment_count";
    /**
     * Uses friend/v2 while USER_JOIN_WORK uses friend/v1; the version segment is part of each
     * path.
     */
    public static final String ADORN_BADGE_URL = "friend/v2/friend/get_friend_adorn_badge_list";
    //user/v2/user/get_user_fav_gindex_list
    public static final String ACTION_GET_FAV_GINDEX_LIST = "user/v2/user/get_user_fav_gindex_list";

    /**
     * Same last segment as LoginPaUtils.REAL_NAME_SYSTEM_LOGIN_KEY, so change both together.
     */
    public static final String REAL_NAME_SYSTEM_LOGIN = "user/v2/ssoext/real_name_system_login";
    public static final String ACTION_GET_RANK_LIST = "game/v2/rank/get_all_rank_info";
    public static final String ACTION_GET_RANK_INVEST_GAME = "game/v2/rank/get_user_invest_game_list";
    public static final String ACTION_GET_LOGIN_REWARD = "user/v2/sso/launch_remind";
    //------------------------------------------------------------------------------------------------------
    //支付宝pay
    public static final String WEB_ALIPY_PAY = "/v1/alipay/alipay_redirect";
    //易宝支付查询订单
    public static final String YEEPAY_QUERY_ORDER = "/v1/pay/get_order_pay_status";

}
