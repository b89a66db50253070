/*
 * Wraps a list of EditorFavData so the whole list travels as one parcelled array and is read back
 * by the Parcel constructor through CREATOR.
 */
package com.velnelia.opalyer.homepager.first.hall.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.velnelia.opalyer.Data.DataBase;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.GameBean;

import java.util.Arrays;
import java.util.List;

/**
 * 默认表编辑收藏
 */

public class EditorFavList extends DataBase implements Parcelable{


    public List<EditorFavData> editorFavDatas;


    /**
     * Leaves editorFavDatas null. It must be assigned before writeToParcel, which calls size() and
     * toArray() on it.
     */
    public EditorFavList() {

    }

    public EditorFavList(Parcel in) {
        Object[] childs = in.readParcelableArray(GameBean.class.getClassLoader());
        // The resulting list is fixed-size, so nothing can be added to it or removed from it after
        // unparcelling.
        editorFavDatas = Arrays.asList(Arrays.asList(childs).toArray(new EditorFavData[0]));

    }

    public static final Creator<EditorFavList> CREATOR = new Creator<EditorFavList>() {
        @Override
        public EditorFavList createFromParcel(Parcel in) {
            return new EditorFavList(in);
        }

        @Override
        public EditorFavList[] newArray(int size) {
            return new EditorFavList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelableArray(editorFavDatas.toArray(new EditorFavData[editorFavDatas.size()]),flags);
    }


}
