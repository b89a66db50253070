package com.velnelia.opalyer.business.channeltype.fragments.channelfine.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.Arrays;
import java.util.List;

/**
 * 热载文章Bean
 */
public class DChannelArticleFour extends DataBase{

    private ListBean list;


    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Unlike the other ListBeans here, this one is Parcelable rather than a DataBase. That lets it
     * travel in a Bundle or Intent.
     */
    public static class ListBean implements Parcelable {

        @SerializedName("new")
        private List<GameBean> newX;

        public List<GameBean> getNewX() {
            return newX;
        }

        public ListBean() {
        }

        public ListBean(Parcel in) {
            // The array comes back typed Parcelable[], which cannot be cast to GameBean[]. Copying
            // it through toArray into a GameBean[] gives the right element type. The resulting
            // list is fixed-size, so add or remove throw UnsupportedOperationException.
            Parcelable[] parcelables = in.readParcelableArray(GameBean.class.getClassLoader());
            newX = Arrays.asList(Arrays.asList(parcelables).toArray(new GameBean[parcelables.length]));
        }

        public void setNewX(List<GameBean> newX) {
            this.newX = newX;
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
            return 0;
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         * May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // newX must be non-null here, or this throws NullPointerException. This single array
            // write must match the single read in ListBean(Parcel).
            dest.writeParcelableArray(newX.toArray(new GameBean[newX.size()]),flags);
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
    }

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
