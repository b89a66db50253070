/*
 * Describes one task as Gson parses it, mapping the snake_case JSON keys onto camelCase fields.
 * Only tips has a default, so any other absent key leaves 0 or null. toString renders most of the
 * fields on one line.
 */
package com.velnelia.opalyer.business.liveness.data;

import com.google.gson.annotations.SerializedName;

public class LivenessTaskBean{

  @SerializedName("claim_count")
  public int claimCount;

  @SerializedName("task_name")
  public String taskName;

  @SerializedName("status")
  public int status;

  @SerializedName("task_type")
  public int taskType;

  @SerializedName("unclaimed")
  public int unclaimed;

  @SerializedName("max_claim")
  public int maxClaim;

  @SerializedName("active")
  public int active;

  @SerializedName("integral")
  public int integral;

  /**
   * Typed as String, unlike the numeric counters around it, so it must be parsed before any
   * arithmetic.
   */
  @SerializedName("play_count")
  public String playCount;

  @SerializedName("display_type")
  public int displayType;

  @SerializedName("tips")
  public String tips = "";

  /**
   * Lists every field except displayType and tips, so those two never appear in the output.
   */
  @Override
  public String toString() {
    return "LivenessTaskBean{" +
        "unclaimed=" + unclaimed +
        ", claimCount=" + claimCount +
        ", taskName='" + taskName + '\'' +
        ", status=" + status +
        ", taskType=" + taskType +
        ", maxClaim=" + maxClaim +
        ", active=" + active +
        ", integral=" + integral +
        ", playCount='" + playCount + '\'' +
        '}';
  }
}
