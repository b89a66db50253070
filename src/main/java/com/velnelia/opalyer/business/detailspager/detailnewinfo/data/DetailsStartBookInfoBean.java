/*
 * Builds a serializable record of company, star and gindex values from a JSONObject by copying
 * five string keys into public fields. Fields default to empty strings, which stay in place when
 * the object is null. optString also gives an empty string for any missing key.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

import com.velnelia.opalyer.Data.DataBase;

import java.io.Serializable;

import org.json.JSONObject;

public class DetailsStartBookInfoBean extends DataBase implements Serializable {

    public String companyId = "";
    public String starId = "";
    public String gindex = "";
    public String companyName = "";
    public String starName = "";



    public DetailsStartBookInfoBean(JSONObject objectJsonObject) {

        if (objectJsonObject != null) {
            try {
                companyId = objectJsonObject.optString("company_id");
                starId = objectJsonObject.optString("star_id");
                gindex = objectJsonObject.optString("gindex");
                companyName = objectJsonObject.optString("company_name");
                starName = objectJsonObject.optString("star_name");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
