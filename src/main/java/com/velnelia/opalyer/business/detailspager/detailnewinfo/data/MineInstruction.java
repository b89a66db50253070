package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * An explanatory note the detail page shows in a dialog.
 */
public class MineInstruction extends DataBase {
    @SerializedName("mark")
    private String mark;

    public String getMark() {
        return mark;
    }
}
