/*
 * Wraps a game's badge list so Gson can fill it from a game_badge response and Android can carry
 * it in a Parcel. The list is written and read as one Serializable value, so writeToParcel and the
 * Parcel constructor must stay in step.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The badges a game offers. It travels to the report page's tabs in a Bundle, the list as a
 * serialized copy.
 */
public class GameSynopsisBadge extends DataBase implements Parcelable {
    @SerializedName("badge_list")
    public List<GameBadgeList> badgeList;

    public GameSynopsisBadge() {
    }

    @SuppressWarnings("unchecked")
    protected GameSynopsisBadge(Parcel in) {
        // Reads back the single Serializable value written by writeToParcel; a null written there
        // comes back as a null list.
        badgeList = (List<GameBadgeList>) in.readSerializable();
    }

    public static final Creator<GameSynopsisBadge> CREATOR = new Creator<GameSynopsisBadge>() {
        @Override
        public GameSynopsisBadge createFromParcel(Parcel in) {
            return new GameSynopsisBadge(in);
        }

        @Override
        public GameSynopsisBadge[] newArray(int size) {
            return new GameSynopsisBadge[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Copies the list into an ArrayList, since writeSerializable needs a Serializable value
        // and the List interface does not promise one. A null list is written as null.
        dest.writeSerializable(badgeList == null ? null : new ArrayList<>(badgeList));
    }
}
