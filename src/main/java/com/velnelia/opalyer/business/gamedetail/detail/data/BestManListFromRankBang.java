/*
 * Gson model of a ranking response: a count plus a role list that starts empty instead of null.
 */
package com.velnelia.opalyer.business.gamedetail.detail.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;

import java.util.ArrayList;

/**
 * @desc 排行榜数据
 */

public class BestManListFromRankBang extends DataBase {

	@SerializedName("count")
	public int count;
	@SerializedName("role")
	public ArrayList<BastManInfo> role = new ArrayList<>();
}
