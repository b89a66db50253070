/*
 * Feeds a RecyclerView with browse-history game rows, followed by one extra footer row that shows
 * a loading or end-of-list state. items holds the rows; getItemCount adds one slot, and
 * getItemViewType marks the slot at items.size() as the footer, which onCreateViewHolder and
 * onBindViewHolder route to ViewBottomHolder. Taps on rows and on the footer are reported through
 * an OnItemActionListener set by the caller, with the row position captured at bind time. Callers
 * fill the list with replaceData or addData and set noMore, which the footer reads when it is
 * bound.
 */
package com.velnelia.opalyer.homepager.mygame.browsegame.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.os.Build;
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
import com.velnelia.opalyer.utils.common.DateUtils;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.homepager.mygame.browsegame.data.BrowseGameData.BrowseGameItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyBrowseGameAdapter extends RecyclerView.Adapter// 浏览记录
{
    private List<BrowseGameItem> items;
    /**
     * Used to convert dp to pixels, to load thumbnails and to read strings while rows are bound.
     */
    private android.content.Context context;
    private OnItemActionListener listener;
    /**
     * Selects the footer state: true shows the no-more text, false shows the progress bar with
     * loading text.
     */
    private boolean noMore;
    
    public MyBrowseGameAdapter(Context context) {
        super();
        this.context = context;
        this.items = new ArrayList();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        // The literal 0 matches VIEW_TYPE_ITEM; every other type value inflates the footer layout.
        if(viewType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(com.velnelia.opalyer.R.layout.home_mygame_browsegame_item, viewGroup, false);
            holder = new MyBrowseGameAdapter.DataHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(com.velnelia.opalyer.R.layout.recycler_bottom, viewGroup, false);
            holder = new MyBrowseGameAdapter.ViewBottomHolder(view);
        }
        return holder;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class picks the bind path; the footer's bindData reads only noMore and
        // items, not the value passed to it.
        if(holder instanceof MyBrowseGameAdapter.DataHolder) {
            ((MyBrowseGameAdapter.DataHolder)holder).bindData(position);
        } else if(holder instanceof MyBrowseGameAdapter.ViewBottomHolder) {
            ((MyBrowseGameAdapter.ViewBottomHolder)holder).bindData(this.getItemViewType(position));
        }
    }
    
    /**
     * Footer type; with 3 items, getItemViewType(3) returns this and positions 0 to 2 return
     * VIEW_TYPE_ITEM.
     */
    public final int VIEW_TYPE_FOOTER = 1;
    public final int VIEW_TYPE_ITEM = 0;
    
    // The extra last position holds the load-more footer
    @Override
    public int getItemViewType(int position) {
        if(position == items.size()) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }
    
    @Override
    public int getItemCount() {
        // Never zero: even with an empty list the footer occupies position 0.
        return items.size()+1;
    }
    
    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }
    
    /**
     * No notify call is made here or in addData and clearData, so these methods only change the
     * list contents.
     */
    public void replaceData(List<BrowseGameItem> list) {
        this.clearData();
        items.addAll(list);
    }
    
    public void clearData() {
        if(items == null) {
            items = new ArrayList();
        } else {
            items.clear();
        }
    }
    
    public void addData(List<BrowseGameItem> list) {
        if(items != null && list != null) {
            items.addAll(list);
        }
    }
    
    /**
     * Returns the live list itself, so changes through it are seen by the adapter.
     */
    public List<BrowseGameItem> getData() {
        return items;
    }
    
    public void setNoMore(boolean no) {
        noMore = no;
    }
    
    public interface OnItemActionListener {
        
        void onItemIconClick(int position);
        
        void onItemSearchClick(int position, View view);
        
        void onLoadMore();
    }
    
    class DataHolder extends RecyclerView.ViewHolder {
        
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.img_sign)
        ImageView searchGameSign;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.tv_play_game_time)
        TextView itemContext1Tv;
        @BindView(R.id.tv_play_game_flower)
        TextView itemContext2Tv;
        @BindView(R.id.item_context_3_tv)
        TextView itemContext3Tv;
        @BindView(R.id.item_context_4_tv)
        TextView itemContext4Tv;
        @BindView(R.id.item_icon_iv)
        ImageView itemIconIv;
        @BindView(R.id.search_ll)
        LinearLayout searchLl;
        @BindView(R.id.item_start_ll)
        LinearLayout itemStartLl;
        
        
        public DataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(DataHolder.this, itemView);
        }
        
        /**
         * The guard skips the footer slot: getItemCount()-1 equals items.size(), so with 5 items
         * only positions 0 to 4 are bound here.
         */
        public void bindData(int position) {
            if(position < 0 || position >= getItemCount()-1) return;
            // 12dp converted to pixels, used as both the width and height in every
            // getImageSpanText call below.
            int size = ResourceUtil.dip2px(12.0f, context);
            final BrowseGameItem item = items.get(position);
            ImageLoad.getInstance().loadImage(context, 1, item.getThumbUrl(), itemImg, false);
            
            itemNameTv.setText(item.getGameName());
            // Each label text starts with the same key that is passed to getImageSpanText together
            // with that text.
            String contextStr1 = "play_time" + item.getPlayTime() + item.getPlayTimeUnit();
            String contextStr2 = "send_flowers" + item.getFlowerCount();
            String contextStr3 = "update_time" +
                    DateUtils.formatDate(Long.valueOf(item.getUpdateTime()) * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm ", Locale.getDefault()));
            // The fourth context line is hidden on every row.
            itemContext4Tv.setVisibility(View.GONE);
            itemContext1Tv.setText(ResourceUtil.getImageSpanText(contextStr1, context, "play_time", size, size));
            itemContext2Tv.setText(ResourceUtil.getImageSpanText(contextStr2, context, "send_flowers", size, size));
            itemContext3Tv.setText(ResourceUtil.getImageSpanText(contextStr3, context, "update_time", size, size));
            // A non-negative index means the game is already downloaded locally
            if(DownloadManager.getInstance().getDownloadedIndex(Integer.valueOf(item.getGameId()), "") < 0) {
                // A game that is not downloaded shows the finish mark only when completeFlag is 1,
                // and otherwise hides the sign.
                if(item.completeFlag == 1) {
                    searchGameSign.setImageResource(R.mipmap.mark_finish);
                    searchGameSign.setVisibility(View.VISIBLE);
                } else {
                    searchGameSign.setVisibility(View.GONE);
                }
            } else {
                searchGameSign.setImageResource(R.mipmap.img_sign_local);
                searchGameSign.setVisibility(View.VISIBLE);
            
            }
            // Every bind attaches new listeners that hold this call's position, so a recycled
            // holder reports the row it now shows.
            itemIconIv.setOnClickListener(new ItemClickListener(position));
            itemStartLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // callOnClick exists from API 15, so on older systems a tap on the start row
                    // does nothing; on newer ones it reaches ItemClickListener with the icon's id
                    // and becomes onItemIconClick.
                    if(Build.VERSION.SDK_INT >= 15)
                        itemIconIv.callOnClick();
                }
            });
            searchLl.setOnClickListener(new ItemClickListener(position));
            searchGameSign.setOnClickListener(new ItemClickListener(position));
        
        
        }
    }
    
    /**
     * One class serves the icon, the search row and the sign, and the clicked view's id chooses
     * which listener callback runs.
     */
    public class ItemClickListener implements View.OnClickListener {
    
        int position;
        
        public ItemClickListener(int position) {
            this.position = position;
        }
        
        @Override
        public void onClick(View v) {
            
            if(v.getId() == R.id.item_icon_iv) {
                if(listener != null) {
                    listener.onItemIconClick(position);
                }
            } else if(v.getId() == R.id.search_ll || v.getId() == R.id.img_sign) {
                // The search row and the sign both lead to onItemSearchClick, which also receives
                // the tapped view.
                if(listener != null) listener.onItemSearchClick(position, v);
            }
        }
        
    }
    
    public class ViewBottomHolder extends RecyclerView.ViewHolder {
        
        @BindView(R.id.rv_bottom_pro)
        public Material1ProgressBar rvBottomPro;
        @BindView(R.id.rv_bottom_tv)
        public TextView rvBottomTv;
        @BindView(R.id.rv_bottom_ll)
        public LinearLayout rvBottomLl;
        
        
        public ViewBottomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(ViewBottomHolder.this, itemView);
        }
        
        /**
         * The same holder can be rebound after noMore changes, so every branch sets both
         * visibility and text.
         */
        public void bindData(int position) {
            if(noMore) {
                rvBottomPro.setVisibility(View.GONE);
                rvBottomTv.setText(ResourceUtil.getString(context, R.string.no_more_load));
                // The end-of-list text shows only once 10 or more rows are loaded; with 4 rows and
                // noMore set, the footer shows neither the bar nor the text.
                if(!items.isEmpty() && items.size() >= 10) {
                    rvBottomTv.setVisibility(View.VISIBLE);
                } else {
                    rvBottomTv.setVisibility(View.GONE);
                }
            } else {
                rvBottomPro.setVisibility(View.VISIBLE);
                rvBottomTv.setVisibility(View.VISIBLE);
                rvBottomTv.setText(ResourceUtil.getString(context, R.string.loading));
            
            }
            
        
        }
        
        @OnClick(R.id.rv_bottom_ll)
        void onClick() {
            // Runs on any footer tap, whatever the value of noMore.
            if(listener != null) listener.onLoadMore();
        }
    }
}
