/*
 * Gson-mapped gift-pack summary: picture, name, status, count, description and countdown. It is
 * not Serializable, unlike AiGiftBean. The status has the only setter, so it alone can change
 * after parsing, while the other fields keep their deserialized values. equals, hashCode and
 * toString cover all six fields.
 */
package main.opalyer.business.aigift.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GiftPackBean {
    @SerializedName("giftpack_pic")
    private String giftPickPic;
    @SerializedName("giftpack_name")
    private String giftPackName;
    @SerializedName("giftpack_status")
    private String giftPackStatus;
    @SerializedName("giftpack_num")
    private int giftPackNum;
    @SerializedName("giftpack_des")
    private String giftPackDes;
    @SerializedName("giftpack_countdown")
    private int giftPackCountDown;

    public final String getGiftPickPic() {
        return this.giftPickPic;
    }

    public final String getGiftPackName() {
        return this.giftPackName;
    }

    public final String getGiftPackStatus() {
        return this.giftPackStatus;
    }

    /**
     * The status takes part in equals and hashCode, so changing it on a bean stored as a hash key
     * or in a hash set leaves that bean filed under its old hash.
     */
    public final void setGiftPackStatus(String giftPackStatus) {
        this.giftPackStatus = giftPackStatus;
    }

    public final int getGiftPackNum() {
        return this.giftPackNum;
    }

    public final String getGiftPackDes() {
        return this.giftPackDes;
    }

    public final int getGiftPackCountDown() {
        return this.giftPackCountDown;
    }

    @Override
    public String toString() {
        return "GiftPackBean(giftPickPic=" + this.giftPickPic + ", giftPackName=" + this.giftPackName + ", giftPackStatus=" + this.giftPackStatus + ", giftPackNum=" + this.giftPackNum + ", giftPackDes=" + this.giftPackDes + ", giftPackCountDown=" + this.giftPackCountDown + ")";
    }

    @Override
    public int hashCode() {
        // The hash starts from the picture field, or 0 when it is null, then folds in the rest in
        // declaration order with multiplier 31.
        int result = this.giftPickPic != null?this.giftPickPic.hashCode():0;
        result = result * 31 + (this.giftPackName != null?this.giftPackName.hashCode():0);
        result = (result * 31 + (this.giftPackStatus != null?this.giftPackStatus.hashCode():0)) * 31 + this.giftPackNum;
        return (result * 31 + (this.giftPackDes != null?this.giftPackDes.hashCode():0)) * 31 + this.giftPackCountDown;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        // The same reference is equal at once; any object that is not a GiftPackBean, including
        // null, is not equal; otherwise all six fields must match, with strings compared
        // null-safely.
        if(this != other) {
            if(other instanceof GiftPackBean) {
                GiftPackBean bean = (GiftPackBean)other;
                if(!Intrinsics.areEqual(this.giftPickPic, bean.giftPickPic) || !Intrinsics.areEqual(this.giftPackName, bean.giftPackName) || !Intrinsics.areEqual(this.giftPackStatus, bean.giftPackStatus) || this.giftPackNum != bean.giftPackNum || !Intrinsics.areEqual(this.giftPackDes, bean.giftPackDes) || this.giftPackCountDown != bean.giftPackCountDown) {
                    return false;
                }
            } else {
                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }
}
