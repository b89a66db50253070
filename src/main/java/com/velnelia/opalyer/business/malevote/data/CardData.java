/*
 * Wraps a card response with a status, a message and a nested data object that Gson fills from the
 * JSON keys in the annotations. A missing data key leaves data null, and missing int keys read as
 * 0.
 */
package com.velnelia.opalyer.business.malevote.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

public class CardData extends DataBase{

    @SerializedName("status")
    public int status;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public DataBean data;


    /**
     * The two fields are private and reached only through their getters and setters; Gson sets
     * them directly by their annotated keys.
     */
    public static class DataBean {

        @SerializedName("card_status")
        private int cardStatus;

        @SerializedName("card_level")
        private int cardLevel;

        public int getCardLevel() {
            return cardLevel;
        }

        public void setCardLevel(int cardLevel) {
            this.cardLevel = cardLevel;
        }

        public int getCardStatus() {
            return cardStatus;
        }

        public void setCardStatus(int cardStatus) {
            this.cardStatus = cardStatus;
        }
    }
}
