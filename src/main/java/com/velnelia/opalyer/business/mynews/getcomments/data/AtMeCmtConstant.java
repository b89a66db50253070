/*
 * Holds string constants: one action name and the page, limit and id keys for requests.
 */
package com.velnelia.opalyer.business.mynews.getcomments.data;

public class AtMeCmtConstant {
    public static final String ACTION_LIST_AT = "list_at";
    public static final String KEY_PAGE = "page";
    public static final String KEY_LIMIT = "limit";
    public static final String KEY_AT_IDS = "atIds";
}
