/*
 * Parcelable gift with a name, a price and a picture. writeToParcel and the Parcel constructor
 * must use the same order (string, int, string), or the fields are read back in the wrong slots.
 */
package com.velnelia.opalyer.business.gamedetail.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.velnelia.opalyer.Data.DataBase;

/**
 * @desc 礼物实体类
 */

public class GiftBean extends DataBase implements Parcelable{
	public String gift_name;
	public int price;
	public String pic;

	/**
	 * Android uses CREATOR to rebuild GiftBean objects, including those stored inside GiftConfig's
	 * lists.
	 */
	public  static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
		@Override
		public GiftBean createFromParcel(Parcel in) {
			return new GiftBean(in);
		}

		@Override
		public GiftBean[] newArray(int size) {
			return new GiftBean[size];
		}
	};


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(gift_name);
		dest.writeInt(price);
		dest.writeString(pic);
	}

	public GiftBean() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes.
	 */
	protected GiftBean(Parcel in) {
		gift_name = in.readString();
		price = in.readInt();
		pic = in.readString();
	}
}
