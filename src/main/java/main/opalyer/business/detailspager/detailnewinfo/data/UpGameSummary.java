package main.opalyer.business.detailspager.detailnewinfo.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The bean of the "game updated" dialog: the update packs offered, each
 * with its id, type and size.
 */
public class UpGameSummary {
    @SerializedName("list")
    public List<Item> list;

    public static class Item {
        @SerializedName("cps_id")
        public String cpsId;
        @SerializedName("c_type")
        public int cType;
        @SerializedName("total")
        public int total;
        @SerializedName("name")
        public String name;
        // Only the game's owner is offered this pack.
        @SerializedName("owner_only")
        public boolean ownerOnly;
    }
}
