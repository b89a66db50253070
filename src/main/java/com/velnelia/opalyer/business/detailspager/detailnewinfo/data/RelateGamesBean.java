/*
 * Holds one related-game entry parsed by Gson: each field is filled from the JSON key named in its
 * @SerializedName annotation, and the getters and setters only read and write those fields with no
 * conversion. Identifiers, counts and names stay strings as received, while the five if_ flags
 * become booleans.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * @desc 相关游戏
 */

public class RelateGamesBean extends DataBase {
    @SerializedName("gindex")
    private String gindex;
    @SerializedName("gname")
    private String gname;
    @SerializedName("real_thumb")
    private String realThumb;
    /**
     * release_word_sum and flower are kept as strings, so any numeric use must parse them and must
     * handle a missing key, which leaves the field null.
     */
    @SerializedName("release_word_sum")
    private String releaseWordSum;
    @SerializedName("flower")
    private String flower;
    @SerializedName("author_uid")
    private String authorUid;
    @SerializedName("author_uname")
    private String authorUname;
    /**
     * Flags arrive as JSON booleans, and a missing key leaves the Java default false.
     */
    @SerializedName("if_classic")
    private boolean ifClassic;
    @SerializedName("if_fine")
    private boolean ifFine;
    /**
     * Maps the JSON key if_complate exactly as spelled; changing the key string would stop this
     * flag from being read.
     */
    @SerializedName("if_complate")
    private boolean ifComplate;
    /**
     * ifNew and ifUpdate start as false, so an object built in code without setting them reads
     * both as not set.
     */
    @SerializedName("if_new")
    private boolean ifNew = false;
    @SerializedName("if_update")
    private boolean ifUpdate = false;

    public String getGindex() {
        return gindex;
    }

    public void setGindex(String gindex) {
        this.gindex = gindex;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getRealThumb() {
        return realThumb;
    }

    public void setRealThumb(String realThumb) {
        this.realThumb = realThumb;
    }

    public String getAuthorUid() {
        return authorUid;
    }

    public void setAuthorUid(String authorUid) {
        this.authorUid = authorUid;
    }

    public String getFlower() {
        return flower;
    }

    public void setFlower(String flower) {
        this.flower = flower;
    }

    public String getReleaseWordSum() {
        return releaseWordSum;
    }

    public void setReleaseWordSum(String releaseWordSum) {
        this.releaseWordSum = releaseWordSum;
    }

    public boolean isIfClassic() {
        return ifClassic;
    }

    public void setIfClassic(boolean ifClassic) {
        this.ifClassic = ifClassic;
    }

    public boolean isIfFine() {
        return ifFine;
    }

    public void setIfFine(boolean ifFine) {
        this.ifFine = ifFine;
    }

    public boolean isIfComplate() {
        return ifComplate;
    }

    public void setIfComplate(boolean ifComplate) {
        this.ifComplate = ifComplate;
    }

    public boolean isIfNew() {
        return ifNew;
    }

    public void setIfNew(boolean ifNew) {
        this.ifNew = ifNew;
    }

    public boolean isIfUpdate() {
        return ifUpdate;
    }

    public void setIfUpdate(boolean ifUpdate) {
        this.ifUpdate = ifUpdate;
    }

    public String getAuthorUname() {
        return authorUname;
    }

    public void setAuthorUname(String authorUname) {
        this.authorUname = authorUname;
    }
}
