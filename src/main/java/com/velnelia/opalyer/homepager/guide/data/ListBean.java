package com.velnelia.opalyer.homepager.guide.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * The channel summary's two lists: the left (channel types) and the right (their channels).
 */
public class ListBean extends DataBase {
    @SerializedName("left")
    private List<LeftBean> left;
    @SerializedName("right")
    private List<RightBean> right;

    public List<LeftBean> getLeft() {
        return left;
    }

    public List<RightBean> getRight() {
        return right;
    }
}
