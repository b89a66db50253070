/*
 * Draws a flat list of CompositeBean rows, all in the search_tab_item layout: title rows carrying
 * a moreType, and item rows whose type picks which bean field (game, work, collection or author)
 * fills them. Every tap goes to the one ItemActionListener, and taps do nothing until
 * setItemActionListener has set one. Unlike SearchPageAdapter it has no footer and never pages; a
 * whole kind is opened through onMoreClick.
 */
package main.opalyer.business.search.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;

import java.util.List;

import main.opalyer.business.search.data.CompositeBean;
import main.opalyer.business.search.data.CompositeData;
import main.opalyer.business.search.fragment.CollectionAdapter;

/**
 * Stands in for the absent list of the composite search tab: each kind of result under its title
 * row, whose "more" opens that kind in full.
 */
public class CompositeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, so the caller changes this list and then notifies the adapter.
     */
    private final List<CompositeBean> list;
    private ItemActionListener listener;

    public CompositeAdapter(List<CompositeBean> list) {
        this.list = list;
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share view type 0 and one layout, so a holder is recycled between title and
        // item rows; ViewHolder is abstract, hence the empty subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_tab_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CompositeBean bean = list.get(position);
        View row = holder.itemView;
        View action = row.findViewById(R.id.search_item_action);
        if (bean.type == CompositeBean.TYPE_TITLE) {
            String[] kinds = row.getResources().getStringArray(R.array.search_kinds);
            // A placeholder of -1 hides the image. kinds is indexed from TYPE_GAME, e.g. a
            // moreType equal to TYPE_GAME reads kinds[0], so search_kinds must follow the type
            // constants' order.
            SearchPageAdapter.show(row, -1, null, kinds[bean.moreType - CompositeBean.TYPE_GAME], "",
                    row.getContext().getString(R.string.works_more));
            // Drops a row tap left by an item that this recycled holder showed before.
            row.setOnClickListener(null);
            action.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMoreClick(bean.moreType);
                }
            });
            return;
        }
        // Game and work rows pass a null action, which hides the button; a work's image is its
        // title field.
        if (bean.type == CompositeBean.TYPE_GAME) {
            SearchPageAdapter.show(row, ImageLoad.GAME_COVER, bean.game.icon, bean.game.name, bean.game.description, null);
        } else if (bean.type == CompositeBean.TYPE_WORK) {
            SearchPageAdapter.show(row, ImageLoad.GAME_COVER, bean.work.title, bean.work.name, bean.work.authorName, null);
        } else if (bean.type == CompositeBean.TYPE_COLLECTION) {
            CollectionAdapter.show(row, bean.collection);
            // Set after show, which clears the button's listener; in the other order the button
            // would do nothing.
            action.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCollectionStatusChange(bean.collection, !bean.collection.isIsCollect());
                }
            });
        } else {
            // Any type not matched above is drawn as an author.
            UserAdapter.show(row, bean.author);
            action.setOnClickListener(v -> {
                if (listener == null) {
                    return;
                }
                if (bean.author.isIsFollow()) {
                    listener.onDeleteFollow(bean.author);
                } else {
                    listener.onCreateFollow(bean.author);
                }
            });
        }
        // Dispatches on bean.type at tap time; a game row opens the game centre without naming the
        // game.
        row.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (bean.type == CompositeBean.TYPE_GAME) {
                listener.onGameCenterClick();
            } else if (bean.type == CompositeBean.TYPE_WORK) {
                listener.onWorkClick(bean.work);
            } else if (bean.type == CompositeBean.TYPE_COLLECTION) {
                listener.onCollectionClick(bean.collection);
            } else {
                listener.onAuthorClick(bean.author);
            }
        });
    }

    public interface ItemActionListener {
        void onGameCenterClick();

        void onCollectionClick(CompositeData.Favourites.Collection collectionData);

        void onMoreClick(int type);

        void onAuthorClick(CompositeData.Authors.Author author);

        void onWorkClick(CompositeData.Games.Work word);

        void onDeleteFollow(CompositeData.Authors.Author author);

        void onCreateFollow(CompositeData.Authors.Author author);

        void onCollectionStatusChange(CompositeData.Favourites.Collection collectionData, boolean isContent);
    }
}
