/*
 * Holds one entry with a channel name, a channel code, a tip text and a list of integer choice
 * types. The constructor stores all four values as given.
 */
package com.velnelia.opalyer.homepager.self.gameshop.yibaopay.data;

import com.velnelia.opalyer.Data.DataBase;

import java.io.Serializable;
import java.util.List;

public class YeepayBean extends DataBase implements Serializable {

    public String channelName;
    public String channelCode;
    public String tip;
    /**
     * The constructor stores the caller's list reference, so later changes to that list are seen
     * through this field.
     */
    public List<Integer> choiceType;

    public YeepayBean(String channelName, String channelCode, String tip, List<Integer> choiceType) {
        this.channelName = channelName;
        this.channelCode = channelCode;
        this.tip = tip;
        this.choiceType = choiceType;
    }

    /**
     * Adds no validation of its own and only delegates to DataBase.check.
     */
    @Override
    public void check() {
        super.check();
    }
}
