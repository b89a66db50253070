/*
 * Game entry that Gson fills from JSON and that Android can write into a Parcel and rebuild from
 * one. writeToParcel writes six strings and then two ints, and the Parcel constructor reads them
 * back in that same order. CREATOR calls that constructor, and DChannelArticleFour.ListBean relies
 * on it to restore its array of GameBean entries.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelfine.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * 游戏
 */
public class GameBean extends DataBase implements Parcelable {
    @SerializedName("gindex")
    private String gindex;
    @SerializedName("gname")
    private String gname;
    @SerializedName("real_thumb")
    private String realThumb;
    @SerializedName("fv_times")
    private String fvTimes;
    @SerializedName("author_uid")
    private String authorUid;
    @SerializedName("author_uname")
    private String authorUname;
    /**
     * An int, unlike RecBean's String flower, so a missing key gives 0 and a non-numeric value
     * makes Gson's parse fail. The same holds for releaseWordSum.
     */
    @SerializedName("flower")
    private int flower;
    @SerializedName("release_word_sum")
    private int releaseWordSum;

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }

    /**
     * The no-argument constructor leaves the strings null and the ints 0 until Gson or the setters
     * assign them.
     */
    public GameBean() {
    }

    /**
     * The read order is the contract with writeToParcel. Reading gname before gindex, for example,
     * would swap those two values. A new field must be added at the same position here and in
     * writeToParcel.
     */
    public GameBean(Parcel in) {
        gindex = in.readString();
        gname = in.readString();
        realThumb = in.readString();
        fvTimes = in.readString();
        authorUid = in.readString();
        authorUname = in.readString();
        flower = in.readInt();
        releaseWordSum = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild GameBean objects. newArray
     * only allocates the array and leaves every slot null.
     */
    public static final Creator<GameBean> CREATOR = new Creator<GameBean>() {
        @Override
        public GameBean createFromParcel(Parcel in) {
            return new GameBean(in);
        }

        @Override
        public GameBean[] newArray(int size) {
            return new GameBean[size];
        }
    };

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

    public String getFvTimes() {
        return fvTimes;
    }

    public void setFvTimes(String fvTimes) {
        this.fvTimes = fvTimes;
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

    public int getFlower() {
        return flower;
    }

    public void setFlower(int flower) {
        this.flower = flower;
    }

    public int getReleaseWordSum() {
        return releaseWordSum;
    }

    public void setReleaseWordSum(int releaseWordSum) {
        this.releaseWordSum = releaseWordSum;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        // Returns 0 because only strings and ints are written, with no file descriptors.
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor: gindex through
        // authorUname as strings, then flower and releaseWordSum as ints.
        dest.writeString(gindex);
        dest.writeString(gname);
        dest.writeString(realThumb);
        dest.writeString(fvTimes);
        dest.writeString(authorUid);
        dest.writeString(authorUname);
        dest.writeInt(flower);
        dest.writeInt(releaseWordSum);
    }
}
