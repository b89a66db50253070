package main.opalyer.homepager.collection.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The bean of one game collection (a user's named list of games), passed to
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
    // 1 the user's default collection.
    @SerializedName("type")
    private int type;
    @SerializedName("order")
    private int order;
    @SerializedName("description")
    private String description;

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

    // The detail page's names for the same fields.
    public String getId() {
        return collectionId;
    }

    public String getName() {
        return title;
    }

    public void setName(String name) {
        title = name;
    }

    public String getCover() {
        return imageUrl;
    }

    public int getShare() {
        return publicState;
    }

    public void setShare(int share) {
        publicState = share;
    }

    public int getType() {
        return type;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getDescription() {
        return description;
    }
}
