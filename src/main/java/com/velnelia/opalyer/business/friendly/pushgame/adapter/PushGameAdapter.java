/*
 * Adapts a list of PushGameListBean into a RecyclerView made of one header row, one row per game
 * and one footer row. Adapter positions are shifted by one against list indices: position 0 is the
 * header, positions 1 to size are games at index position minus 1, and position size plus 1 is the
 * footer. Each game row shows a cover image, a mark, the title, three formatted counts, a time and
 * a favourite icon. Clicks, favourite taps and footer loading are passed to an ItemActionListener,
 * which must be set before rows are bound or clicked.
 */
package com.velnelia.opalyer.business.friendly.pushgame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.friendly.pushgame.data.PushGameListBean;

import java.util.List;

public class PushGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list the constructor received, not a copy; addGames appends to it, and getGames returns
     * that same list.
     */
    private List<PushGameListBean> games;

    private Context context;
    private ItemActionListener listener;
    /**
     * The three view type values only need to differ from one another; getItemViewType returns
     * them and onCreateViewHolder compares against them.
     */
    private final int TYPE_GAME = 0x121;
    private final int TYPE_FOOTER = 0x123;
    private final int TYPE_HEADER = 0x125;

    public PushGameAdapter(List<PushGameListBean> list, Context context) {
        this.games = list;
        this.context = context;
    }

    /**
     * Appends to the shared list, then refreshes every row, which also moves the footer down below
     * the new games.
     */
    public void addGames(List<PushGameListBean> list) {
        games.addAll(list);
        notifyDataSetChanged();
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public List<PushGameListBean> getGames() {
        return games;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than game or header, including the footer type, gets the loading
        // layout.
        if (viewType == TYPE_GAME) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_friendly_push_game, parent, false);
            holder = new PushGameHodler(itemView);
        } else if (viewType == TYPE_HEADER) {
            View itemTopView = LayoutInflater.from(context).inflate(R.layout.item_friendly_game_topview, parent, false);
            holder = new TopViewHolder(itemTopView);
        } else {
            View loadView = LayoutInflater.from(context).inflate(R.layout.recyclerview_loading_view, parent, false);
            holder = new LoadingHolder(loadView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Game rows convert the adapter position to a list index by removing the header; for
        // example position 1 shows games.get(0). The header row binds no data.
        if (holder instanceof PushGameHodler) {
            ((PushGameHodler) holder).bindData(position - 1);
        } else if (holder instanceof LoadingHolder) {
            ((LoadingHolder) holder).loadMore();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order: position 0 is always the header, even when the list is empty.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == games.size() + 1) {
            return TYPE_FOOTER;
        }
        return TYPE_GAME;
    }

    @Override
    public int getItemCount() {
        // Both branches equal size plus 2, one header and one footer; an empty list still gives
        // those two rows.
        if (games.size() != 0) {
            return games.size() + 2;
        }
        return 2;
    }

    public class TopViewHolder extends RecyclerView.ViewHolder {

        public TopViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class PushGameHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_push_game_cover)
        ImageView mIvPushGameCover;
        @BindView(R.id.iv_push_game_sign)
        ImageView mIvPushGameSign;
        @BindView(R.id.tv_game_push_title)
        TextView mTvGamePushTitle;
        @BindView(R.id.tv_push_game_word)
        TextView mTvPushGameWord;
        @BindView(R.id.tv_push_game_flower)
        TextView mTvPushGameFlower;
        @BindView(R.id.iv_push_game_collect)
        ImageView mIvPushGameCollect;
        @BindView(R.id.tv_push_game_collect)
        TextView mTvPushGameCollect;
        @BindView(R.id.push_game_fav_layout)
        LinearLayout mPushGameFavLayout;
        @BindView(R.id.tv_push_game_uptime)
        TextView mTvPushGameUptime;
        @BindView(R.id.push_game_layout)
        LinearLayout mPushGameLayout;

        public PushGameHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * realIndex is a list index, not an adapter position. Values outside the list leave the
         * row's views exactly as they were.
         */
        public void bindData(int realIndex) {
            if (realIndex >= 0 && realIndex < games.size()) {

                PushGameListBean bean = games.get(realIndex);
                ImageLoad.getInstance().loadImage(context, 1, bean.realThumb, mIvPushGameCover, true);

                // A bean that has both flags set shows the editor mark only, because that flag is
                // checked first; with neither flag set the mark is hidden.
                if (bean.isEditorLove.equals("1")) {
                    mIvPushGameSign.setVisibility(View.VISIBLE);
                    mIvPushGameSign.setImageResource(R.mipmap.recommend_mark);
                } else if (bean.isComplete.equals("1")) {
                    mIvPushGameSign.setVisibility(View.VISIBLE);
                    mIvPushGameSign.setImageResource(R.mipmap.mark_finish);
                } else {
                    mIvPushGameSign.setVisibility(View.GONE);
                }

                mTvGamePushTitle.setText(bean.gname);
                mTvPushGameWord.setText(formatCount(bean,1));
                mTvPushGameFlower.setText(formatCount(bean,2));
                mTvPushGameCollect.setText(formatCount(bean,3));
                mTvPushGameUptime.setText(bean.pubTime);

                //游戏id是否在我的游戏列表中
                if (MyApplication.utilityData.login.FavGame.contains(Integer.parseInt(bean.gindex))) {
                    mIvPushGameCollect.setImageResource(R.mipmap.shoucangtrue);
                } else {
                    mIvPushGameCollect.setImageResource(R.mipmap.shoucangfalse);
                }

                // Both click areas share one listener class that holds the list index from this
                // bind, and onClick uses the view id to pick which action to send.
                mPushGameFavLayout.setOnClickListener(new ItemClickListener(realIndex));
                mPushGameLayout.setOnClickListener(new ItemClickListener(realIndex));

            }
        }

        public class ItemClickListener implements View.OnClickListener {

            private int position;

            public ItemClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // Clicks on views with any other id are ignored.
                switch (v.getId()) {
                    case R.id.push_game_fav_layout:
                        // The listener receives the game's gindex together with its list index,
                        // not its adapter position.
                        listener.onFavClick(games.get(position).gindex, position);
                        break;
                    case R.id.push_game_layout:
                        listener.onGameClick(games.get(position).gindex, games.get(position).gname);
                        break;
                }
            }
        }

    }

    public class LoadingHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.loading_progress)
        ProgressBar mProgress;
        @BindView(R.id.loading_text)
        TextView mTvLoad;

        public LoadingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs each time the footer is bound, so the listener can update the progress bar and text
         * for the current loading state.
         */
        public void loadMore() {
            listener.setupLoadingViews(mProgress, mTvLoad);
        }

    }

    /**
     * flag selects the field to read: 1 for the word count, 2 for flowers, 3 for favourites. Any
     * other flag, or an empty field, formats as 0.
     */
    private String formatCount(PushGameListBean bean, int flag) {
        int count = 0;
        if (flag == 1) {
            //格式化字数
            if (!TextUtils.isEmpty(bean.releaseWordSum)) {
                count = Integer.valueOf(bean.releaseWordSum);
            }
        } else if (flag == 2) {
            if (!TextUtils.isEmpty(bean.flower)) {
                count = Integer.valueOf(bean.flower);
            }
        } else if (flag == 3) {
            if (!TextUtils.isEmpty(bean.fvTimes)) {
                count = Integer.valueOf(bean.fvTimes);
            }
        }

        // Counts above 10000 are shown in units of ten thousand with one decimal digit
        StringBuilder builder = new StringBuilder();
        // Only values strictly above 10000 are shortened: 10000 itself prints as 10000. For 15300,
        // t is 1, temp is 10000 and res is 5300 / 1000 = 5, so the output is 1, then the point
        // string, then 5, then the unit string.
        if (count > 10000) {
            int t = count / 10000;
            int temp = t * 10000;
            // Integer division drops the remaining hundreds without rounding: 19999 gives 9, not
            // 10. When res is 0, as for 20000 or 20999, the decimal part is left out.
            int res = (Math.abs(temp - count)) / 1000;
            if (res != 0)
                builder.append(t).append(ResourceUtil.getString(R.string.detail_point)).append(res).append(ResourceUtil.getString(R.string.detail_million));
            else
                builder.append(t).append(ResourceUtil.getString(R.string.detail_million));
        } else {
            // Negative counts are shown as 0.
            builder.append(count >= 0 ? count : 0);
        }

        return builder.toString();
    }


    /**
     * Implemented by the screen that owns the list: it fills in the footer's loading views and
     * handles favourite taps and game taps.
     */
    public interface ItemActionListener {

        void setupLoadingViews(ProgressBar progressBar, TextView tvLoad);

        void onFavClick(String realGindex, int currentIndex);

        void onGameClick(String gindex, String gname);

    }
}
