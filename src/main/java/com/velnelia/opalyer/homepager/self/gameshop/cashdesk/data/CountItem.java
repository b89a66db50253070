package com.velnelia.opalyer.homepager.self.gameshop.cashdesk.data;

/**
 * An amount of the cash desk: type 1 fixed, type 2 typed in by the user (count is its default).
 */
public class CountItem {
    public int type;
    public int count;
    public String text;

    public CountItem(int type, int count, String text) {
        this.type = type;
        this.count = count;
        this.text = text;
    }
}
