/*
 * Wraps a response of status, msg and a data object parsed into LivenessReward; data stays null
 * when its key is absent.
 */
package com.velnelia.opalyer.business.liveness.data;

import com.google.gson.annotations.SerializedName;

public class RewardBean {

  @SerializedName("status")
  public int status;

  @SerializedName("msg")
  public String msg;

  @SerializedName("data")
  public LivenessReward livenessReward;

}
