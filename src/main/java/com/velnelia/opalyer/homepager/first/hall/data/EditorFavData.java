/*
 * Carries one editor-favorite item and lets it move between components as a Parcelable. Gson
 * parses the item from six serialized names. writeToParcel and the Parcel constructor must agree
 * field by field on order.
 */
package com.velnelia.opalyer.homepager.first.hall.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class EditorFavData extends DataBase implements Parcelable{

    @SerializedName("gindex")
    public String gindex;
    @SerializedName("gname")
    public String gname;
    @SerializedName("real_thumb")
    public String realThumb;
    @SerializedName("author_uname")
    public String authorUname;
    @SerializedName("flower")
    public String flower;
    @SerializedName("release_word_sum")
    public String releaseWordSum;

    /**
     * Reads back the six strings in the order writeToParcel wrote them: gindex, gname, realThumb,
     * authorUname, flower, releaseWordSum. A new field has to go in at the same position on both
     * sides.
     */
    public EditorFavData(Parcel in) {
        gindex = in.readString();
        gname = in.readString();
        realThumb = in.readString();
        authorUname = in.readString();
        flower = in.readString();
        releaseWordSum = in.readString();
    }

    public static final Creator<EditorFavData> CREATOR = new Creator<EditorFavData>() {
        @Override
        public EditorFavData createFromParcel(Parcel in) {
            return new EditorFavData(in);
        }

        @Override
        public EditorFavData[] newArray(int size) {
            return new EditorFavData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only plain strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gindex);
        dest.writeString(gname);
        dest.writeString(realThumb);
        dest.writeString(authorUname);
        dest.writeString(flower);
        dest.writeString(releaseWordSum);
    }
}
