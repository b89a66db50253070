/*
 * Wraps a list of activity entries so the whole list can be parcelled as one ActionsData array and
 * rebuilt through CREATOR.
 */
package com.velnelia.opalyer.homepager.first.hall.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.velnelia.opalyer.Data.DataBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActionsDataList extends DataBase implements Parcelable {
    public List<ActionsData> mList;

    /**
     * Starts with an empty, growable list for callers to fill.
     */
    public ActionsDataList() {
        mList = new ArrayList<>();
    }


    public ActionsDataList(Parcel in) {
        Object[] childs = in.readParcelableArray(ActionsData.class.getClassLoader());
        // Copies the read array into an ActionsData[]. Any element of another type raises
        // ArrayStoreException. The list from Arrays.asList is fixed-size, so add or remove on an
        // unparcelled list throws UnsupportedOperationException.
        mList = Arrays.asList(Arrays.asList(childs).toArray(new ActionsData[0]));
    }

    public static final Creator<ActionsDataList> CREATOR = new Creator<ActionsDataList>() {
        @Override
        public ActionsDataList createFromParcel(Parcel in) {
            return new ActionsDataList(in);
        }

        @Override
        public ActionsDataList[] newArray(int size) {
            return new ActionsDataList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Element order is kept, so unparcelling yields the items in the same order.
        dest.writeParcelableArray(mList.toArray(new ActionsData[mList.size()]), flags);
    }
}
