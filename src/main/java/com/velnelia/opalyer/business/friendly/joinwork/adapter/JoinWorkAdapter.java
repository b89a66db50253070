/*
 * Supplies a RecyclerView with JoinWorkList rows framed by a header row at position 0 and a
 * loading footer after the last item. Layout resource ids double as view types, so
 * onCreateViewHolder inflates the type directly and picks the holder class from it. Binding the
 * footer calls the listener's onLoadingBound, which is how the page learns to fetch more. Item
 * rows route clicks on the card or the favorite area to onItemClick and onFavoriteClick. The list
 * only grows, through addItems.
 */
package com.velnelia.opalyer.business.friendly.joinwork.adapter;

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

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.common.util.CountFormatter;
import com.velnelia.opalyer.business.friendly.joinwork.data.JoinWorkList;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品参与
 */

public class JoinWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Holds items only; header and footer are not stored, so an item's adapter position is its
     * index plus one.
     */
    private List<JoinWorkList> items;
    private OnItemActionListener listener;

    public JoinWorkAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        // Must be set before rows are clicked, because the click path calls it without a null
        // check.
        this.listener = onItemActionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is a layout id, so it is inflated as is; false leaves attaching the view
        // to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        // Any type other than header and footer becomes a work row.
        return viewType == R.layout.item_friendly_game_topview ? new TopViewVH(view) : viewType == R.layout.recyclerview_loading_view
                ? new LoadVH(view) : new JoinWorkVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Subtracts one for the header; the header holder needs no binding.
        if (holder instanceof JoinWorkVH) {
            ((JoinWorkVH) holder).bindData(position - 1);
        } else if (holder instanceof LoadVH) {
            ((LoadVH) holder).triggerLoad();
        }
    }

    @Override
    public int getItemCount() {
        // Both branches give size plus two: 0 items give header and footer only, 3 items give 5
        // rows.
        return this.items.size() == 0 ? 2 : this.items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 items: position 0 is the header, 1 to 3 are items, 4 equals size plus one
        // and is the footer.
        if (position == 0) {
            return R.layout.item_friendly_game_topview;
        } else {
            return position == items.size() + 1 ? R.layout.recyclerview_loading_view
                    : R.layout.item_friendly_push_game;
        }
    }

    public void addItems(List<JoinWorkList> data) {
        // Appends and refreshes every row, including the footer, whose rebind calls onLoadingBound
        // again.
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    private class TopViewVH extends RecyclerView.ViewHolder {
        TopViewVH(View itemView) {
            super(itemView);
        }
    }

    public class JoinWorkVH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_push_game_cover)
        ImageView mIvJWCover;
        @BindView(R.id.iv_push_game_sign)
        ImageView mIvJwSign;
        @BindView(R.id.tv_game_push_title)
        TextView mTvJWTitle;
        @BindView(R.id.tv_push_game_word)
        TextView mTvJWWord;
        @BindView(R.id.tv_push_game_flower)
        TextView mTvJWFlower;
        @BindView(R.id.iv_push_game_collect)
        ImageView mIvJWCollect;
        @BindView(R.id.tv_push_game_collect)
        TextView mTvJWCollect;
        @BindView(R.id.push_game_fav_layout)
        LinearLayout mJWFavLayout;
        @BindView(R.id.tv_push_game_uptime)
        TextView mTvJWUptime;
        @BindView(R.id.push_game_layout)
        LinearLayout mJWLayout;

        public JoinWorkVH(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void bindData(int position) {
            // position has already been shifted past the header.
            JoinWorkList item = items.get(position);
            ImageLoad.getInstance().loadImage(context, 1, item.realThumb, mIvJWCover, true);
            mTvJWTitle.setText(item.gname);
            mTvJWWord.setText(ResourceUtil.formatNumber(item.releaseWordSum));
            mTvJWFlower.setText(ResourceUtil.formatNumber(item.flower));
            mTvJWCollect.setText(ResourceUtil.formatNumber(item.fvTimes));
            mTvJWUptime.setText(item.pubTime);
            // Both areas share one listener class, and onClick tells them apart by view id.
            mJWFavLayout.setOnClickListener(new ItemOnclickListener(item));
            mJWLayout.setOnClickListener(new ItemOnclickListener(item));

            // a recycled holder may have the sign hidden
            mIvJwSign.setVisibility(View.VISIBLE);
            //判断编辑推荐
            if ("1".equals(item.isEditorLove)) {
                // The editor mark takes priority over the finished mark; only when neither flag is
                // "1" is the sign hidden.
                mIvJwSign.setImageResource(R.mipmap.recommend_mark);
            } else {
                //判断完结
                if ("1".equals(item.isComplete)) {
                    mIvJwSign.setImageResource(R.mipmap.mark_finish);
                } else {
                    mIvJwSign.setVisibility(View.GONE);
                }
            }

            //判断收藏
            if (MyApplication.utilityData.login.FavGame.contains(item.gindex)) {
                mIvJWCollect.setImageResource(R.mipmap.shoucangtrue);
            } else {
                mIvJWCollect.setImageResource(R.mipmap.shoucangfalse);
            }
        }

        public class ItemOnclickListener implements View.OnClickListener {

            private JoinWorkList item;

            public ItemOnclickListener(JoinWorkList item) {
                this.item = item;
            }

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.push_game_layout:
                        // The listener must be set before any click, because it is not
                        // null-checked here. This path passes the unformatted gindex as a
                        // string. A favorite click gets the raw item.
                        listener.onItemClick(String.valueOf(item.gindex), item.gname);
                        break;
                    case R.id.push_game_fav_layout:
                        listener.onFavoriteClick(item);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public class LoadVH extends RecyclerView.ViewHolder {

        @BindView(R.id.loading_progress)
        ProgressBar mProgress;
        @BindView(R.id.loading_text)
        TextView mTvLoad;

        public LoadVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void triggerLoad() {
            // Without a listener the footer binds without starting a load.
            if (listener != null) {
                listener.onLoadingBound(mProgress, mTvLoad);
            }
        }
    }

    /**
     * Implemented by the page: the three callbacks are its entry points for opening a work,
     * toggling a favorite and loading the next page.
     */
    public interface OnItemActionListener {
        void onItemClick(String gameid, String gname);

        void onFavoriteClick(JoinWorkList item);

        void onLoadingBound(ProgressBar progressBar, TextView tvLoad);
    }
}
