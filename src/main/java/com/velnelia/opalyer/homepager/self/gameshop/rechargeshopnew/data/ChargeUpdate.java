/*
 * Gson model of the prompt text for each tab and of the amount-title tip. RechargePresenter's
 * ShopInfo extends it, so one shop-info response fills these along with the adverts and the
 * notice.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/**
 * The texts of the shop's prompt dialogs: one per tab title and the tip of the amount title.
 */
public class ChargeUpdate extends DataBase {
    /**
     * Maps the prompts object; each tab's text is read by its own getter and is null when the
     * server omits it.
     */
    @SerializedName("prompts")
    private PromptTexts promptTexts;
    @SerializedName("charge_info")
    private ChargeInfo chargeInfo;

    public PromptTexts getPromptTexts() {
        return promptTexts;
    }

    public ChargeInfo getChargeInfo() {
        return chargeInfo;
    }

    public static class PromptTexts extends DataBase {
        @SerializedName("flower")
        private String flowerPrompt;
        @SerializedName("basket")
        private String basketPrompt;
        @SerializedName("other")
        private String otherPrompt;

        public String getFlowerPrompt() {
            return flowerPrompt;
        }

        public String getBasketPrompt() {
            return basketPrompt;
        }

        public String getOtherPrompt() {
            return otherPrompt;
        }
    }

    /**
     * Holds only the tips text, read from the charge_info object.
     */
    public static class ChargeInfo extends DataBase {
        @SerializedName("tips")
        private String tips;

        public String getTips() {
            return tips;
        }
    }
}
