package com.velnelia.opalyer.business.gamedetail.detail.data;

/**
 * The title of one tab of the older detail page.
 */
public class TitleBean {
    public String title;

    public TitleBean(String title) {
        this.title = title;
    }
}
