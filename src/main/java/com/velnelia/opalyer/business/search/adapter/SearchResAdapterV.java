/*
 * Shows search result games in a RecyclerView, followed by one footer row. The footer shows a
 * loading spinner, a "no more" message or a "no data" message. Callers append results with
 * addGames and switch the footer with setNoMore. Taps on a result row report the game to
 * OnSearchResultListener, and taps on the footer ask it for more results. The footer sits at the
 * position equal to the list size, so item count, view type and footer refresh all derive from
 * games.size().
 */
package com.velnelia.opalyer.business.search.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.business.search.data.GamesData;

import java.util.ArrayList;
import java.util.List;

public class SearchResAdapterV extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = "SearchResAdapter";
    private Context context;
    /**
     * Backing list for the item rows. The footer is not stored here.
     */
    private List<GamesData> games;
    private OnSearchResultListener listener;
    /**
     * Read by the footer when it is bound; set through setNoMore.
     */
    private boolean noMore;
    /**
     * These constants match the literals 1 and 0 used in getItemViewType and onCreateViewHolder.
     */
    public final int TYPE_FOOTER = 1;
    public final int TYPE_ITEM = 0;

    public SearchResAdapterV(Context context) {
        this.context = context;
        this.games = new ArrayList();
    }

    public List<GamesData> getGames() {
        return this.games;
    }

    /**
     * Appends to the list and ignores null input. It calls no notify method, so new rows appear
     * only after the caller notifies the adapter.
     */
    public void addGames(List<GamesData> games) {
        if (this.games == null) {
            this.games = new ArrayList();
        }
        if (games != null) {
            this.games.addAll(games);
        }
    }

    // One extra row at the end for the loading footer
    @Override
    public int getItemCount() {
        // For example, three games give four rows: positions 0 to 2 are items and 3 is the footer.
        // An empty list still gives the footer alone.
        if (this.games != null) {
            return this.games.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With three games, position 3 gets type 1 (footer). With none, position 0 is the footer.
        if (position == this.games.size()) {
            return 1;
        }
        return 0;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        // The last position is always the footer, so only that row is rebound to show the new
        // state.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bindData(position);
        } else if (holder instanceof ViewBottomHolder) {
            ((ViewBottomHolder) holder).updateState(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the result row layout; any other type gets the footer layout.
        if (viewType == 0) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_res_item_v, parent, false));
        }
        return new ViewBottomHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_bottom, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_author_name_tv)
        public TextView searchAuthorNameTv;
        @BindView(R.id.search_game_name_tv)
        public TextView searchGameNameTv;
        @BindView(R.id.search_game_sign)
        public ImageView searchGameSign;
        @BindView(R.id.search_geme_flower_num_tv)
        public TextView searchGemeFlowerNumTv;
        @BindView(R.id.search_geme_renqi_tv)
        public TextView searchGemeRenqiTv;
        @BindView(R.id.search_geme_word_num_tv)
        public TextView searchGemeWordNumTv;
        @BindView(R.id.search_img)
        public ImageView searchImg;
        @BindView(R.id.search_ll)
        public LinearLayout searchLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position) {
            // Positions outside the list leave the row's views as they were.
            if (position >= 0 && position < games.size()) {
                final GamesData game = (GamesData) games.get(position);
                ImageLoad.getInstance().loadImage(context, 1, game.title, searchImg, false);
                // The sign image is hidden for every result row.
                searchGameSign.setVisibility(View.GONE);
                // All three stats pass a label, the formatted count, the same label again, a
                // drawable and an 11dp width and height to getImageSpanText. Only the label, count
                // field and drawable differ.
                searchGemeFlowerNumTv.setText(ResourceUtil.getImageSpanText("flower " + ResourceUtil.formatCount(game.flower), "flower", context, R.drawable.flower_push, DensityUtil2.dp2px(context, 11.0f), DensityUtil2.dp2px(context, 11.0f)));
                searchGemeWordNumTv.setText(ResourceUtil.getImageSpanText("word_num " + ResourceUtil.formatCount(game.wordNum), "word_num", context, R.drawable.word, DensityUtil2.dp2px(context, 11.0f), DensityUtil2.dp2px(context, 11.0f)));
                searchGemeRenqiTv.setText(ResourceUtil.getImageSpanText("popu " + ResourceUtil.formatCount(game.entergame), "popu", context, R.mipmap.rank_renqi, DensityUtil2.dp2px(context, 11.0f), DensityUtil2.dp2px(context, 11.0f)));
                searchGameNameTv.setText(game.name);
                searchAuthorNameTv.setText(game.authorName);
                // A new listener is created on each bind to capture this game and position. The
                // listener field is read at tap time, so setting it later still takes effect.
                // gindex is turned into a String by concatenation.
                searchLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(game.name, "" + game.gindex, position);
                        }
                    }
                });
            }
        }
    }

    public class ViewBottomHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_bottom_ll)
        public LinearLayout rvBottomLl;
        @BindView(R.id.rv_bottom_pro)
        public Material1ProgressBar rvBottomPro;
        @BindView(R.id.rv_bottom_tv)
        public TextView rvBottomTv;

        public ViewBottomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void updateState(int position) {
            // With noMore set, an empty list shows the no-data text and a non-empty list shows the
            // no-more text, both without the spinner. Otherwise the spinner and the loading text
            // show.
            if (noMore) {
                this.rvBottomPro.setVisibility(View.GONE);
                if (games.size() == 0) {
                    this.rvBottomTv.setText(ResourceUtil.getString(context, R.string.net_error_no_data));
                } else {
                    this.rvBottomTv.setText(ResourceUtil.getString(context, R.string.no_more_load));
                }
            } else {
                this.rvBottomPro.setVisibility(View.VISIBLE);
                this.rvBottomTv.setText(ResourceUtil.getString(context, R.string.loading));
            }
        }

        @OnClick({R.id.rv_bottom_ll})
        void onClick() {
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    public void setListener(OnSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * gameIndex carries GamesData.gindex as a string, and position is the row position at the time
     * of binding.
     */
    public interface OnSearchResultListener {
        void onItemClick(String gameName, String gameIndex, int position);

        void onLoadMore();
    }
}
