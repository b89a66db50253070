/*
 * Holds a channel's list of updated games, read by Gson from the "list" key and made Parcelable so
 * it can travel to another screen. The outer class writes the list as a typed list of UpdataBean,
 * and each UpdataBean writes its four strings. Reading rebuilds both levels through their CREATOR
 * fields.
 */
package com.velnelia.opalyer.business.channeltype.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A channel's recently and often updated games, passed on to the diligent updates page.
 */
public class DDiligentUpdatas implements Parcelable {
    @SerializedName("list")
    private List<UpdataBean> list;

    public List<UpdataBean> getList() {
        return list;
    }

    protected DDiligentUpdatas(Parcel in) {
        // This must read exactly what writeToParcel wrote, a typed list built with UpdataBean's
        // CREATOR. A null list written by writeTypedList comes back as null.
        list = in.createTypedArrayList(UpdataBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DDiligentUpdatas> CREATOR = new Creator<DDiligentUpdatas>() {
        @Override
        public DDiligentUpdatas createFromParcel(Parcel in) {
            return new DDiligentUpdatas(in);
        }

        @Override
        public DDiligentUpdatas[] newArray(int size) {
            return new DDiligentUpdatas[size];
        }
    };

    public static class UpdataBean implements Parcelable {
        @SerializedName("gindex")
        private String gindex;
        @SerializedName("gname")
        private String gname;
        @SerializedName("real_thumb")
        private String real_thumb;
        @SerializedName("author_uname")
        private String author_uname;

        public String getGindex() {
            return gindex;
        }

        public String getGname() {
            return gname;
        }

        public String getReal_thumb() {
            return real_thumb;
        }

        public String getAuthor_uname() {
            return author_uname;
        }

        protected UpdataBean(Parcel in) {
            // The four strings are read in the same order writeToParcel writes them. Changing or
            // adding a field means changing both methods together, or the values land in the wrong
            // fields.
            gindex = in.readString();
            gname = in.readString();
            real_thumb = in.readString();
            author_uname = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gindex);
            dest.writeString(gname);
            dest.writeString(real_thumb);
            dest.writeString(author_uname);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UpdataBean> CREATOR = new Creator<UpdataBean>() {
            @Override
            public UpdataBean createFromParcel(Parcel in) {
                return new UpdataBean(in);
            }

            @Override
            public UpdataBean[] newArray(int size) {
                return new UpdataBean[size];
            }
        };
    }
}
