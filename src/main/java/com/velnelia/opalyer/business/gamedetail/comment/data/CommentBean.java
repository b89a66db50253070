/*
 * Holds one comment on a game, together with its author's profile, praise counts and worn badges.
 * The ten-argument constructor copies the values it is given and takes the author's name, level
 * and VIP flags from the current login in MyApplication.utilityData. The JSON constructor reads
 * every field from a server object, parses game badges into mCurrentBadges and passes medal_lists
 * to getBadge. The @SerializedName keys match the keys the JSON constructor reads, so Gson mapping
 * and manual parsing fill the annotated fields alike.
 */
package com.velnelia.opalyer.business.gamedetail.comment.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.friendly.palygame.data.PlayGameBadge;
import com.velnelia.opalyer.business.gamedetail.detail.data.WearBadgeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentBean extends DataBase implements Serializable {


    @SerializedName("cid")
    public int cid;
    @SerializedName("uid")
    public int uid;
    @SerializedName("gindex")
    public int gindex;
    @SerializedName("username")
    public String username = "";
    @SerializedName("add_time")
    public long addTime;
    @SerializedName("content")
    public String content = "";
    @SerializedName("author_flag")
    public int authorFlag;
    @SerializedName("silver_vip")
    public int silverVip;
    @SerializedName("client_vip")
    public int clientVip;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("user_level_dsp")
    public int userLevelDsp;
    @SerializedName("super_title")
    public String superTitle = "";
    @SerializedName("super_lv")
    public int superLv;
    @SerializedName("praise_times")
    public int praiseTimes;
    @SerializedName("trample_times")
    public int trampleTimes;
    @SerializedName("status")
    public int status;
    @SerializedName("give_flower")
    public int giveFlower;
    /**
     * The field name differs from its key: both Gson and the JSON constructor read
     * wild_flower_count into it.
     */
    @SerializedName("wild_flower_count")
    public int giveWildFlower;
    @SerializedName("device_type")
    public String deviceType;
    @SerializedName("author_follow_comment_type")
    public int authorFollowCommentType;//是否作者跟帖
    public boolean isBlack = false;
    public boolean isDElete = false;
    /**
     * A value of 1 marks a comment from an author assistant. The local constructor sets it from
     * login.isAssistant, and the JSON constructor sets it from follow-comment type 3.
     */
    public int authorAassistant = 0;

    @SerializedName("runtime")
    public String runtime = "";


    /**
     * Badge image URLs. The local constructor takes them from gameorsystem, and the JSON path
     * takes them from each medal's big_pic.
     */
    public String systemWearBadge;
    public String gameWearBadge;

    /**
     * Parsed badge objects, set only by getBadge; each stays null when medal_lists lacks the
     * matching entry.
     */
    public WearBadgeBean systemBadge;
    public WearBadgeBean gameBadge;

    public List<PlayGameBadge> mCurrentBadges = new ArrayList<>();
    @SerializedName("type_id")
    public String typeId = "0";
    @SerializedName("praise_number")
    public int praiseNumber = 0;
    @SerializedName("praise_my")
    public int praiseMy = 0;
    public int praiseTopNu = 0;

    /**
     * Builds a comment from local values. gameorsystem may be null, which leaves both badge URLs
     * null; otherwise it needs at least two elements, system first and game second, or the
     * indexing throws before the login block runs.
     */
    public CommentBean(int cid, int gindex, long addTime, int giveFlower, String content, String deviceType, String avatar, int giveWildFlower, String[] gameorsystem, String runtime) {
        this.cid = cid;
        this.gindex = gindex;
        this.addTime = addTime;
        this.giveFlower = giveFlower;
        this.content = content;
        this.deviceType = deviceType;
        this.avatar = avatar;
        this.giveWildFlower = giveWildFlower;
        this.runtime = runtime;
        if (gameorsystem != null) {
            this.systemWearBadge = gameorsystem[0];
            this.gameWearBadge = gameorsystem[1];
        }
        // Any exception while reading login data, such as a null login or a non-numeric author,
        // angel or uid string rejected by Integer.valueOf, drops to the catch. The catch falls
        // back to the anonymous name and zero author and VIP flags.
        try {
            if (MyApplication.utilityData.login.isLogin) {
                if (MyApplication.utilityData.login != null) {
                    // The nickname wins; an empty or null nickname falls back to the account name.
                    if (TextUtils.isEmpty(MyApplication.utilityData.login.nickName)) {
                        this.username = MyApplication.utilityData.login.userName;
                    } else {
                        this.username = MyApplication.utilityData.login.nickName;
                    }

                    this.authorFlag = Integer.valueOf(MyApplication.utilityData.login.author);
                    this.clientVip = MyApplication.utilityData.login.phoneVip;
                    this.silverVip = Integer.valueOf(MyApplication.utilityData.login.angel);
                    // The display level is one above tatolmoney, so a value of 2 shows as level 3.
                    this.userLevelDsp = MyApplication.utilityData.login.tatolmoney + 1;
                    this.uid = Integer.valueOf(MyApplication.utilityData.login.uid);

                    if (MyApplication.utilityData.login.isAssistant) {
                        this.authorAassistant = 1;
                    }

                }
            } else {
                // Logged out: a stored non-empty nickname is kept, otherwise the anonymous label
                // is used, and the author and VIP flags are cleared.
                if (MyApplication.utilityData.login != null) {
                    if (!TextUtils.isEmpty(MyApplication.utilityData.login.nickName)) {
                        this.username = MyApplication.utilityData.login.nickName;
                    }
                }
                if (TextUtils.isEmpty(this.username)) {
                    this.username = ResourceUtil.getString(R.string.un_name_phone);
                }
                this.authorFlag = 0;
                this.clientVip = 0;
                this.silverVip = 0;
            }
        } catch (Exception e) {
            this.username = ResourceUtil.getString(R.string.un_name_phone);
            this.authorFlag = 0;
            this.clientVip = 0;
            this.silverVip = 0;
            e.printStackTrace();
        }

    }

    /**
     * Parses a server comment object, which must be non-null. The opt getters return 0, 0L or an
     * empty string for missing keys, so absent fields never throw, and avatar becomes empty rather
     * than null.
     */
    public CommentBean(JSONObject json) {
        this.cid = json.optInt("cid");
        this.uid = json.optInt("uid");
        this.gindex = json.optInt("gindex");
        this.username = json.optString("username");
        this.addTime = json.optLong("add_time");
        this.content = json.optString("content");
        this.authorFlag = json.optInt("author_flag");
        this.silverVip = json.optInt("silver_vip");
        this.clientVip = json.optInt("client_vip");
        this.avatar = json.optString("avatar");
        this.userLevelDsp = json.optInt("user_level_dsp");
        this.superTitle = json.optString("super_title");
        this.superLv = json.optInt("super_lv");
        this.praiseTimes = json.optInt("praise_times");
        this.trampleTimes = json.optInt("trample_times");
        this.status = json.optInt("status");
        this.giveWildFlower = json.optInt("wild_flower_count");
        this.authorFollowCommentType = json.optInt("author_follow_comment_type");
        this.giveFlower = json.optInt("give_flower");
        this.runtime = json.optString("runtime");

        if (this.authorFollowCommentType == 3) {
            this.authorAassistant = 1;
        }

        if (json.optString("device_type") != null) {

            this.deviceType = json.optString("device_type");
        }


        JSONObject medal = json.optJSONObject("medal_lists");
        JSONArray gameBadgelist = json.optJSONArray("user_game_badge");

        // Each element of user_game_badge becomes one PlayGameBadge, appended in array order; a
        // missing or empty array leaves the list empty.
        if (gameBadgelist != null && gameBadgelist.length() != 0) {//游戏徽章
            for (int i = 0; i < gameBadgelist.length(); i++) {
                JSONObject object = gameBadgelist.optJSONObject(i);
                PlayGameBadge badge = new PlayGameBadge(object);
                mCurrentBadges.add(badge);
            }
        }

        // optString returns an empty string for a missing key, so the field's default of "0" does
        // not survive when type_id is absent.
        this.typeId = json.optString("type_id");

        getBadge(medal);//获取徽章


        try {
            this.praiseNumber = json.optInt("praise_number");
            this.praiseMy = json.optInt("praise_my");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the system and game entries of medal_lists separately. A present entry becomes a
     * WearBadgeBean that is checked, and its big_pic fills the matching URL string; an absent
     * entry or a null medal leaves both untouched.
     */
    private void getBadge(JSONObject medal) {
        if (medal != null) {
            JSONObject system = medal.optJSONObject("system");
            JSONObject game = medal.optJSONObject("game");
            if (system != null) {
                systemBadge = new WearBadgeBean(system);
                systemBadge.check();
                this.systemWearBadge = system.optString("big_pic");
            }
            if (game != null) {
                gameBadge = new WearBadgeBean(game);
                gameBadge.check();
                this.gameWearBadge = game.optString("big_pic");
            }
        }
    }

    /**
     * Adds nothing to DataBase.check.
     */
    @Override
    public void check() {
        super.check();
    }
}
