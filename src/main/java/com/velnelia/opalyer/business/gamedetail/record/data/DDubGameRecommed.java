/*
 * Holds a counted list of role entries parsed by Gson. Each RoleListBean carries a role's id and
 * name, ownership and use-type ints, a recommended wmod value and its name, an author name and a
 * buy_flower string. The role entries also have a local isEmpty flag that the payload need not
 * supply. The check overrides here only delegate to DataBase.
 */
package com.velnelia.opalyer.business.gamedetail.record.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

public class DDubGameRecommed extends DataBase
{

    @SerializedName("count")
    private int count;

    /**
     * The JSON key "list" fills roleList. Its only setter is named setRoleListist.
     */
    @SerializedName("list")
    private List<RoleListBean> roleList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<RoleListBean> getRoleList() {
        return roleList;
    }

    public void setRoleListist(List<RoleListBean> roleList) {
        this.roleList = roleList;
    }

    @Override
    public void check() {
        super.check();
    }

    /**
     * The JSON keys are snake_case, except for "audioUserName", which fills authorName.
     */
    public static class RoleListBean extends DataBase{
        @SerializedName("is_own")
        private int isOwn;
        @SerializedName("name")
        private String name;
        @SerializedName("recommend_wmod")
        private int recommendWmod;
        @SerializedName("role_id")
        private String roleId;
        @SerializedName("wmod_name")
        private String wmodName;
        @SerializedName("audioUserName")
        private String authorName;
        /**
         * buyFlower is kept as a String, so no numeric parsing happens at deserialization.
         */
        @SerializedName("buy_flower")
        private String buyFlower;
        @SerializedName("use_type")
        private int useType;
        //判断是否为空的标识
        private boolean isEmpty = false;

        public int getUseType() {
            return useType;
        }

        public void setUseType(int useType) {
            this.useType = useType;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public int getRecommendWmod() {
            return recommendWmod;
        }

        public void setRecommendWmod(int recommendWmod) {
            this.recommendWmod = recommendWmod;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWmodName() {
            return wmodName;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setWmodName(String wmodName) {
            this.wmodName = wmodName;
        }

        public String getBuyFlower() {
            return buyFlower;
        }

        public void setBuyFlower(String buyFlower) {
            this.buyFlower = buyFlower;
        }

        public int getIsOwn() {
            return isOwn;
        }

        public void setIsOwn(int isOwn) {
            this.isOwn = isOwn;
        }

        public boolean isEmpty() {
            return isEmpty;
        }

        public void setEmpty(boolean empty) {
            isEmpty = empty;
        }
        /**
         * Only delegates; the entry adds no checks of its own.
         */
        @Override
        public void check() {
            super.check();
        }
    }
}
