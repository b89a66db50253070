package main.opalyer.homepager.first.nicechioce.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;
import com.velnelia.opalyer.homepager.first.nicechioce.data.GameEntry;

import java.util.ArrayList;
import java.util.List;

/** The bean of the home feed's free zone: its title and its games. */
public class FirstPageHeader extends DataBase {
    @SerializedName("title")
    public String title = "";
    @SerializedName("games")
    public List<GameEntry> items = new ArrayList<>();
}
