/*
 * Feeds a RecyclerView a list of games followed by one footer row. The item count is always the
 * list size plus one, and the position equal to the list size is the footer. The view type is the
 * row's layout resource id, which onCreateViewHolder inflates directly and uses to pick the holder
 * class. Game rows report taps, and the footer reports each time it is bound, through
 * OnItemActionListener. The fragment uses that footer signal to load further pages.
 */
package com.velnelia.opalyer.business.classicalgame.fragment.adapter;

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
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.business.classicalgame.fragment.data.GamesBean;

import java.util.ArrayList;
import java.util.List;

public class ClassicalGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list; callers only add to it or clear it through the two methods
     * below.
     */
    private List<GamesBean> list = new ArrayList<>();
    private Context context;
    private OnItemActionListener listener;

    /**
     * onFooterShown hands over the footer's views on every footer bind, so the listener decides
     * what the footer shows and whether to load more.
     */
    public interface OnItemActionListener{
        void onItemClicked(String gindex,String gName);
        void onFooterShown(ProgressBar footer_progressBar, TextView footer_tv);
    }

    public ClassicalGameAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemActionListener(OnItemActionListener listener){
        this.listener = listener;
    }

    /**
     * A null list is ignored without a notify. A non-null list, even an empty one, is appended and
     * triggers a full rebind, including the footer.
     */
    public void addGames(List<GamesBean> games) {
        if (games != null) {
            list.addAll(games);
            notifyDataSetChanged();
        }
    }

    /**
     * Does not notify; the caller must follow it with addGames or a notify before the view is
     * drawn again.
     */
    public void clearGames(){
        list.clear();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == list.size()){
            return R.layout.home_first_rank_item_footer;
        }else {
            return R.layout.edictor_rec_game_item;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType,parent,false);
        return viewType == R.layout.home_first_rank_item_footer ? new FooterViewHolder(view) : new ClassicalGameVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder){
            ((FooterViewHolder) holder).bindFooter();
        }else {
            ((ClassicalGameVH) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the footer, so the footer shows even when the list is empty.
        return list.size()+1;
    }

    public class ClassicalGameVH extends RecyclerView.ViewHolder {
        @BindView(R.id.channel_all_item_iv)
        ImageView channelAllItemIv;
        @BindView(R.id.channel_all_item_sign)
        ImageView channelAllItemSign;
        @BindView(R.id.edictor_rec_game_item_gname_tv)
        TextView edictorRecGameItemGnameTv;
        @BindView(R.id.edictor_rec_game_item_author_tv)
        TextView edictorRecGameItemAuthorTv;
        @BindView(R.id.edictor_rec_game_item_flower_tv)
        TextView edictorRecGameItemFlowerTv;
        @BindView(R.id.edictor_rec_game_item_word_num_tv)
        TextView edictorRecGameItemWordNumTv;
        @BindView(R.id.edictor_rec_game_item_ll)
        LinearLayout edictorRecGameItemLl;


        public ClassicalGameVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Positions outside the list are ignored. A null entry leaves the row showing whatever it
         * last bound.
         */
        public void bind(int position){
            if (position < 0 || position >= list.size()){
                return;
            }else {
                if (list.get(position) != null){
                    final GamesBean game = list.get(position);
                    // A missing thumbnail clears the image, so a recycled row does not keep
                    // showing the previous game's picture.
                    if (game.getRealThumb() != null){
                        ImageLoad.getInstance().loadImage(context, 1,game.getRealThumb(),channelAllItemIv,false);
                    } else {
                        channelAllItemIv.setImageDrawable(null);
                    }
                    channelAllItemSign.setVisibility(View.GONE);
                    edictorRecGameItemAuthorTv.setText(ResourceUtil.getString(context, R.string.author)+": "+game.getAuthorUname());
                    edictorRecGameItemGnameTv.setText(game.getGname());
                    // The counts are formatted by ResourceUtil.formatNumber, and each text, with
                    // its token, an icon and an 11dp-square size, goes to
                    // ResourceUtil.replaceWithImage.
                    edictorRecGameItemFlowerTv.setText(
                            ResourceUtil.replaceWithImage("flower " + ResourceUtil.formatNumber(game.getFlower()), "flower", context,
                                    R.drawable.flower_push, DensityUtil2.dip2px(context, 11), DensityUtil2.dip2px(context, 11)));
                    edictorRecGameItemWordNumTv.setText(
                            ResourceUtil.replaceWithImage("word_num " + ResourceUtil.formatNumber(game.getReleaseWordSum()), "word_num", context,
                                    R.drawable.word, DensityUtil2.dip2px(context, 11), DensityUtil2.dip2px(context, 11)));

                    // A new listener is set on every bind and captures this position's game, so a
                    // recycled row reports the game it currently shows.
                    edictorRecGameItemLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null){
                                listener.onItemClicked(game.getGindex(),game.getGname());
                            }
                        }
                    });
                }
            }
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{

        private ProgressBar progressBar;
        private TextView footerText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.footer_progressBar);
            footerText = (TextView) itemView.findViewById(R.id.footer_tv);
        }

        /**
         * Runs on every footer bind, so the listener is called again each time the footer
         * reappears or the data is rebound.
         */
        public void bindFooter(){
            if (listener != null){
                listener.onFooterShown(progressBar,footerText);
            }
        }
    }
}
