/*
 * Feeds a list of invested games to a RecyclerView, with one extra footer cell after the last
 * game. The item count is the list size plus one, and getItemViewType marks the position equal to
 * the list size as the footer. Lower positions bind game cards, and the last binds either a
 * loading footer or an invisible spacer depending on hideFooter. Card widths and the first card's
 * left margin come from the screen width, and tapping a cover opens the game's detail page.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.common.util.CountFormatter;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.homepager.first.nicechioce.adapter.editorfavadapter.EditorFavAdapter;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.data.InvestGame;

import java.text.MessageFormat;
import java.util.List;

public class InvestorGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean hideFooter = false;
    //第一张卡片的左边距
    private int firstItemMargin = 0;
    private List<InvestGame> games;
    private Context context;

    public InvestorGameAdapter(List<InvestGame> games, Context context) {
        this.games = games;
        this.context = context;
        // Computed once here as 14% of the screen width minus the 14dp cell dimension, truncated.
        // With a 1080px screen and that dimension at 42px, 151.2 - 42 gives 109.
        firstItemMargin = (int) (ScreenUtil.getScreenWidth(context) * 0.14f - ResourceUtil.getDimension(R.dimen.nice_choice_cell_14dp));
    }

    /**
     * Only swaps the list reference; the RecyclerView shows the new games after the caller
     * notifies it of the change.
     */
    public void setGames(List<InvestGame> games) {
        this.games = games;
    }

    public void setHideFooter(boolean hideFooter) {
        this.hideFooter = hideFooter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Compares against the ordinals of another adapter's view-type enum, so these values must
        // match what getItemViewType returns.
        if (viewType == EditorFavAdapter.ItemViewType.NORMAL_TYPE.ordinal()) {
            View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invest_game_layout, parent, false);
            holder= new InvestGameHolder(itemview);
        } else {
            View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nicechoice_game_more_item, parent, false);
            holder = new ProgressHolder(itemview);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InvestGameHolder) {
            ((InvestGameHolder) holder).bindGame(position);
        }else if (holder instanceof ProgressHolder) {
            ((ProgressHolder) holder).bindFooter();
        }
    }

    /**
     * With 5 games, positions 0 to 4 are cards and position 5 is the footer. This needs games to
     * be non-null, which holds whenever getItemCount has reported any items.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为FooterView
        return position == games.size()
                ?
                EditorFavAdapter.ItemViewType.PROGRESS_TYPE.ordinal()
                :
                EditorFavAdapter.ItemViewType.NORMAL_TYPE.ordinal();
    }



    @Override
    public int getItemCount() {
        // The +1 is the footer slot. A null list shows nothing at all, not even the footer, while
        // an empty list still shows the footer alone.
        return games != null ? games.size() + 1 : 0;
    }

    public class InvestGameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.game_iv)
        ImageView mGameIv;
        @BindView(R.id.iv_is_finish)
        ImageView mIvIsFinish;
        @BindView(R.id.game_name_tv)
        TextView mGameNameTv;
        @BindView(R.id.game_author_name_tv)
        TextView mGameAuthorNameTv;

        public InvestGameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindGame(int position) {
            float cellMargin = ResourceUtil.getDimension(R.dimen.nice_choice_cell_14dp);
            // Half of the screen width left after the first-card margin, one 14dp cell margin and
            // the 26dp dimension. For example, 1080 - 109 - 42 - 78 = 851, which halves and
            // truncates to 425.
            int itemWidth = (int) ((ScreenUtil.getScreenWidth(itemView.getContext())
                    - firstItemMargin - (int)cellMargin - ResourceUtil.getDimension(R.dimen.rank_26dp)) * 0.5);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Params are rebuilt on every bind, so a recycled view that was once at position 0
            // loses its left margin when it is rebound elsewhere.
            if (position == 0) {
                params.setMargins(firstItemMargin, 0, 0, 0);
            }
            itemView.setLayoutParams(params);
            // Resets opacity to full, so a recycled view is fully visible whatever alpha it was
            // left at.
            itemView.setAlpha(1);
            final InvestGame game = games.get(position);
            ImageLoad.getInstance().loadImage(context, 1,
                    game.getCoverUrl(), mGameIv, true);
            mGameNameTv.setText(game.getGameName());
            mGameAuthorNameTv.setText(MessageFormat.format("{0} {1} {2}", ResourceUtil.getString(R.string.invest_income_no_colon),
                    ResourceUtil.formatNumber(game.getIncome()),
                    ResourceUtil.getString(R.string.invest_income_flower)));
            mGameIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int gameId = game.getGameId();
                    String gname = game.getGameName();
                    // Taps on a game with id 0 or with no name do nothing.
                    if (gameId != 0 && gname != null) {
                        Bundle bundle = new Bundle();
                        // The id is passed as a formatted string under gindex and the name under
                        // gName, for the detail page to read.
                        bundle.putString("gindex", CountFormatter.format(gameId));
                        bundle.putString("gName", game.getGameName());
                        Navigator.openActivity(context, DetailRevisionNewPager.class, bundle);
                    }
                }
            });
        }
    }

    public class ProgressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.footer_pb)
        Material1ProgressBar mFootPro;
        @BindView(R.id.footer_tv)
        TextView mFootText;

        public ProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindFooter() {
            // A hidden footer keeps a 40dp-wide invisible slot, which still takes up layout space,
            // instead of removing the item.
            if (hideFooter) {
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(DensityUtil2.dpToPx(context, 40),
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(params);
                itemView.setVisibility(View.INVISIBLE);
            } else {
                float cell14Dp = ResourceUtil.getDimension(R.dimen.nice_choice_cell_14dp);
                float space = cell14Dp * 2;
                int spaceInt = (int) space;
                // The square side comes from integer math: half the screen minus two 14dp margins,
                // scaled by 9/16. With 1080px and 42px, (1080 - 84) / 2 = 498, 498 / 16 = 31, and
                // 31 * 9 gives 279; dividing before multiplying drops the remainder.
                int w = ((ScreenUtil.getScreenWidth(itemView.getContext()) - spaceInt)/2) / 16 * 9;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w);
                itemView.setLayoutParams(params);
                itemView.setVisibility(View.VISIBLE);
                mFootText.setText(R.string.loading_text);
            }
        }
    }
}
