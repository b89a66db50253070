package com.velnelia.opalyer.Data;

/**
 * Stands in for the missing welfare page data of the session: the url of the newcomer welfare page.
 */
public class WelfareNewData {
    public String url = "";
}
