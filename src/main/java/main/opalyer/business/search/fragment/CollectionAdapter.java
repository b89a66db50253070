package main.opalyer.business.search.fragment;

import android.view.View;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;

import java.util.List;

import main.opalyer.business.search.data.CompositeData;
import main.opalyer.business.search.fragment.adapter.SearchPageAdapter;

/**
 * Stands in for the absent list of the collections found by a search: a tap opens the
 * collection, the button collects it or takes it back.
 */
public class CollectionAdapter extends SearchPageAdapter<CompositeData.Favourites.Collection> {
    public CollectionAdapterListener listener;

    public CollectionAdapter(List<CompositeData.Favourites.Collection> list) {
        super(list);
    }

    @Override
    protected void bind(View row, final CompositeData.Favourites.Collection collection) {
        show(row, collection);
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(collection);
            }
        });
        row.findViewById(R.id.search_item_action).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCollectClick(collection, !collection.isIsCollect());
            }
        });
    }

    /**
     * A collection's row: cover, name, how often it was collected and the collect button's state.
     */
    public static void show(View row, CompositeData.Favourites.Collection collection) {
        show(row, ImageLoad.GAME_COVER, collection.getCover(), collection.getName(), String.valueOf(collection.getFavTimes()),
                row.getContext().getString(collection.isIsCollect() ? R.string.detail_revision_faved : R.string.detail_revision_fav));
    }

    @Override
    protected void loadMore() {
        if (listener != null) {
            listener.loadMore();
        }
    }

    public interface CollectionAdapterListener {
        void loadMore();

        void onCollectClick(CompositeData.Favourites.Collection collectionData, boolean status);

        void onItemClick(CompositeData.Favourites.Collection collection);
    }
}
