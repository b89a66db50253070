package com.velnelia.opalyer.homepager.self.gameshop.revisionshop.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * A shop advert: picture and the page a tap opens.
 */
public class ShopPic extends DataBase {
    @SerializedName("image_url")
    public String pic;
    @SerializedName("link_url")
    public String url;
}
