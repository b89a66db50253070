/*
 * Feeds a RecyclerView with a header row, one row per game entry, and a loading footer. The entry
 * list is held by reference, so the rows reflect whatever addEntries appends. Row views are bound
 * through ButterKnife. Item clicks and every footer bind go to a RecentGameListener, which must be
 * set before the footer is bound or a row is clicked, because neither call checks it for null.
 */
package com.velnelia.opalyer.business.friendly.recentgame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.friendly.recentgame.data.RecentGameEntry;

import java.util.List;

public class RecentGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RecentGameEntry> entries;
    private Context context;
    /**
     * The view type ids only need to be distinct; any type other than TYPE_ITEM and TYPE_HEADER
     * gets a footer in onCreateViewHolder.
     */
    private final int TYPE_ITEM = 289;
    private final int TYPE_FOOTER = 291;
    private final int TYPE_HEADER = 293;
    private RecentGameListener listener;

    public void setListener(RecentGameListener listener) {
        this.listener = listener;
    }

    public RecentGameAdapter(List<RecentGameEntry> entries, Context context) {
        this.entries = entries;
        this.context = context;

    }

    /**
     * Appends in place and redraws all rows, footer included, so the footer callback runs again; a
     * null stored list makes this a no-op.
     */
    public void addEntries(List<RecentGameEntry> entries) {
        if (this.entries != null) {
            this.entries.addAll(entries);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recent_game, parent, false);
            holder = new RecentViewHodler(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_friendly_game_topview, parent, false);
            holder = new TopViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_loading_view, parent, false);
            holder = new LoadHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecentViewHodler) {
            RecentViewHodler hodler = (RecentViewHodler) holder;
            // Position 0 is the header, so adapter position 3 shows entry 2.
            hodler.bindItem(position - 1);
        } else if (holder instanceof LoadHolder) {
            LoadHolder hodler = (LoadHolder) holder;
            hodler.showLoading();
        }
    }


    @Override
    public int getItemCount() {
        // Both branches give entries.size() + 2, a header and a footer around the entries: 0
        // entries give 2 rows and 3 entries give 5.
        return entries.size() != 0 ? entries.size() + 2 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        int itemType = TYPE_ITEM;
        if (position == 0) {
            itemType = TYPE_HEADER;
        } else if (position == entries.size() + 1) {
            itemType = TYPE_FOOTER;
        }
        return itemType;
    }


    public class RecentViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_recent_game_cover)
        ImageView mIvRecentGameCover;
        @BindView(R.id.tv_recent_game_name)
        TextView mTvRecentGameName;
        @BindView(R.id.tv_recent_author_name)
        TextView mTvRecentAuthorName;
        @BindView(R.id.tv_recent_game_word)
        TextView mTvRecentGameWord;
        @BindView(R.id.tv_recent_game_fav)
        TextView mTvRecentGameFav;
        @BindView(R.id.tv_recent_game_flower)
        TextView mTvRecentGameFlower;
        @BindView(R.id.recent_game_layout)
        LinearLayout mRecentGameLayout;

        public RecentViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(int pos) {
            // Positions outside the list skip binding, so the recycled row keeps its old contents.
            if (pos >= 0 && pos < entries.size()) {
                final RecentGameEntry entry = entries.get(pos);

                ImageLoad.getInstance().loadImage(context, 1, entry.realThumb, mIvRecentGameCover, true);
                mTvRecentGameName.setText(entry.gname);
                // The author label is the recent_game_author string with the author name appended
                // directly.
                mTvRecentAuthorName.setText(ResourceUtil.getString(context,R.string.recent_game_author) + entry.authorUname);
                mTvRecentGameWord.setText(entry.releaseWordSum);
                mTvRecentGameFav.setText(entry.fvTimes);
                mTvRecentGameFlower.setText(entry.flower);
                // Replaced on every bind, so a click reports the entry last bound to this row.
                mRecentGameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onGameClick(entry.gindex, entry.gname);
                    }
                });
            }
        }
    }

    /**
     * Header row with a fixed layout and nothing to bind.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder {

        public TopViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class LoadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_progress)
        ProgressBar mProgress;
        @BindView(R.id.loading_text)
        TextView mTvLoad;

        public LoadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called on every footer bind; the listener decides what the footer shows and whether more
         * data is loaded.
         */
        public void showLoading() {
            listener.onFooterBound(mProgress, mTvLoad);
        }
    }


    /**
     * onFooterBound receives the footer's own progress bar and text, so the implementer can change
     * them later when a result arrives.
     */
    public interface RecentGameListener {

        void onFooterBound(ProgressBar progressBar, TextView textView);

        void onGameClick(String gindex, String gName);
    }


}
