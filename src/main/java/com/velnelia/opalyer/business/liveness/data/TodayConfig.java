/*
 * Pairs a day value with a ChestCondition. Unlike WeekConfig, dayList has no default and is null
 * if lists is missing.
 */
package com.velnelia.opalyer.business.liveness.data;

import com.google.gson.annotations.SerializedName;

public class TodayConfig {

  @SerializedName("value")
  public int dayValue;

  @SerializedName("lists")
  public ChestCondition dayList;
}
