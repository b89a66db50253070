/*
 * Gson model for one tag in JoinWorkList's game_tag_info list; all four fields, gindex included,
 * are read as strings.
 */
package com.velnelia.opalyer.business.friendly.joinwork.data;

import com.google.gson.annotations.SerializedName;

public class JoinWorkTag {

  @SerializedName("tname")
  public String tname;
  @SerializedName("ttheme")
  public String ttheme;
  @SerializedName("gindex")
  public String gindex;
  @SerializedName("tid")
  public String tid;

}
