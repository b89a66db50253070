/*
 * Maps share settings from JSON. SerializedName links title, wb_content, img, is_share and content
 * to these fields, a missing is_share reads as false, and toString leaves out wbShareContent.
 */
package com.velnelia.opalyer.NetWork.Data;

import com.google.gson.annotations.SerializedName;

public class ShareData {
    @SerializedName("title")
    public String title;

    @SerializedName("wb_content")
    public String wbShareContent;

    @SerializedName("img")
    public String imgUrl;

    @SerializedName("is_share")
    public boolean isShare;

    @SerializedName("content")
    public String shareContent;

    @Override
    public String toString() {
        return "ShareData{" +
                "title='" + title + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", isShare=" + isShare +
                ", shareContent='" + shareContent + '\'' +
                '}';
    }
}
