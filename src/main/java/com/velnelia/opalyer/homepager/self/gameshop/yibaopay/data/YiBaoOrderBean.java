/*
 * Gson-mapped model of an order configuration response. The outer object wraps one android_cfg
 * object. That object carries key strings, a tip text, two URL strings and two lists of
 * RechargeBean entries. Each @SerializedName pins a JSON key, so renaming a field leaves the
 * mapping unchanged.
 */
package com.velnelia.opalyer.homepager.self.gameshop.yibaopay.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.List;

public class YiBaoOrderBean extends DataBase{

    /**
     * Gson fills this from the android_cfg key and leaves it null when the key is missing, so
     * callers of getAndroidCfg must handle null.
     */
    @SerializedName("android_cfg")
    private AndroidCfgBean androidCfg;

    public AndroidCfgBean getAndroidCfg() {
        return androidCfg;
    }

    public void setAndroidCfg(AndroidCfgBean androidCfg) {
        this.androidCfg = androidCfg;
    }

    /**
     * All eight fields are plain strings or lists, and nothing here checks whether they are
     * present or well formed.
     */
    public static class AndroidCfgBean extends DataBase{
        @SerializedName("numKey")
        private String numKey;
        @SerializedName("encryptKey")
        private String encryptKey;
        @SerializedName("restStr")
        private String restStr;
        @SerializedName("tips")
        private String tips;
        /**
         * Both URLs are stored as raw strings without any parsing or validation.
         */
        @SerializedName("yee_check_card_url")
        private String yeeCheckCardUrl;
        @SerializedName("yee_order_card_url")
        private String yeeOrderCardUrl;
        /**
         * Recharge and point share the RechargeBean element type. Each list is null when its key
         * is absent and empty when the JSON array is empty.
         */
        @SerializedName("recharge")
        private List<RechargeBean> recharge;
        @SerializedName("point")
        private List<RechargeBean> point;

        public String getNumKey() {
            return numKey;
        }

        public void setNumKey(String numKey) {
            this.numKey = numKey;
        }

        public String getEncryptKey() {
            return encryptKey;
        }

        public void setEncryptKey(String encryptKey) {
            this.encryptKey = encryptKey;
        }

        public String getRestStr() {
            return restStr;
        }

        public void setRestStr(String restStr) {
            this.restStr = restStr;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getYeeCheckCardUrl() {
            return yeeCheckCardUrl;
        }

        public void setYeeCheckCardUrl(String yeeCheckCardUrl) {
            this.yeeCheckCardUrl = yeeCheckCardUrl;
        }

        public String getYeeOrderCardUrl() {
            return yeeOrderCardUrl;
        }

        public void setYeeOrderCardUrl(String yeeOrderCardUrl) {
            this.yeeOrderCardUrl = yeeOrderCardUrl;
        }

        /**
         * Returns the stored list itself, so a caller that changes it also changes this bean.
         */
        public List<RechargeBean> getRecharge() {
            return recharge;
        }

        public void setRecharge(List<RechargeBean> recharge) {
            this.recharge = recharge;
        }

        public List<RechargeBean> getPoint() {
            return point;
        }

        public void setPoint(List<RechargeBean> point) {
            this.point = point;
        }

        /**
         * One list entry with a code, a name and a denomination. Denomination is kept as a string,
         * so no numeric form is checked here.
         */
        public static class RechargeBean extends DataBase{
            @SerializedName("code")
            private String code;
            @SerializedName("name")
            private String name;
            @SerializedName("denomination")
            private String denomination;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDenomination() {
                return denomination;
            }

            public void setDenomination(String denomination) {
                this.denomination = denomination;
            }
        }
    }
}
