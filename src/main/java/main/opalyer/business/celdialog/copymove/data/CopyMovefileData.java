package main.opalyer.business.celdialog.copymove.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The bean of the user's collections a game can go to; state 1 marks the
 * chosen (or holding) collection.
 */
public class CopyMovefileData {
    @SerializedName("items")
    public List<FileBean> items;

    public static class FileBean implements Serializable {
        @SerializedName("collection_id")
        public String id;
        @SerializedName("title")
        public String name;
        @SerializedName("state")
        public int state;
    }
}
