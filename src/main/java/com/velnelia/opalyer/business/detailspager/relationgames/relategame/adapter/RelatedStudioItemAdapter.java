/*
 * Shows one studio's games in a grid with a toggle slot that switches between a capped view of
 * four games and the full list. The expanded flag is set by the caller and flipped by the toggle.
 * It drives getItemCount and getItemViewType together, so both must agree on where the toggle
 * sits. A click on the toggle flips the flag and redraws everything. Tapping a game opens its
 * detail screen and, on a background thread, reports the whole game list and the tapped game.
 */
package com.velnelia.opalyer.business.detailspager.relationgames.relategame.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.velnelia.opalyer.Root.executor.BackgroundExecutor;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.RelateGamesBean;
import com.velnelia.opalyer.business.downgame.data.GameResourceStatistics;

import java.util.HashMap;
import java.util.List;

public class RelatedStudioItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are view type ids. LOADING_TYPE marks the toggle slot, which uses the loading-view
     * layout.
     */
    private final int ITEM_TYPE = 0;
    private final int LOADING_TYPE = 1;
    /**
     * True caps the grid at four games plus the toggle; false shows every game followed by the
     * toggle.
     */
    public boolean expanded = true;
    private List<RelateGamesBean> games;
    private Context context;
    private String pageSource;

    /**
     * The games list is kept as given and must not be null, since getItemCount calls size() on it
     * unconditionally.
     */
    public RelatedStudioItemAdapter(List<RelateGamesBean> games, Context context, String pageSource) {
        this.games = games;
        this.context = context;
        this.pageSource = pageSource;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;
        // Any view type other than ITEM_TYPE gets the toggle layout.
        if (viewType == ITEM_TYPE) {
            v = LayoutInflater.from(context).inflate(R.layout.item_related_game_activity, parent, false);
            holder = new RelatedViewHolder(v);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.recyclerview_relatedgame_loading_view, parent, false);
            holder = new LoadVH(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RelatedViewHolder) {
            ((RelatedViewHolder) holder).bindItem(position);
        } else if (holder instanceof LoadVH) {
            ((LoadVH) holder).updateLoadState();
        }
    }

    @Override
    public int getItemCount() {
        // For example, with 7 games expanded gives 5 slots (four games and the toggle) and
        // collapsed gives 8. With 3 games expanded gives 3 slots and no toggle, and collapsed
        // gives 4.
        if (expanded)
            return games.size() > 4 ? 5 : games.size();
        else
            return games.size() == 0 ? 1 : games.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last slot holds the more/less toggle item
        if (expanded && games.size() > 4) {
            return position == 4 ? LOADING_TYPE : ITEM_TYPE;
        } else {
            // Otherwise the toggle is the slot right after the last game. When expanded with four
            // or fewer games, that position is never reached because the count equals the game
            // count.
            return position == games.size() ? LOADING_TYPE : ITEM_TYPE;
        }
    }

    class RelatedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_related_cover_activity)
        ImageView mIvRelatedCover;
        @BindView(R.id.iv_related_game_sign)
        ImageView mIvRelatedSign;
        @BindView(R.id.tv_related_author_name)
        TextView mTvRelatedAuthorName;
        @BindView(R.id.tv_related_gName)
        TextView mTvRelatedGameName;
        @BindView(R.id.tv_related_flower_num)
        TextView mTvReltedFlower;
        @BindView(R.id.tv_related_word_num)
        TextView mTvReltedWord;

        public RelatedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(int position) {
            RelateGamesBean bean = games.get(position);
            // Word count, flower count and author are always hidden in this cell; only the cover,
            // name and mark are shown.
            mTvReltedFlower.setVisibility(View.GONE);
            mTvRelatedGameName.setText(bean.getGname());
            mTvReltedWord.setVisibility(View.GONE);
            mTvRelatedAuthorName.setVisibility(View.GONE);
            ImageLoad.getInstance().loadImage(context, 1
                    , bean.getRealThumb(),
                    mIvRelatedCover, true);
            int resId = getMarkResource(bean);
            // Visibility is reset on every bind because holders are recycled and may still show a
            // mark from a previous game.
            if (resId != -1) {
                mIvRelatedSign.setVisibility(View.VISIBLE);
                mIvRelatedSign.setImageResource(resId);
            } else {
                mIvRelatedSign.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new RelatedClick(position));
        }

        private int getMarkResource(RelateGamesBean bean) {
            // The first matching flag wins, so a complete game shows the finish mark even if it is
            // also new or updated. A return of -1 means no mark.
            if (bean.isIfComplate()) {
                return R.mipmap.mark_finish;
            } else if (bean.isIfFine()) {
                return R.mipmap.mark_recommend;
            } else if (bean.isIfClassic()) {
                return R.mipmap.mark_classic;
            } else if (bean.isIfNew()) {
                return R.mipmap.mark_new;
            } else if (bean.isIfUpdate()) {
                return R.mipmap.mark_update;
            } else {
                return -1;
            }
        }

        public class RelatedClick implements View.OnClickListener {

            private int position;

            public RelatedClick(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // The position was captured at bind time, so this guards against a list that has
                // since shrunk.
                if (position < games.size()) {
                    openDetail();
                    HashMap<String, String > mHashMap = EventTracker.newProperties();
                    mHashMap.put("$element_content",games.get(position).getGindex());
                    mHashMap.put("$element_position",String.valueOf(position));
                    EventTracker.trackClick(v,mHashMap);
                }
            }

            private void openDetail() {
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (games != null) {
                            // Joins every game's gindex with commas. For example, games a, b, c
                            // give "a,b,c" and, for a page source src, the report string
                            // "4|src|a,b,c|1", which is sent with the tapped game's gindex.
                            String param = "";
                            for (int i = 0; i < games.size(); i++) {
                                if (i == games.size() - 1) {
                                    param += games.get(i).getGindex();
                                } else {
                                    param += games.get(i).getGindex() + ",";
                                }
                            }
                            String mSc = "4|" + pageSource + "|" + param + "|1";
                            GameResourceStatistics.newInstance().reportPush(mSc, "4", games.get(position).getGindex());
                        }
                    }
                });
                // The activity starts on the calling thread right away, without waiting for the
                // background report.
                Intent intent = new Intent(context, DetailRevisionNewPager.class);
                intent.putExtra("gindex", games.get(position).getGindex());
                intent.putExtra("gName", games.get(position).getGname());
                context.startActivity(intent);
            }
        }
    }

    class LoadVH extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_view)
        LinearLayout loadView;
        @BindView(R.id.loading_text)
        TextView mText;

        public LoadVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void updateLoadState() {
            // With four or fewer games there is nothing to hide, so the toggle row is hidden.
            // Otherwise its label offers more while capped and close while showing all.
            if (games.size() <= 4) {
                loadView.setVisibility(View.GONE);
            } else {
                loadView.setVisibility(View.VISIBLE);
                if (expanded) {
                    mText.setText(ResourceUtil.getString(R.string.works_more));
                } else {
                    mText.setText(ResourceUtil.getString(R.string.introduce_game_close_down));
                }
            }
            loadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flipping the flag changes the item count and the toggle position, so the
                    // whole list is redrawn rather than a single item.
                    if (expanded) {
                        mText.setText(ResourceUtil.getString(R.string.introduce_game_close_down));
                        expanded = false;
                    } else {
                        mText.setText(ResourceUtil.getString(R.string.works_more));
                        expanded = true;
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }
}
