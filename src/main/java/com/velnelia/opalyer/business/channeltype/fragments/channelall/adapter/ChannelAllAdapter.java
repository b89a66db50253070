/*
 * Shows game entries in a RecyclerView as one row per game, followed by a single footer row. Each
 * row's layout resource id doubles as its view type, so onCreateViewHolder inflates that id
 * directly and picks ChannelAllVH or FooterViewHolder from it. Game rows fill their views from the
 * games list and report clicks to the ItemEventListener. The footer's progress bar and text are
 * handed to the same listener to fill.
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
import com.velnelia.opalyer.util.display.DensityUtil;
import com.velnelia.opalyer.business.channeltype.fragments.channelall.data.DGamesInfo;

import java.util.List;

public class ChannelAllAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held as passed to the constructor, not copied. A caller that changes this list must also
     * notify the adapter.
     */
    private List<DGamesInfo.GamesBean> games;

    /**
     * May be null, in which case clicks and footer binding do nothing.
     */
    private ItemEventListener listener;

    public ChannelAllAdapter(Context context,List<DGamesInfo.GamesBean> games,ItemEventListener listener){
        this.context=context;
        this.games=games;
        this.listener=listener;
    }

    /**
     * Row holder whose views ButterKnife fills in the constructor through
     * ChannelAllAdapter$ChannelAllVH$$ViewBinder.
     */
    class ChannelAllVH extends RecyclerView.ViewHolder{

        @BindView(R.id.channel_all_item_iv)
        ImageView channelAllItemIv;
        @BindView(R.id.channel_all_item_gname_tv)
        TextView channelAllItemGnameTv;
        @BindView(R.id.channel_all_item_author_tv)
        TextView channelAllItemAuthorTv;
        @BindView(R.id.channel_all_item_flower_tv)
        TextView channelAllItemFlowerTv;
        @BindView(R.id.channel_all_item_word_num_tv)
        TextView channelAllItemWordNumTv;
        @BindView(R.id.channel_all_item_sign)
        ImageView channelAllItemSign;
        @BindView(R.id.channel_all_item_ll)
        LinearLayout channelAllItemLl;

        public ChannelAllVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }


        public void bindItem(final int position) {


            // Guards against the footer position and stale indexes. For example, with 3 games,
            // position 3 is skipped.
            if (position >= 0 && position < games.size()) {
                // Hidden on every bind, so a recycled holder never shows the sign.
                channelAllItemSign.setVisibility(View.GONE);

                final DGamesInfo.GamesBean game = games.get(position);
                if (game != null) {
                    if (game.getTitle() != null) {
                        // The title is passed to ImageLoad as the image source. When it is null,
                        // the image view keeps whatever it already held.
                        ImageLoad.getInstance().loadImage(context, 1, game.getTitle(), channelAllItemIv, true);
                    }
                    // Builds text such as "flower 12", where ResourceUtil.replaceTextWithImage
                    // swaps the word "flower" for the flower_push drawable, sized 11dp by 11dp
                    // after dip2px converts it to pixels.
                    channelAllItemFlowerTv.setText(ResourceUtil.replaceTextWithImage("flower " + game.getFlower(), "flower", context, R.drawable.flower_push, DensityUtil.dip2px(context, 11.0F), DensityUtil.dip2px(context, 11.0F)));
                    // Same scheme as the line above: the "word_num" token becomes the word
                    // drawable, followed by the word count.
                    channelAllItemWordNumTv.setText(ResourceUtil.replaceTextWithImage("word_num " + game.getWordNum(), "word_num", context, R.drawable.word, DensityUtil.dip2px(context, 11.0F), DensityUtil.dip2px(context, 11.0F)));
                    channelAllItemGnameTv.setText(game.getName());
                    channelAllItemAuthorTv.setText(game.getAuthorName());

                    // A new listener is set on each bind, so a recycled row reports the game it
                    // currently shows.
                    channelAllItemLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener!=null){
                                // The game index is turned into a String by concatenating it with
                                // "".
                                listener.onItemClick(game.getName(),game.getGindex()+"");}
                        }
                    });
                }

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource id (see getItemViewType), so it can be inflated as is.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);

        RecyclerView.ViewHolder holder;
        if(viewType==R.layout.channel_all_item){
            holder=new ChannelAllVH(view);
        }else{
            holder=new FooterViewHolder(view);
        }

        return  holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ChannelAllVH){
            ((ChannelAllVH) holder).bindItem(position);
        }else{
            // Any type other than the item layout is the footer, so the cast holds.
            FooterViewHolder footerholder=(FooterViewHolder)holder;
            if(listener!=null){
                listener.bindFooter(footerholder.progressBar,footerholder.textView);}
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The slot just past the last game is the footer. With 3 games, positions 0 to 2 are items
        // and position 3 is the footer.
        return  position==games.size()? R.layout.home_first_rank_item_footer:R.layout.channel_all_item;
    }


    @Override
    public int getItemCount() {
        // The +1 is the footer row. An empty list still shows 1 row, the footer alone.
        return games.size()+1;
    }

    /**
     * Callbacks from the adapter: a row click passes the game name and index, and bindFooter lets
     * the caller drive the footer's loading state.
     */
    public interface ItemEventListener{
        void onItemClick(String gname,String gindex);
        void bindFooter(ProgressBar progressBar,TextView textView);
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{

        public ProgressBar progressBar;
        public TextView textView;
        public FooterViewHolder(View view){
            super(view);
            // Looked up by id in the footer layout, with no cast check before use.
            progressBar=(ProgressBar)view.findViewById(R.id.footer_progressBar);
            textView=(TextView)view.findViewById(R.id.footer_tv);
        }
    }
}
