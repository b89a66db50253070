/*
 * Shows game entries in a RecyclerView as one row per game, followed by a footer row. Unlike a
 * list handed over once, the adapter owns its games list: addGames appends a page and refreshes
 * the view, and clearGames empties the list. The view type of each row is its layout id, so
 * onCreateViewHolder inflates it directly. Row clicks and footer binding go to the
 * ItemEventListener.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelall.adapter;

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
import com.velnelia.opalyer.business.channeltype.fragments.channelall.data.DGamesInfo;

import java.util.ArrayList;
import java.util.List;

public class ChannelAllAdapterNew extends RecyclerView.Adapter {

    private Context context;
    /**
     * Owned by the adapter and changed only through addGames and clearGames.
     */
    private List<DGamesInfo.GamesBean> games;

    /**
     * May be null, in which case clicks and the footer are ignored.
     */
    private ItemEventListener listener;

    public ChannelAllAdapterNew(Context context,ItemEventListener listener){
        this.context=context;
        this.listener=listener;
        this.games=new ArrayList<>();
    }



    /**
     * Appends rather than replaces, so pages accumulate. notifyDataSetChanged then rebinds every
     * row, including the footer.
     */
    public void addGames(List<DGamesInfo.GamesBean> gamesBeanList){
            this.games.addAll(gamesBeanList);
            notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter. The caller has to refresh the view itself, for example through
     * a following addGames call.
     */
    public void clearGames(){
        this.games.clear();

    }



    /**
     * Row holder whose views ButterKnife fills through
     * ChannelAllAdapterNew$ChannelAllNewVH$$ViewBinder.
     */
    class ChannelAllNewVH extends RecyclerView.ViewHolder{

        @BindView(R.id.channel_all_item_new_img)
        ImageView channelAllItemNewImg;
        @BindView(R.id.channel_all_item_new_sign_img)
        ImageView channelAllItemNewSignImg;
        @BindView(R.id.channel_all_item_new_wn_tv)
        TextView channelAllItemNewWnTv;
        @BindView(R.id.channel_all_item_new_fl_tv)
        TextView channelAllItemNewFlTv;
        @BindView(R.id.channel_all_item_new_gname_tv)
        TextView channelAllItemNewGnameTv;
        @BindView(R.id.channel_all_item_new_aname_tv)
        TextView channelAllItemNewAnameTv;
        @BindView(R.id.channel_all_item_new_ll)
        LinearLayout channelAllItemNewLl;


        public ChannelAllNewVH(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }


        public void bindItem(final int position) {


            // Skips the footer slot and out-of-range positions. With 2 games, position 2 is the
            // footer and is skipped here.
            if (position >= 0 && position < games.size()) {
                // Hidden on each bind, so recycled rows never show the sign.
                channelAllItemNewSignImg.setVisibility(View.GONE);

                final DGamesInfo.GamesBean game = games.get(position);
                if (game != null) {
                    if (game.getTitle() != null) {
                        // Loads the image only when a title exists. Otherwise the view keeps its
                        // previous image.
                        ImageLoad.getInstance().loadImage(context, 1, game.getTitle(), channelAllItemNewImg, true);
                    }
                    // The flower and word counts are shown as text formatted by
                    // ResourceUtil.formatCount, not with inline icons.
                    channelAllItemNewFlTv.setText(ResourceUtil.formatCount(game.getFlower()));
                    channelAllItemNewWnTv.setText(ResourceUtil.formatCount(game.getWordNum()));
                    channelAllItemNewGnameTv.setText(game.getName());
                    // Prefixes the name with the localized author label and ": ".
                    channelAllItemNewAnameTv.setText(ResourceUtil.getString(context, R.string.author) + ": " + game.getAuthorName());

                    // Replaced on every bind, so a recycled row reports the game it now shows.
                    channelAllItemNewLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener!=null){
                                // Passes the game name and the index as a String.
                                listener.onItemClick(game.getName(),game.getGindex()+"");}
                        }
                    });
                }

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType holds a layout id (see getItemViewType) and is inflated directly.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);

        RecyclerView.ViewHolder holder;
        if(viewType==R.layout.channel_all_item_new){
            holder=new ChannelAllNewVH(view);
        }else{
            holder=new FooterViewHolder(view);
        }

        return  holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ChannelAllNewVH){
            ((ChannelAllNewVH) holder).bindItem(position);
        }else{
            // Only the footer reaches this branch, so the cast holds.
            FooterViewHolder footerholder=(FooterViewHolder)holder;
            if(listener!=null){
                listener.bindFooter(footerholder.progressBar,footerholder.textView);}
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position games.size() is the footer slot. Every earlier position is a game row.
        return  position==games.size()? R.layout.home_first_rank_item_footer:R.layout.channel_all_item_new;
    }


    @Override
    public int getItemCount() {
        // One extra row for the footer. An empty list shows the footer alone.
        return games.size()+1;
    }

    /**
     * Callbacks for a row click (name and index) and for filling the footer's progress bar and
     * text.
     */
    public interface ItemEventListener{
        void onItemClick(String gname,String gindex);
        void bindFooter(ProgressBar progressBar, TextView textView);
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{

        public ProgressBar progressBar;
        public TextView textView;
        public FooterViewHolder(View view){
            super(view);
            // Found by id in the footer layout.
            progressBar=(ProgressBar)view.findViewById(R.id.footer_progressBar);
            textView=(TextView)view.findViewById(R.id.footer_tv);
        }
    }
}
