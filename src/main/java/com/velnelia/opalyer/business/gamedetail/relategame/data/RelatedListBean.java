/*
 * Describes one related game entry, with Gson filling each public field from its JSON key; flower,
 * favourite count and word count stay strings as received, while the completion, fine and classic
 * flags are booleans.
 */
package com.velnelia.opalyer.business.gamedetail.relategame.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class RelatedListBean extends DataBase {

    @SerializedName("author_uname")
    public String authorUname;//作者名称

    @SerializedName("author_uid")
    public String authorUid;//作者ID

    @SerializedName("flower")
    public String flower;//鲜花

    /**
     * The JSON key is spelled "if_complate", so the annotation must keep that spelling or the flag
     * will not be filled.
     */
    @SerializedName("if_complate")
    public boolean ifComplate;//是否完结

    @SerializedName("fv_times")
    public String fvTimes;//收藏数量

    @SerializedName("real_thumb")
    public String realThumb;//封面地址

    @SerializedName("release_word_sum")
    public String releaseWordSum;//字数

    @SerializedName("gname")
    public String gname;//游戏名称

    @SerializedName("gindex")
    public String gindex;//游戏ID

    @SerializedName("if_fine")
    public boolean ifFine;

    @SerializedName("if_classic")
    public boolean ifClassic;
    /**
     * 相关资源数据检查
     */
    @Override
    public void check() {
        super.check();
    }
}
