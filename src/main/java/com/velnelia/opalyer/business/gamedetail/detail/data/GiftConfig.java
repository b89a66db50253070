/*
 * Parcelable gift configuration with two ratios and two GiftBean lists. The ints are written first
 * and then the flower list and the point list. The Parcel constructor reads them back in that
 * order, into fresh ArrayLists, using GiftBean's class loader so each entry is rebuilt through
 * GiftBean.CREATOR.
 */
package com.velnelia.opalyer.business.gamedetail.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.velnelia.opalyer.Data.DataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 礼物列表实体类
 */

public class GiftConfig extends DataBase implements Parcelable{
	public int flower_ratio;
	public int point_ratio;
	public List<GiftBean> flower_gift;
	public List<GiftBean> point_gift;

	public  static final Creator<GiftConfig> CREATOR = new Creator<GiftConfig>() {
		@Override
		public GiftConfig createFromParcel(Parcel in) {
			return new GiftConfig(in);
		}

		@Override
		public GiftConfig[] newArray(int size) {
			return new GiftConfig[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(flower_ratio);
		dest.writeInt(point_ratio);
		dest.writeList(flower_gift);
		dest.writeList(point_gift);
	}

	public GiftConfig() {
	}

	/**
	 * The order must match writeToParcel. Because the lists are always created here, a list that
	 * was null when written comes back empty rather than null.
	 */
	protected GiftConfig(Parcel in) {
		flower_ratio = in.readInt();
		point_ratio = in.readInt();
		flower_gift = new ArrayList<>();
		in.readList(flower_gift, GiftBean.class.getClassLoader());
		point_gift = new ArrayList<>();
		in.readList(point_gift, GiftBean.class.getClassLoader());
	}

}
