/*
 * Keeps the rank games in a list and adds one footer row at its end, whose binding drives paging
 * through ProgressListener. State shared across binds is the games, the played ids added by
 * addGamesWithStatus, the tapped tag row with its tags, and initLoaded, which lets the first-page
 * request fire once. A tap on a row's tag records that row and empties the tags before calling
 * onTagClick; the tag strip shows only after setTagData supplies tags and the row is bound again.
 */
package com.velnelia.opalyer.homepager.first.rank.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameLabelBean;
import com.velnelia.opalyer.homepager.first.rank.data.DFirstRankData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The hot rank's games with a footer row after the last one. Binding the footer asks for the
 * first page while nothing is loaded yet, else for the next page. Peak rank rows (type 5) mark
 * the games the user has played; the row whose tag was tapped lists the game's tags.
 */
public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<DFirstRankData.GamesBean> games = new ArrayList<>();
    /**
     * Ids of played games; it only grows through addGamesWithStatus until clearStatus, and
     * clearData leaves it as is.
     */
    private final Set<String> played = new HashSet<>();
    private List<GameLabelBean> tags = new ArrayList<>();
    /**
     * Row whose tag was tapped last; -1 means none, which no bound position can match.
     */
    private int tagPosition = -1;
    private int rankType;
    /**
     * Set on the first footer bind with no games; nothing here resets it, so later footer binds go
     * to onLoadMore even if the list is empty.
     */
    private boolean initLoaded;
    private RankItemListener itemListener;
    private ProgressListener progressListener;

    public interface RankItemListener {
        void onItemClick(int position);

        void onCollectClick(int position);

        void onTagClick(int position);

        void onTypeClick(String tid, String tName);
    }

    public interface ProgressListener {
        void onLoadMore(ProgressBar progressBar, TextView footerText);

        void onInitLoad();
    }

    public RankAdapter(Context context, int rankType) {
        this.context = context;
        this.rankType = rankType;
    }

    public void setItemListener(RankItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    /**
     * Appends the page and redraws every row, footer included, so a visible footer binds again and
     * asks the listener for the next page.
     */
    public void addGames(List<DFirstRankData.GamesBean> page) {
        games.addAll(page);
        notifyDataSetChanged();
    }

    public void addGamesWithStatus(List<String> playedIds, List<DFirstRankData.GamesBean> page) {
        // Ids go in before the games so the redraw in addGames already marks them.
        played.addAll(playedIds);
        addGames(page);
    }

    /**
     * Clears games and the tag row but not played ids or initLoaded, and calls no notify, so rows
     * on screen stay until the next one.
     */
    public void clearData() {
        games.clear();
        tags = new ArrayList<>();
        tagPosition = -1;
    }

    public void clearStatus() {
        played.clear();
    }

    /**
     * The tags of the row whose tag was tapped last.
     */
    public void setTagData(List<GameLabelBean> tags) {
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer; with no games the footer is the only row.
        return games.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so onCreateViewHolder inflates it directly and
        // picks the holder by it.
        return position == games.size() ? R.layout.home_first_rank_item_footer : R.layout.home_first_rank_list_totalstation_common_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return viewType == R.layout.home_first_rank_item_footer ? new FooterHolder(view) : new GameHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FooterHolder) {
            FooterHolder footer = (FooterHolder) holder;
            if (progressListener == null) {
                return;
            }
            // With an empty list and no first load yet, show the spinner and request page one.
            // Every other footer bind passes the footer's bar and text to onLoadMore, which sets
            // them itself.
            if (games.isEmpty() && !initLoaded) {
                initLoaded = true;
                footer.progressBar.setVisibility(View.VISIBLE);
                footer.text.setText(R.string.loading);
                progressListener.onInitLoad();
            } else {
                progressListener.onLoadMore(footer.progressBar, footer.text);
            }
            return;
        }
        GameHolder h = (GameHolder) holder;
        DFirstRankData.GamesBean game = games.get(position);
        // Peak rank rows (type 5) show the server's rank when it is positive, else the row
        // position plus one; position 0 with rankNumber 0 shows "1".
        h.rankTv.setText(String.valueOf(rankType == 5 && game.rankNumber > 0 ? game.rankNumber : position + 1));
        ImageLoad.getInstance().loadImage(context, 1, game.coverUrl, h.coverIv, false);
        h.nameTv.setText(game.getGname());
        h.authorTv.setText(game.author);
        // A null flower count is formatted as "0".
        h.hotTv.setText(ResourceUtil.formatCount(game.flowerCount == null ? "0" : game.flowerCount));
        h.wordTv.setText(ResourceUtil.formatWordCount(game.wordCount));
        h.tagTv.setVisibility(TextUtils.isEmpty(game.tag) ? View.GONE : View.VISIBLE);
        h.tagTv.setText(game.tag);
        // The played mark appears only on peak rank rows whose game id is in played.
        if (rankType == 5 && played.contains(game.getGindex())) {
            h.statusTv.setVisibility(View.VISIBLE);
            h.statusTv.setText(R.string.focuslist_item_playedgame);
        } else {
            h.statusTv.setVisibility(View.GONE);
        }
        // Favourite state is read from the login's list on each bind, so only a redraw recolours
        // the icon: orange when favoured, grey otherwise.
        boolean fav = MyApplication.utilityData.login.isFavListContains(game.getGindex());
        h.collectIv.setImageDrawable(ResourceUtil.tintDrawable(ResourceUtil.getDrawable(R.mipmap.ic_mine_collect),
                ColorStateList.valueOf(ResourceUtil.getColor(fav ? R.color.color_orange_F66F0C : R.color.color_font_grey4_A9A9A9))));
        // Holders are recycled, so old tag views go first; the strip shows only on the tapped row
        // and only once its tags are non-empty.
        h.tagsLl.removeAllViews();
        h.tagsLl.setVisibility(position == tagPosition && !tags.isEmpty() ? View.VISIBLE : View.GONE);
        if (position == tagPosition) {
            for (final GameLabelBean tag : tags) {
                TextView tv = new TextView(context);
                tv.setText(tag.tname);
                tv.setPadding(0, 0, ResourceUtil.dpToPx(8F, context), 0);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onTypeClick(tag.tid, tag.tname);
                        }
                    }
                });
                h.tagsLl.addView(tv);
            }
        }
        // Without an item listener no click handlers are set on this bind.
        if (itemListener == null) {
            return;
        }
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time.
                itemListener.onItemClick(position);
            }
        });
        h.collectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onCollectClick(position);
            }
        });
        h.tagTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the previous row's tags so the strip stays hidden until setTagData fills
                // it; nothing here notifies, so the row changes on its next bind.
                tagPosition = position;
                tags = new ArrayList<>();
                itemListener.onTagClick(position);
            }
        });
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        final ProgressBar progressBar;
        final TextView text;

        FooterHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.footer_progressBar);
            text = (TextView) view.findViewById(R.id.footer_tv);
        }
    }

    static class GameHolder extends RecyclerView.ViewHolder {
        final TextView rankTv;
        final ImageView coverIv;
        final TextView tagTv;
        final TextView nameTv;
        final TextView authorTv;
        final TextView statusTv;
        final TextView hotTv;
        final TextView wordTv;
        final LinearLayout tagsLl;
        final LinearLayout collectLl;
        final ImageView collectIv;

        GameHolder(View view) {
            super(view);
            rankTv = (TextView) view.findViewById(R.id.rank_tv);
            coverIv = (ImageView) view.findViewById(R.id.rank_commom_iv);
            tagTv = (TextView) view.findViewById(R.id.rank_commom_tag_tv);
            nameTv = (TextView) view.findViewById(R.id.rank_pro_gamename_tv);
            authorTv = (TextView) view.findViewById(R.id.rank_author_tv);
            statusTv = (TextView) view.findViewById(R.id.rank_no_tv);
            hotTv = (TextView) view.findViewById(R.id.rank_hot_pro_tv);
            wordTv = (TextView) view.findViewById(R.id.rank_word_pro_tv);
            tagsLl = (LinearLayout) view.findViewById(R.id.rank_tags_ll);
            collectLl = (LinearLayout) view.findViewById(R.id.rank_col_sign_ll);
            collectIv = (ImageView) view.findViewById(R.id.rank_col_sign_iv);
        }
    }
}
