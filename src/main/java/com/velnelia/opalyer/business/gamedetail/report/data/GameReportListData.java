/*
 * Models the report reasons returned by the server: one object wrapping four lists of reason
 * entries, for games, badges, wmod entries and comments, each entry holding an id, a message and a
 * checked flag. Gson fills the fields by the JSON names in the SerializedName annotations. All
 * three nested levels implement Parcelable, so the whole tree can be put in a Bundle and rebuilt.
 * Each level writes and reads its fields one by one in a fixed order, so a class's Parcel
 * constructor and writeToParcel must always change together.
 */
package com.velnelia.opalyer.business.gamedetail.report.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

/**
 * 游戏举报
 */

public class GameReportListData extends DataBase implements Parcelable {
    @SerializedName("list")
    private ListBean list;

    /**
     * Reads back the single nested ListBean written by writeToParcel; a null list written there is
     * read back as null.
     */
    protected GameReportListData(Parcel in) {
        list = in.readParcelable(ListBean.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild the object whenever it travels through a Parcel, such as a
     * Bundle argument.
     */
    public static final Creator<GameReportListData> CREATOR = new Creator<GameReportListData>() {
        @Override
        public GameReportListData createFromParcel(Parcel in) {
            return new GameReportListData(in);
        }

        @Override
        public GameReportListData[] newArray(int size) {
            return new GameReportListData[size];
        }
    };

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(list, flags);
    }

    /**
     * Groups the reason lists by what is being reported; all four lists use the same entry type.
     */
    public static class ListBean extends DataBase implements Parcelable {
        @SerializedName("game_report_season")
        private List<WmodReportSeasonBean> gameReportSeason;
        @SerializedName("badge_report_season")
        private List<WmodReportSeasonBean> badgeReportSeason;
        @SerializedName("wmod_report_season")
        private List<WmodReportSeasonBean> wmodReportSeason;
        @SerializedName("comment_report_season")
        private List<WmodReportSeasonBean> commentReportSeason;

        /**
         * Reads the lists in the same order writeToParcel writes them: game, badge, wmod, comment.
         * A list written as null comes back as null, and an empty list comes back as an empty
         * ArrayList.
         */
        protected ListBean(Parcel in) {
            gameReportSeason = in.createTypedArrayList(WmodReportSeasonBean.CREATOR);
            badgeReportSeason = in.createTypedArrayList(WmodReportSeasonBean.CREATOR);
            wmodReportSeason = in.createTypedArrayList(WmodReportSeasonBean.CREATOR);
            commentReportSeason = in.createTypedArrayList(WmodReportSeasonBean.CREATOR);
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        public List<WmodReportSeasonBean> getGameReportSeason() {
            return gameReportSeason;
        }

        public void setGameReportSeason(List<WmodReportSeasonBean> gameReportSeason) {
            this.gameReportSeason = gameReportSeason;
        }

        public List<WmodReportSeasonBean> getBadgeReportSeason() {
            return badgeReportSeason;
        }

        public void setBadgeReportSeason(List<WmodReportSeasonBean> badgeReportSeason) {
            this.badgeReportSeason = badgeReportSeason;
        }

        public List<WmodReportSeasonBean> getWmodReportSeason() {
            return wmodReportSeason;
        }

        public void setWmodReportSeason(List<WmodReportSeasonBean> wmodReportSeason) {
            this.wmodReportSeason = wmodReportSeason;
        }

        public List<WmodReportSeasonBean> getCommentReportSeason() {
            return commentReportSeason;
        }

        public void setCommentReportSeason(List<WmodReportSeasonBean> commentReportSeason) {
            this.commentReportSeason = commentReportSeason;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order must match the Parcel constructor; swapping two lines would quietly put one
         * category's reasons into another's field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(gameReportSeason);
            dest.writeTypedList(badgeReportSeason);
            dest.writeTypedList(wmodReportSeason);
            dest.writeTypedList(commentReportSeason);
        }

        /**
         * One reason entry: an int id and a msg string from the server, plus a local checked flag.
         */
        public static class WmodReportSeasonBean extends DataBase implements Parcelable {
            @SerializedName("id")
            private int id;
            @SerializedName("msg")
            private String msg;
            /**
             * Selection state with no SerializedName; it starts false and is carried through a
             * Parcel as one byte.
             */
            private boolean isChecked = false;

            /**
             * Restores id, msg and the checked byte in write order; any non-zero byte counts as
             * true.
             */
            protected WmodReportSeasonBean(Parcel in) {
                id = in.readInt();
                msg = in.readString();
                isChecked = in.readByte() != 0;
            }

            public static final Creator<WmodReportSeasonBean> CREATOR = new Creator<WmodReportSeasonBean>() {
                @Override
                public WmodReportSeasonBean createFromParcel(Parcel in) {
                    return new WmodReportSeasonBean(in);
                }

                @Override
                public WmodReportSeasonBean[] newArray(int size) {
                    return new WmodReportSeasonBean[size];
                }
            };

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(msg);
                // Writes 1 for checked and 0 otherwise, which the constructor reads back.
                dest.writeByte((byte) (isChecked ? 1 : 0));
            }
        }
    }
}
