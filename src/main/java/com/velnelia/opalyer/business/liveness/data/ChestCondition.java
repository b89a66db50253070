/*
 * Holds three integer values that Gson reads from the JSON keys first, two and three; each
 * defaults to 0 when its key is absent.
 */
package com.velnelia.opalyer.business.liveness.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class ChestCondition extends DataBase {

  @SerializedName("first")
  public int first = 0;

  @SerializedName("two")
  public int two = 0;

  @SerializedName("three")
  public int three = 0;
}
