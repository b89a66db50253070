/*
 * Holds one activity entry parsed from JSON and lets it move between Android components as a
 * Parcelable. Gson fills the ten string fields through their serialized names. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.velnelia.opalyer.homepager.first.hall.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class ActionsData extends DataBase implements Parcelable{

    @SerializedName("end_date")
    public String endDate;
    @SerializedName("add_time")
    public String addTime;
    @SerializedName("act_id")
    public String actId;
    @SerializedName("start_date")
    public String startDate;
    @SerializedName("act_dsp_name")
    public String actDspName;
    @SerializedName("add_date")
    public String addDate;
    @SerializedName("act_img_url")
    public String actImgUrl;
    @SerializedName("status")
    public String status;
    @SerializedName("act_type")
    public String actType;
    @SerializedName("act_link_url")
    public String actLinkUrl;


    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering or adding a
     * field on only one side shifts every later value into the wrong field.
     */
    public ActionsData(Parcel in) {
        endDate = in.readString();
        addTime = in.readString();
        actId = in.readString();
        startDate = in.readString();
        actDspName = in.readString();
        addDate= in.readString();
        actImgUrl= in.readString();
        status= in.readString();
        actType= in.readString();
        actLinkUrl= in.readString();
    }

    /**
     * Android uses this when unparcelling a single entry and when reading the array that
     * ActionsDataList writes.
     */
    public static final Creator<ActionsData> CREATOR = new Creator<ActionsData>() {
        @Override
        public ActionsData createFromParcel(Parcel in) {
            return new ActionsData(in);
        }

        @Override
        public ActionsData[] newArray(int size) {
            return new ActionsData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only plain strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(endDate);
        dest.writeString(addTime);
        dest.writeString(actId);
        dest.writeString(startDate);
        dest.writeString(actDspName);
        dest.writeString(addDate);
        dest.writeString(actImgUrl);
        dest.writeString(status);
        dest.writeString(actType);
        dest.writeString(actLinkUrl);
    }
}
