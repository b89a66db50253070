/*
 * Holds a JSON response as parsed by Gson through SerializedName keys: the root carries a URL
 * string, a list of tier entries and a nested recharge object. Each tier carries its own list of
 * items, each with an image string and text. None of the types has logic; callers read and replace
 * parts only through the getters and setters.
 */
package main.opalyer.homepager.self.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.velnelia.opalyer.Data.DataBase;

public class AwardInfo extends DataBase{
    /**
     * Gson fills this field from the JSON key active_url; if the key is absent, the field stays
     * null.
     */
    @SerializedName("active_url")
    private String activeUrl;
    /**
     * Stays null, not empty, when award_list is absent, so callers must check before iterating.
     */
    @SerializedName("award_list")
    private List<AwardDesc> awardList;
    @SerializedName("recharge")
    private Recharge recharge;

    public List<AwardDesc> getAwardList() {
        return awardList;
    }

    public void setAwardList(List<AwardDesc> awardList) {
        this.awardList = awardList;
    }

    public Recharge getRecharge() {
        return recharge;
    }

    public void setRecharge(Recharge recharge) {
        this.recharge = recharge;
    }

    public String getActiveUrl() {
        return activeUrl;
    }

    public void setActiveUrl(String activeUrl) {
        this.activeUrl = activeUrl;
    }

    /**
     * Two integers read from the recharge object; if amount or diff_value is missing, its int
     * stays 0, which cannot be told apart from a sent zero.
     */
    public static class Recharge extends DataBase{
        @SerializedName("amount")
        private int amount;
        @SerializedName("diff_value")
        private int diffValue;

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getDiffValue() {
            return diffValue;
        }

        public void setDiffValue(int diffValue) {
            this.diffValue = diffValue;
        }
    }

    public static class AwardDesc extends DataBase{
        @SerializedName("gear")
        private int gear;
        @SerializedName("desc")
        private String desc;
        /**
         * Kept as the raw integer from receive_status; nothing here maps it to named states.
         */
        @SerializedName("receive_status")
        private int receiveStatus;
        @SerializedName("award")
        private List<Award> award;

        public int getGear() {
            return gear;
        }

        public void setGear(int gear) {
            this.gear = gear;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getReceiveStatus() {
            return receiveStatus;
        }

        public void setReceiveStatus(int receiveStatus) {
            this.receiveStatus = receiveStatus;
        }

        public List<Award> getAward() {
            return award;
        }

        public void setAward(List<Award> award) {
            this.award = award;
        }

        /**
         * Leaf item of a tier; both strings stay null when their keys are absent.
         */
        public static class Award extends DataBase{
            @SerializedName("img")
            private String img;
            @SerializedName("desc")
            private String desc;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
