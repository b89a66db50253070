/*
 * Holds one game record read from JSON. Gson fills each private field from the key named in its
 * SerializedName annotation, and the getters and setters pass the values through unchanged. A key
 * missing from the JSON leaves its String field null and its int field 0.
 */
package com.velnelia.opalyer.business.classicalgame.fragment.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class GamesBean extends DataBase{
    /**
     * The annotation value, not the Java field name, is the JSON key. Renaming the field keeps
     * parsing working, but changing this string does not.
     */
    @SerializedName(value = "gindex")
    private String gindex;
    @SerializedName(value = "gname")
    private String gname;
    @SerializedName(value = "author_uid")
    private String authorUid;
    @SerializedName(value = "author_uname")
    private String authorUname;
    /**
     * Parsed as int, so the JSON value must be a number or a numeric string; any other text makes
     * Gson fail the whole parse.
     */
    @SerializedName(value = "play_times")
    private int playTimes;
    /**
     * Kept as a String, unlike play_times, so any JSON form is accepted here, and callers must
     * convert it before doing arithmetic.
     */
    @SerializedName(value = "fv_times")
    private String fvTimes;
    @SerializedName(value = "flower")
    private int flower;
    @SerializedName(value = "real_thumb")
    private String realThumb;
    @SerializedName(value = "release_word_sum")
    private int releaseWordSum;
    @SerializedName(value = "check_level")
    private String checkLevel;
    /**
     * An absent key reads as 0, which cannot be told apart from an explicit 0 sent in the JSON.
     */
    @SerializedName(value = "classic_flag")
    private int classicFlag;
    @SerializedName(value = "uname")
    private String uname;
    @SerializedName(value = "level_id")
    private String levelId;
    @SerializedName(value = "show_sort")
    private String showSort;
    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    /**
     * Gson creates instances through this public no-argument constructor, so any default set here
     * survives for keys the JSON omits.
     */
    public GamesBean() {

    }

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

    public String getAuthorUid() {
        return authorUid;
    }

    public void setAuthorUid(String authorUid) {
        this.authorUid = authorUid;
    }

    public String getAuthorUname() {
        return authorUname;
    }

    public void setAuthorUname(String authorUname) {
        this.authorUname = authorUname;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    /**
     * No range check, so a negative count is stored exactly as given.
     */
    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public String getFvTimes() {
        return fvTimes;
    }

    public void setFvTimes(String fvTimes) {
        this.fvTimes = fvTimes;
    }

    public int getFlower() {
        return flower;
    }

    public void setFlower(int flower) {
        this.flower = flower;
    }

    public String getRealThumb() {
        return realThumb;
    }

    public void setRealThumb(String realThumb) {
        this.realThumb = realThumb;
    }

    public int getReleaseWordSum() {
        return releaseWordSum;
    }

    public void setReleaseWordSum(int releaseWordSum) {
        this.releaseWordSum = releaseWordSum;
    }

    public String getCheckLevel() {
        return checkLevel;
    }

    public void setCheckLevel(String checkLevel) {
        this.checkLevel = checkLevel;
    }

    public int getClassicFlag() {
        return classicFlag;
    }

    public void setClassicFlag(int classicFlag) {
        this.classicFlag = classicFlag;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getShowSort() {
        return showSort;
    }

    public void setShowSort(String showSort) {
        this.showSort = showSort;
    }
}
