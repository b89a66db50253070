package main.opalyer.homepager.collection.data;

import com.google.gson.annotations.SerializedName;
import com.velnelia.opalyer.Data.DataBase;

import java.util.ArrayList;
import java.util.List;

/** The bean of the logged-in user's collections, as the server lists them. */
public class CollectionsData extends DataBase {
    @SerializedName("collections")
    public List<CollectionData> collections = new ArrayList<>();
}
