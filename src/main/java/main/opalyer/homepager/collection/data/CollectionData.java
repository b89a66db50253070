package main.opalyer.homepager.collection.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Stand-in for the absent bean of one game collection (a user's named list of games), passed to
 * the collection screens as the "Collection" extra.
 */
public class CollectionData implements Serializable {
    @SerializedName("collection_id")
    private String collectionId;
    @SerializedName("title")
    private String title;
    @SerializedName("image_url")
    private String imageUrl;
    // 1 public, otherwise private.
    @SerializedName("public_state")
    private int publicState;

    public String getCollectionId() {
        return collectionId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPublicState() {
        return publicState;
    }
}
