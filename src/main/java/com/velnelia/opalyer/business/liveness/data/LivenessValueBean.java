/*
 * Holds today and week integer totals parsed from JSON. The constructor zeroes both, and Gson runs
 * it before filling in the keys that are present.
 */
package com.velnelia.opalyer.business.liveness.data;

import com.google.gson.annotations.SerializedName;

public class LivenessValueBean {

  @SerializedName("today")
  public int today;

  @SerializedName("week")
  public int week;

  public LivenessValueBean() {
    today = 0;
    week = 0;
  }
}
