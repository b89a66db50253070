/*
 * Carries one disclaimer string, read by Gson from the disclaimer key and exposed through a getter
 * and setter.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class DetailEditRecomment extends DataBase {

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    @SerializedName("disclaimer")
    private String disclaimer;
}
