/*
 * Groups the week and today settings under the JSON keys week and today. Both start as fresh
 * instances, so absent keys leave them non-null.
 */
package com.velnelia.opalyer.business.liveness.data;

import com.google.gson.annotations.SerializedName;

public class LivenessConfig {

  @SerializedName("week")
  public WeekConfig weekConfig = new WeekConfig();
  @SerializedName("today")
  public TodayConfig todayConfig = new TodayConfig();
}
