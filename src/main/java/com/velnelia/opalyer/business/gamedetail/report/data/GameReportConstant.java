/*
 * Holds the request action paths and parameter keys used for game reporting, plus two groups of
 * int codes: item codes 1 to 5 and type codes 0 to 2.
 */
package com.velnelia.opalyer.business.gamedetail.report.data;

/**
 * 游戏举报
 */

public class GameReportConstant {

    //获取用户的分会ID
    public static final String ACTION_GET_GROUP_ROLE_LIST = "get_group_role_list";

    //提交游戏举报
    public static final String ACTION_GAME_REPORT_SUBMIT_POST = "report/v1/gameReport/game_report_submit_post";

    public static final String ACTION_GET_GAME_REPORT_SEASON = "report/v1/gameReport/get_game_report_season";

    public static final String KEY_BID = "bid";

    public static final String KEY_ROLEID = "roleid";

    public static final String KEY_CID = "cid";

    public static final String KEY_REPORT_REASON = "report_reason";

    public static final String KEY_REPORT_COMMENT = "report_comment";

    public static final String KEY_TYPE = "type";

    public static final String KEY_WID = "wid";


    /**
     * The item codes and type codes overlap in value (ITEMREPORTLIST and TYPETWO are both 1, for
     * example), so a bare int cannot show which group it came from.
     */
    public static final int ITEMREPORTLIST = 0X01;

    public static final int ITEMREPORTMESSAGE = 0X02;

    public static final int ITEMREPORTBADGE = 0X03;

    public static final int ITEMREPORTDUB = 0X04;

    public static final int ITEMREPORTSEND = 0X05;

    public static final int TYPEONE = 0X00;

    public static final int TYPETWO = 0X01;

    public static final int TYPETHREE = 0X02;

}
