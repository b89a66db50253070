/*
 * Groups the action names for share-reward and share-game requests, plus the key under which a
 * game id is passed.
 */
package com.velnelia.opalyer.business.share.orgmenushare.data;

public class OrgMenuShareConstant {

    public static final String ACTION_SHARE_AWARD_CONF = "share_award_conf";//游戏分享奖励
    public static final String ACTION_SHARE_GAME = "share_game";//分享游戏
    public static final String ACTION_ALL_SHARE_AWARD_CONF = "all_share_award_conf";//配置分享游戏积分等
    public static final String KEY_GINDEX = "gindex";//游戏id key
}
