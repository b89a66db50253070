/*
 * Carries one granted reward as parsed from JSON: two counters, a third one defaulting to 0, and a
 * message.
 */
package com.velnelia.opalyer.business.liveness.data;

import com.google.gson.annotations.SerializedName;

public class LivenessReward {
  @SerializedName("active")
  public int active;

  @SerializedName("integral")
  public int integral;

  @SerializedName("orange")
  public int orange = 0;

  @SerializedName("msg")
  public String msg;

  /**
   * Has no annotation, so Gson matches it by the key errorMsg; it defaults to empty.
   */
  public String errorMsg = "";

}
