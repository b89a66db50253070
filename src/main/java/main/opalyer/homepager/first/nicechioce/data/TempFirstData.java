package main.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

/** The bean of the home feed's first screen as loaded for its free zone only. */
public class TempFirstData extends DataBase {
    @SerializedName("types")
    public FirstPageHeader header;
}
