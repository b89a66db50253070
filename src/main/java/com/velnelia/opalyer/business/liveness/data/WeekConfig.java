/*
 * Pairs a week value with a ChestCondition under the key lists. Both have defaults, so missing
 * keys yield 0 and an all-zero condition.
 */
package com.velnelia.opalyer.business.liveness.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class WeekConfig extends DataBase {

  @SerializedName("value")
  public int weekValue = 0;

  @SerializedName("lists")
  public ChestCondition weekList = new ChestCondition();

}
