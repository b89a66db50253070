package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

/**
 * One text card of the synopsis: its title, text and kind (types 4 and 5 always offer "more").
 * isFinish is set once the card's text has been cut to fit.
 */
public class DetailMessageData {
    public String name;
    public String message;
    public int type;
    public boolean isFinish;

    public DetailMessageData(String name, String message, int type) {
        this.name = name;
        this.message = message;
        this.type = type;
    }
}
