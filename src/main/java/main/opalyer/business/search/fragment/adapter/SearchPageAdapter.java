/*
 * Base for the paged result lists: a subclass supplies bind for one item and loadMore for the next
 * page, and all of them share the static show that fills a search_tab_item row. Binding the footer
 * while isLoadEnd is false shows a spinner and calls loadMore, so reaching the end of the list
 * drives paging. New items go into the same list object this adapter holds, and setLoadEnd(true)
 * stops the asking.
 */
package main.opalyer.business.search.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;

import java.util.List;

/**
 * The paged list of one kind of search result: a row per item (search_tab_item) and, under a
 * non-empty list, a footer that asks for the next page while not all are loaded.
 */
public abstract class SearchPageAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    protected final List<T> list;
    public boolean isLoadEnd;

    public SearchPageAdapter(List<T> list) {
        this.list = list;
    }

    public void setLoadEnd(boolean loadEnd) {
        isLoadEnd = loadEnd;
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows and no footer, so it never asks for more; e.g. 20 items give
        // 21 rows, the last being the footer.
        return list.isEmpty() ? 0 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < list.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ITEM ? R.layout.search_tab_item : R.layout.home_first_rank_item_footer;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (position < list.size()) {
            bind(view, list.get(position));
            return;
        }
        // Each bind of the footer while not at the end calls loadMore again, including a rebind
        // before the page arrives.
        view.findViewById(R.id.footer_progressBar).setVisibility(isLoadEnd ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.footer_tv)).setText(isLoadEnd ? R.string.no_more_load : R.string.loading);
        if (!isLoadEnd) {
            loadMore();
        }
    }

    /**
     * Shows an item in a search_tab_item row; action is null for a row without a button.
     */
    public static void show(View row, int placeHolder, String image, String title, String sub, String action) {
        ImageView img = (ImageView) row.findViewById(R.id.search_item_img);
        // A negative placeHolder hides the image and skips loading.
        img.setVisibility(placeHolder < 0 ? View.GONE : View.VISIBLE);
        if (placeHolder >= 0) {
            ImageLoad.getInstance().loadImage(row.getContext(), placeHolder, image, img, true);
        }
        ((TextView) row.findViewById(R.id.search_item_title)).setText(title);
        ((TextView) row.findViewById(R.id.search_item_sub)).setText(sub);
        TextView actionTv = (TextView) row.findViewById(R.id.search_item_action);
        actionTv.setVisibility(action == null ? View.GONE : View.VISIBLE);
        actionTv.setText(action);
        // Clears the listener from the row's earlier use; callers set their own button listener
        // after show.
        actionTv.setOnClickListener(null);
    }

    protected abstract void bind(View row, T item);

    protected abstract void loadMore();
}
