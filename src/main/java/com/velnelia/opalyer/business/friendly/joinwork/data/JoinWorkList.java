/*
 * Gson model for one entry in JoinWorkBean's games list, with each public field filled from the
 * JSON key named in its @SerializedName. Tags arrive as a nested list of JoinWorkTag. Flags such
 * as is_complete and is_editor_love are held as strings, so callers compare text, not booleans.
 * gindex is an int here, but a string in JoinWorkTag.
 */
package com.velnelia.opalyer.business.friendly.joinwork.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JoinWorkList {

  @SerializedName("game_tag_info")
  public List<JoinWorkTag> gameTagInfo;
  @SerializedName("description")
  public String description;
  @SerializedName("author_uid")
  public String authorUid;
  @SerializedName("gname")
  public String gname;
  @SerializedName("is_complete")
  public String isComplete;
  @SerializedName("gindex")
  public int gindex;
  @SerializedName("real_thumb")
  public String realThumb;
  @SerializedName("is_editor_love")
  public String isEditorLove;
  @SerializedName("star_times")
  public String starTimes;
  @SerializedName("release_word_sum")
  public int releaseWordSum;
  @SerializedName("pub_time")
  public String pubTime;
  @SerializedName("fv_times")
  public int fvTimes;
  @SerializedName("flower")
  public int flower;
  @SerializedName("create_time")
  public String createTime;

}
