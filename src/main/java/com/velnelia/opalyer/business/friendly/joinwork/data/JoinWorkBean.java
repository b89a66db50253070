/*
 * Gson model for a JSON response carrying a "games" list of JoinWorkList entries and an integer
 * "count". Only games has a setter.
 */
package com.velnelia.opalyer.business.friendly.joinwork.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JoinWorkBean {

  @SerializedName("games")
  private List<JoinWorkList> games;

  @SerializedName("count")
  private int count;

  public int getCount() {
    return count;
  }

  public List<JoinWorkList> getGames() {
    return games;
  }

  public void setGames(List<JoinWorkList> games) {
    this.games = games;
  }

}
