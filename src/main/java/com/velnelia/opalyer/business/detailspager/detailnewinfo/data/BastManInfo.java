/*
 * Holds one role entry that Gson deserialises from the keys named in @SerializedName and that
 * moves between Android components as a Parcelable. Three nested Parcelable beans carry the role's
 * music clips, a match link and a celebrity record. writeToParcel and the Parcel constructor must
 * keep the same order: six strings, three ints, the playing flag as a byte, the music list, the
 * two nested beans, then indexCv and page. Changing one side without the other shifts every later
 * read.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

public class BastManInfo extends  DataBase implements Parcelable{
    @SerializedName("bestman_copy")
    public String bestmanCopy;

    @SerializedName("role_id")
    public String roleId;

    @SerializedName("role_nick")
    public String roleNick;

    @SerializedName("role_img_url")
    public String roleImgUrl;

    @SerializedName("remark")
    public String remark;

    @SerializedName("vote_total")
    public String voteTotal;

    @SerializedName("month_bestman")
    public int monthBestman;

    @SerializedName("bestman_num")
    public int bestmanNum;

    @SerializedName("vote_month")
    public int voteMonth;

    /**
     * Has a JSON key but defaults to false, and travels in the parcel as a single byte.
     */
    @SerializedName("isPlaying")
    public boolean isPlaying = false;

    /**
     * Has no serialised-name annotation. It defaults to 0 and is parcelled after celebrityInfo.
     */
    public int indexCv = 0;

    @SerializedName("role_music")
    public List<RoleMusiBean> roleMusicList;

    @SerializedName("match_info")
    public MatchInfoBean matchInfo;

    @SerializedName("celebrity_info")
    public celebrityInfo celebrityInfo;

    @SerializedName("page")
    public int page;

    /**
     * The resets of remark, isPlaying and indexCv are overwritten by the reads below, so every
     * field ends up with the parcel's value. The parcel must have been written by writeToParcel.
     */
    protected BastManInfo(Parcel in) {
        remark = "";
        isPlaying = false;
        indexCv = 0;
        bestmanCopy = in.readString();
        roleId = in.readString();
        roleNick = in.readString();
        roleImgUrl = in.readString();
        remark = in.readString();
        voteTotal = in.readString();
        monthBestman = in.readInt();
        bestmanNum = in.readInt();
        voteMonth = in.readInt();
        // Any non-zero byte reads back as true, matching the 1 or 0 written for the flag.
        isPlaying = in.readByte() != 0;
        // Pairs with writeTypedList, so a null list written comes back as null and each element is
        // rebuilt through RoleMusiBean.CREATOR.
        roleMusicList = in.createTypedArrayList(RoleMusiBean.CREATOR);
        // Pairs with writeParcelable and uses the nested class's loader to find its CREATOR. A
        // null bean round-trips as null.
        matchInfo = in.readParcelable(MatchInfoBean.class.getClassLoader());
        // Here celebrityInfo.class names the nested type, not the field of the same name, because
        // a class literal is always resolved as a type.
        celebrityInfo = in.readParcelable(celebrityInfo.class.getClassLoader());
        indexCv = in.readInt();
        page = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bestmanCopy);
        dest.writeString(roleId);
        dest.writeString(roleNick);
        dest.writeString(roleImgUrl);
        dest.writeString(remark);
        dest.writeString(voteTotal);
        dest.writeInt(monthBestman);
        dest.writeInt(bestmanNum);
        dest.writeInt(voteMonth);
        dest.writeByte((byte) (isPlaying ? 1 : 0));
        dest.writeTypedList(roleMusicList);
        dest.writeParcelable(matchInfo, flags);
        dest.writeParcelable(celebrityInfo, flags);
        dest.writeInt(indexCv);
        dest.writeInt(page);
    }

    /**
     * Music clip entry: a clip URL and a cv name, parcelled as two strings in that order on both
     * sides.
     */
    public static class RoleMusiBean extends DataBase implements Parcelable{

        @SerializedName("mic_url")
        private String roleMusic;
        @SerializedName("cv_name")
        private String cvName;

        protected RoleMusiBean(Parcel in) {
            roleMusic = in.readString();
            cvName = in.readString();
        }

        public static final Creator<RoleMusiBean> CREATOR = new Creator<RoleMusiBean>() {
            @Override
            public RoleMusiBean createFromParcel(Parcel in) {
                return new RoleMusiBean(in);
            }

            @Override
            public RoleMusiBean[] newArray(int size) {
                return new RoleMusiBean[size];
            }
        };

        /**
         * Adds nothing beyond DataBase's own check.
         */
        @Override
        public void check() {
            super.check();
        }

        public String getRoleMusic() {
            return roleMusic;
        }

        public void setRoleMusic(String roleMusic) {
            this.roleMusic = roleMusic;
        }

        public String getCvName() {
            return cvName;
        }

        public void setCvName(String cvName) {
            this.cvName = cvName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(roleMusic);
            dest.writeString(cvName);
        }
    }

    /**
     * Match link entry: a url and a title, parcelled as two strings in that order.
     */
    public static class MatchInfoBean extends DataBase implements Parcelable {

        @SerializedName("url")
        private String url;
        @SerializedName("title")
        private String title;

        protected MatchInfoBean(Parcel in) {
            url = in.readString();
            title = in.readString();
        }

        public static final Creator<MatchInfoBean> CREATOR = new Creator<MatchInfoBean>() {
            @Override
            public MatchInfoBean createFromParcel(Parcel in) {
                return new MatchInfoBean(in);
            }

            @Override
            public MatchInfoBean[] newArray(int size) {
                return new MatchInfoBean[size];
            }
        };

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(title);
        }
    }

    /**
     * Celebrity record: a match issue string and an isPrevious int, written and read in that
     * order.
     */
    public static class celebrityInfo extends DataBase implements Parcelable {

        @SerializedName("match_issue")
        private String matchIssue;
        @SerializedName("is_previous")
        private int isPrevious;

        protected celebrityInfo(Parcel in) {
            matchIssue = in.readString();
            isPrevious = in.readInt();
        }

        public static final Creator<celebrityInfo> CREATOR = new Creator<celebrityInfo>() {
            @Override
            public celebrityInfo createFromParcel(Parcel in) {
                return new celebrityInfo(in);
            }

            @Override
            public celebrityInfo[] newArray(int size) {
                return new celebrityInfo[size];
            }
        };

        public String getMatchIssue() {
            return matchIssue;
        }

        public void setMatchIssue(String matchIssue) {
            this.matchIssue = matchIssue;
        }

        public int getIsPrevious() {
            return isPrevious;
        }

        public void setIsPrevious(int isPrevious) {
            this.isPrevious = isPrevious;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(matchIssue);
            dest.writeInt(isPrevious);
        }
    }

    /**
     * Parcelable requires this CREATOR to rebuild the object. newArray lets typed arrays of it be
     * unmarshalled.
     */
    public static final Creator<BastManInfo> CREATOR = new Creator<BastManInfo>() {
        @Override
        public BastManInfo createFromParcel(Parcel in) {
            return new BastManInfo(in);
        }

        @Override
        public BastManInfo[] newArray(int size) {
            return new BastManInfo[size];
        }
    };
}
