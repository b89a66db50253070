/*
 * Holds the real-name record returned by the server, mapped from JSON through Gson field names,
 * with value-based equality over all six fields.
 */
package main.opalyer.business.realname.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import com.velnelia.opalyer.Data.DataBase;

public final class RealNameInfoBean extends DataBase {

	@SerializedName("uid")
	private String uid;

	@SerializedName("status")
	private String status;

	@SerializedName("identity")
	private String identity;

	@SerializedName("update_timestamp")
	private String updateTimestamp;

	@SerializedName("name")
	private String name;

	@SerializedName("reset")
	private int reset;

	public final String getIdentity(){
		return identity;
	}

	public final String getName(){
		return name;
	}

	public final int getReset(){
		return reset;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof RealNameInfoBean)) return false;

		RealNameInfoBean bean = (RealNameInfoBean) o;

		// TextUtils.equals counts two null strings as equal, so beans with the same missing fields
		// still match.
		if (!TextUtils.equals(uid, bean.uid)) return false;
		if (!TextUtils.equals(status, bean.status)) return false;
		if (!TextUtils.equals(identity, bean.identity)) return false;
		if (!TextUtils.equals(updateTimestamp, bean.updateTimestamp)) return false;
		if (!TextUtils.equals(name, bean.name)) return false;
		return (reset == bean.reset);
	}

	@Override
	public int hashCode() {
		// Each null field adds 0 and each step multiplies by 31, matching equals field for field;
		// for example, with every string null and reset 1, the result is 1.
		int result = (uid != null)?uid.hashCode():0;
		result = result*31+((status != null)?status.hashCode():0);
		result = result*31+((identity != null)?identity.hashCode():0);
		result = result*31+((updateTimestamp != null)?updateTimestamp.hashCode():0);
		result = result*31+((name != null)?name.hashCode():0);
		result = result*31+reset;
		return result;
	}

	@Override
	public String toString() {
		return "RealNameInfoBean(uid=" + uid + ", status=" + status + ", identity=" + identity + ", updateTimestamp=" + updateTimestamp + ", name=" + name + ", reset=" + reset + ")";
	}
}
