/*
 * Gson model of a flower total (flower, sum, wild_flower). Its check only calls the inherited
 * check.
 */
package com.velnelia.opalyer.business.gamedetail.detail.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class GameFlowerBean extends DataBase{
	@SerializedName("flower")
	public String flower;
	@SerializedName("sum")
	public double sum;
	@SerializedName("wild_flower")
	public String wildFlower;

	@Override
	public void check() {
		super.check();
	}
}
