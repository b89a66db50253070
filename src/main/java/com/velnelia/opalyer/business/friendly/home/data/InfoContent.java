/*
 * Profile record for one user, filled by Gson from the keys in its SerializedName annotations.
 * Many contact and profile values come with a companion key ending in _state, which is kept as a
 * raw string. The class is Serializable, so a whole profile can be put into an Intent or Bundle
 * extra.
 */
package com.velnelia.opalyer.business.friendly.home.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.io.Serializable;

public class InfoContent  extends DataBase implements Serializable {
    /**
     * uid and birth start as empty strings, so they stay non-null when their keys are absent. The
     * other String fields stay null in that case.
     */
    @SerializedName("uid")
    public String uid  = "";
    @SerializedName("uname")
    public String uname;
    @SerializedName("last_login_date")
    public String lastLoginDate;
    @SerializedName("user_img")
    public String userImg;
    @SerializedName("seat_of")
    public String seatOf;
    @SerializedName("seat_of_state")
    public String seatOfState;
    @SerializedName("post_bar")
    public String postBar;
    @SerializedName("post_bar_state")
    public String postBarState;
    @SerializedName("we_chat")
    public String weChat;
    @SerializedName("we_chat_state")
    public String weChatState;
    @SerializedName("qq_group")
    public String qqGroup;
    @SerializedName("qq_group_state")
    public String qqGroupState;
    @SerializedName("user_level")
    public String userLevel;
    @SerializedName("user_level_dsp")
    public String userLevelDsp;
    @SerializedName("tel")
    public String tel;
    @SerializedName("phone_num_state")
    public String phoneNumState;
    @SerializedName("qq")
    public String qq;
    @SerializedName("qq_state")
    public String qqState;
    @SerializedName("birth")
    public String birth  = "";
    @SerializedName("birth_state")
    public String birthState;
    @SerializedName("micro_blog_id")
    public String microBlogId;
    @SerializedName("micro_blog_id_state")
    public String microBlogIdState;
    @SerializedName("sex")
    public String sex;
    @SerializedName("regdate")
    public String regdate;
    /**
     * age, followCount and fansCount are ints, so a missing key leaves 0, which cannot be told
     * apart from a real zero.
     */
    @SerializedName("age")
    public int age;
    @SerializedName("author_wiki")
    public String authorWiki;
    @SerializedName("author_level")
    public String authorLevel;
    @SerializedName("login_time_state")
    public String loginTimeState;
    @SerializedName("editor_flag")
    public String  editorFlag;
    @SerializedName("nick_name_set")
    public String nickNameSet;
    @SerializedName("username")
    public String userName;
    @SerializedName("pf_num")
    public String pfNum;
    @SerializedName("follow_count")
    public int followCount;
    @SerializedName("fans_count")
    public int fansCount;
    @SerializedName("vip_level")
    public String vipLevel;

    /**
     * Gson uses this constructor when it is present, which is what makes the field defaults above
     * apply.
     */
    public InfoContent() {
    }

    @Override
    public void check() {
        super.check();
    }

    @Override
    protected void displayAll() {
        super.displayAll();
    }
}
