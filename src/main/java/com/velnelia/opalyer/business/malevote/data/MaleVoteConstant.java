/*
 * Collects the request action paths, the rank and vote type codes, two int codes and the request
 * parameter key names used by the vote feature. All are compile-time constants, so any code using
 * them gets a copy of the values when it is compiled.
 */
package com.velnelia.opalyer.business.malevote.data;

/**
 * 业务常量
 */
public class MaleVoteConstant {

    /**
     * Relative action path; every path here begins with bestman/bestman/ and then a v1 or v2
     * segment.
     */
    public static final String ACTION_BESTMAN_ROLE_LIST = "bestman/bestman/v1/role/bestman_role_list";

    public static final String ACTION_BESTMAN_START_VOTE = "bestman/bestman/v1/vote/bestman_start_vote";

    public static final String ACTION_BESTMAN_VOTE_RANK_TOTAL = "bestman/bestman/v1/vote/bestman_vote_rank_total";

    public static final String ACTION_BESTMAN_VOTE_RANK_WEEK = "bestman/bestman/v1/vote/bestman_vote_rank_week";

    public static final String ACTION_BESTMAN_VOTE_RANK_MARK = "bestman/bestman/v1/vote/bestman_vote_rank_mark";

    /**
     * The only v2 path, with its own all-roles action name, which differs from
     * ACTION_BESTMAN_ROLE_LIST.
     */
    public static final String ACTION_BESTMAN__V2_ROLE_LIST = "bestman/bestman/v2/role/bestman_all_role_list";

    /** 排行榜数据类型：周排行 */
    public static final int RANK_DATA_TYPE_WEEK = 0;

    /** 排行榜数据类型：总排行 */
    public static final int RANK_DATA_TYPE_TOTLA = 1;

    /**投票类型，0-鲜花 */
    public static final int VOTE_TYPE_FLOWER = 0;

    /** 投票类型，1-点数 */
    public static final int VOTE_TYPE_POINT = 1;

    /**
     * MALEVOTECODE and MALEVOTEWEBCODE are distinct ints, so code that compares against them can
     * tell the two apart.
     */
    public static final int MALEVOTECODE = 1061;

    public static final int MALEVOTEWEBCODE = 1062;

    /** 提交鲜花数key */
    public static final String FLOWER = "flower";

    /** 提交点数key*/
    public static final String POINT = "point";

    /**
     * The KEY_ constants are parameter names, paired with FLOWER and POINT above when a vote is
     * sent.
     */
    public static final String KEY_ROLE_ID = "role_id";

    public static final String KEY_VOTE_TYPE = "vote_type";

    public static final String KEY_COIN_NUM = "coin_num";

    public static final String KEY_ROLE_WORDS = "role_words";

    public static final String KEY_PAGE = "page";

    public static final String KEY_GINDEX = "gindex";

    public static final String KEY_DEVICE_SHUZILM = "device_shuzilm";


}
