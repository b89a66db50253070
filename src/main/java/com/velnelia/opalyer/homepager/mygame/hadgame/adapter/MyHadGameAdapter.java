/*
 * Feeds a RecyclerView with one row per game in the list plus a trailing footer row, so the count
 * is the list size plus one and the last position gets the footer type. Data rows show cover,
 * name, word count, size and update time, and pick a badge from download and finished state. Icon,
 * row and badge taps are routed through OnClickEvent to the registered OnItemClickListener. The
 * footer shows loading or no-more text depending on noMoreData, and tapping it asks the listener
 * to load more. Callers supply the list with setItems and the end flag with setNoMoreData.
 */
package com.velnelia.opalyer.homepager.mygame.hadgame.adapter;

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
import com.velnelia.opalyer.util.BinaryCodec;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.homepager.mygame.hadgame.data.HadGameListResult.HadGameInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyHadGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<HadGameInfo> items ;
    /**
     * Footer view type; getItemViewType returns it only for the position equal to items.size().
     */
    public final int VIEW_TYPE_BOTTOM=1;
    public final int VIEW_TYPE_DATA=0;
    /**
     * May stay null; each callback site checks it first, so taps are ignored while no listener is
     * set.
     */
    private OnItemClickListener clickListener;
    /**
     * False until setNoMoreData(true); it switches the footer from the loading state to the
     * no-more state on its next bind.
     */
    private boolean noMoreData;

    public interface OnItemClickListener{
        void onItemIconClick(int position);
        void onItemViewClick(int position,View view);
        void onLoadMore();
    }
    /**
     * bindData builds one instance per tap target with the row position captured, so the callback
     * reports the position from bind time. Icon taps go to onItemIconClick, and taps on the search
     * container or the badge go to onItemViewClick with the tapped view. Any other view id is
     * ignored.
     */
    public class OnClickEvent implements View.OnClickListener {

        int position;
        public OnClickEvent(int position){
            this.position=position;
        }

        @Override
        public void onClick(View view) {
            if(view.getId()==R.id.item_icon_iv){
                if (clickListener!=null){
                    clickListener.onItemIconClick(position);
                }
            }else if(view.getId()==R.id.search_ll ||view.getId()==R.id.img_sign){
                if (clickListener!=null){
                    clickListener.onItemViewClick(position,view);
                }
            }
        }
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
        public DataHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

        public void bindData(int position){
            // With 3 items getItemCount() is 4, so positions 0 to 2 pass, and position 3, the
            // footer, returns here before items.get could go out of range.
            if (position<0||position>=getItemCount()-1){
                return;
            }
            // 12dp converted to pixels, passed as both size arguments of each span text below.
            int normalSize = ResourceUtil.dip2px(12.0F, context);
            HadGameInfo info=items.get(position);
            ImageLoad.getInstance().loadImage(context,1,info.getImageUrl(),itemImg,false);
            itemNameTv.setText(info.getGameName());

            String wordStr = "word_num"+ ResourceUtil.formatNumber(info.getWordNum());
            String sizeStr = "size"+ BinaryCodec.formatFileSize(info.getSize());
            // The update time is scaled by 1000 before formatting, so the stored value is read as
            // seconds.
            String updateTimeStr = "update_time"+ DateUtils.formatDate(Long.valueOf(info.getUpdateTime()) * 1000,new SimpleDateFormat("yyyy-MM-dd HH:mm ", Locale.getDefault()));
            itemContext4Tv.setVisibility(View.GONE);
            itemContext1Tv.setText(ResourceUtil.getSpanText(wordStr,context,"word_num",normalSize,normalSize));
            itemContext2Tv.setText(ResourceUtil.getSpanText(sizeStr,context ,"size", normalSize ,normalSize));
            itemContext3Tv.setText(ResourceUtil.getSpanText(updateTimeStr, context, "update_time", normalSize , normalSize));
            // A negative index from the download manager shows the finished badge for finished
            // games and hides the badge otherwise. Any other index shows the local badge instead.
            if (DownloadManager.getInstance().getDownloadedIndex(Integer.valueOf(info.getGindex()),"")<0) {
                if (info.isFinished()){
                    searchGameSign.setImageResource(R.mipmap.mark_finish);
                    searchGameSign.setVisibility(View.VISIBLE);
                }else{
                    searchGameSign.setVisibility(View.GONE);
                }
            }else{
                searchGameSign.setImageResource(R.mipmap.img_sign_local);
                searchGameSign.setVisibility(View.VISIBLE);
            }
            itemIconIv.setOnClickListener(new OnClickEvent(position));
            // Tapping the start area replays the icon click, so it ends in onItemIconClick for the
            // same position. Below API 15, where callOnClick is unavailable, the tap does nothing.
            itemStartLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Build.VERSION.SDK_INT >= 15) {
                        itemIconIv.callOnClick();
                    }
                }
            });
            searchLl.setOnClickListener(new OnClickEvent(position));
            searchGameSign.setOnClickListener(new OnClickEvent(position));
        }

    }

    public class ViewBottomHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_bottom_pro)
        public Material1ProgressBar rvBottomPro;
        @BindView(R.id.rv_bottom_tv)
        public TextView rvBottomTv;
        @BindView(R.id.rv_bottom_ll)
        public LinearLayout rvBottomLl;
        public ViewBottomHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
        /**
         * With noMoreData set, the spinner hides and the no-more text appears only once at least
         * 10 items are loaded, so a short list ends without a footer message. Otherwise the
         * spinner and the loading text both show.
         */
        public void updateState(int viewType){
            if (noMoreData){
                rvBottomPro.setVisibility(View.GONE);
                rvBottomTv.setText(ResourceUtil.getString(context,R.string.no_more_load));
                if (!items.isEmpty()&&items.size()>=10) {
                    rvBottomTv.setVisibility(View.VISIBLE);
                } else {
                    rvBottomTv.setVisibility(View.GONE);
                }
            }else{
                rvBottomPro.setVisibility(View.VISIBLE);
                rvBottomTv.setVisibility(View.VISIBLE);
                rvBottomTv.setText(ResourceUtil.getString(context,R.string.loading));
            }
        }
        @OnClick(R.id.rv_bottom_ll)
        void onClick() {
            if(clickListener!=null){
                clickListener.onLoadMore();
            }
        }

    }



    public MyHadGameAdapter(Context context){
        this.context=context;
        items=new ArrayList<>();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType==VIEW_TYPE_DATA){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_mygame_browsegame_item, parent, false);
            return new DataHolder(view);
        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_bottom, parent, false);
            return new ViewBottomHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataHolder){
            ((DataHolder)holder).bindData(position);
        }else if (holder instanceof ViewBottomHolder){
            ((ViewBottomHolder)holder).updateState(getItemViewType(position));
        }
    }

    // the extra last position is the load-more footer
    @Override
    public int getItemViewType(int position) {
        // The footer sits at index items.size(), one past the last data row; with an empty list,
        // position 0 is the footer.
        return position==items.size()?VIEW_TYPE_BOTTOM:VIEW_TYPE_DATA;
    }

    @Override
    public int getItemCount() {
        return items.size()+1;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener){
        this.clickListener=clickListener;
    }

    /**
     * Stores the given list itself, so later changes by the caller show through. Nothing is
     * refreshed here, so the caller must notify the adapter, and a null list would make
     * getItemCount throw.
     */
    public void setItems(List<HadGameInfo> items) {
        this.items = items;
    }

    public List<HadGameInfo> getItems() {
        return items;
    }

    /**
     * Takes effect only when the footer is next bound, since no refresh is triggered here.
     */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }
}
