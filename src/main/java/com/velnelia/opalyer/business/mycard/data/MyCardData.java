/*
 * Gson model for the card response: a count and a list of card entries, each carrying role, game
 * and level fields plus a nested list of music items. Fields are bound to JSON keys by
 * SerializedName, so renaming a field or its accessor leaves parsing as it is, while changing an
 * annotation value breaks it. Every check override here only defers to DataBase.
 */
package com.velnelia.opalyer.business.mycard.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

public class MyCardData extends DataBase
{

    @SerializedName(value = "count")
    private int count;
    /**
     * Stays null when the response has no card_info key, and count stays 0 when its key is absent,
     * since Gson leaves missing fields at their Java defaults.
     */
    @SerializedName(value = "card_info")
    private List<CardInfoBean> cardInfo;

    public int getCount()
    {
        return count;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    /**
     * Accessor names copy the JSON keys with underscores while the field is camelCase; Gson reads
     * the field and its annotation, not these method names.
     */
    public List<CardInfoBean> getCard_info()
    {
        return cardInfo;
    }

    public void setCard_info(List<CardInfoBean> card_info)
    {
        this.cardInfo = card_info;
    }

    @Override
    public void check()
    {
        super.check();
    }

    /**
     * One element of the card_info array, built from each JSON object in it.
     */
    public static class CardInfoBean extends DataBase
    {

        @SerializedName(value = "role_id")
        private int roleId;
        @SerializedName(value = "gindex")
        private int gindex;
        @SerializedName(value = "card_level")
        private int cardLevel;
        /**
         * Kept as the raw string from the response; no date parsing happens here.
         */
        @SerializedName(value = "update_time")
        private String updateTime;
        @SerializedName(value = "gname")
        private String gname;
        @SerializedName(value = "role_img_url")
        private String roleImgUrl;
        @SerializedName(value = "role_nick")
        private String roleNick;
        /**
         * Parsed from the role_music array; null when that key is absent, so code iterating it
         * must check first.
         */
        @SerializedName(value = "role_music")
        private List<RoleMusiBean> roleMusicList;

        public static class RoleMusiBean extends DataBase
        {
            /**
             * Each role_music object contributes only its mic_url value; Gson skips any other keys
             * in that object.
             */
            @SerializedName(value = "mic_url")
            private String roleMusic;

            @Override
            public void check()
            {
                super.check();
            }

            public String getRoleMusic()
            {
                return roleMusic;
            }

            public void setRoleMusic(String roleMusic)
            {
                this.roleMusic = roleMusic;
            }

        }

        public int getRole_id()
        {
            return roleId;
        }

        public void setRole_id(int role_id)
        {
            this.roleId = role_id;
        }

        public int getGindex()
        {
            return gindex;
        }

        public void setGindex(int gindex)
        {
            this.gindex = gindex;
        }

        public int getCard_level()
        {
            return cardLevel;
        }

        public void setCard_level(int card_level)
        {
            this.cardLevel = card_level;
        }

        public String getUpdateTime()
        {
            return updateTime;
        }

        public void setUpdateTime(String update_time)
        {
            this.updateTime = update_time;
        }

        @Override
        public void check()
        {
            super.check();
        }

        public String getGname()
        {
            return gname;
        }

        public void setGname(String gname)
        {
            this.gname = gname;
        }

        public String getRoleImgUrl()
        {
            return roleImgUrl;
        }

        public void setRoleImgUrl(String roleImgUrl)
        {
            this.roleImgUrl = roleImgUrl;
        }

        public String getRoleNick()
        {
            return roleNick;
        }

        public void setRoleNick(String roleNick)
        {
            this.roleNick = roleNick;
        }

        public List<RoleMusiBean> getRoleMusicList()
        {
            return roleMusicList;
        }

        public void setRoleMusicList(List<RoleMusiBean> roleMusicList)
        {
            this.roleMusicList = roleMusicList;
        }

    }
}
