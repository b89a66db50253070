/*
 * Builds a serializable book record from a JSONObject by copying seven string keys into public
 * fields. Every field starts as an empty string, so a null object leaves all of them empty.
 * optString returns an empty string for any missing key, so absent keys also end up empty rather
 * than null.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

import com.velnelia.opalyer.Data.DataBase;

import java.io.Serializable;

import org.json.JSONObject;

public class DetailsBookInfoBean extends DataBase implements Serializable {

    public String name = "";
    public String picUrl = "";
    public String description = "";
    public String partnerId = "";
    public String author = "";
    public String url = "";
    public String partnerName = "";

    public DetailsBookInfoBean(JSONObject objectJsonObject) {

        if (objectJsonObject != null) {
            try {
                name = objectJsonObject.optString("name");
                picUrl = objectJsonObject.optString("pic_url");
                description = objectJsonObject.optString("description");
                partnerId = objectJsonObject.optString("partner_id");
                author = objectJsonObject.optString("author");

                url = objectJsonObject.optString("url");
                partnerName = objectJsonObject.optString("partner_name");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
