/*
 * RecyclerView adapter showing one card for each GamesData in the list given to the constructor,
 * which is stored by reference. onCreateViewHolder inflates search_res_item, ButterKnife binds the
 * card's views into the ViewHolder, and onBindViewHolder calls bindData, which reads the game at
 * that position from the adapter's list. The tag is used only to log clicks.
 */
package com.velnelia.opalyer.business.search.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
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
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.business.search.data.GamesData;

import java.util.List;

public class SearchResAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GamesData> games;
    private Context context;
    private String tag;

    public SearchResAdapter(Context context, List<GamesData> games, String tag) {
        this.context = context;
        this.games = games;
        this.tag = tag;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so bindData, which calls games.size(), never runs
        // then.
        return games != null ? games.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates this ViewHolder type, so the check passes for every
        // holder this adapter makes.
        if (holder instanceof ViewHolder){
            ((ViewHolder) holder).bindData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach false gives the row the parent's layout params while leaving
        // attaching to the RecyclerView.
        View v =LayoutInflater.from(parent.getContext()).inflate(R.layout.search_res_item,parent,false);
        return new ViewHolder(v);
    }

    /**
     * An inner class, so each holder reads the adapter's current games, context and tag.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.hall_game_item_img) public ImageView hallGameItemImg;
        @BindView(R.id.hall_game_item_sign_img) public ImageView hallGameItemSignImg;
        @BindView(R.id.hall_game_item_wn_tv) public TextView hallGameItemWnTv;
        @BindView(R.id.hall_game_item_fl_tv) public TextView hallGameItemFlTv;
        @BindView(R.id.hall_game_item_ll) public LinearLayout hallGameItemLl;
        @BindView(R.id.hall_game_item_gname_tv) public TextView hallGameItemGnameTv;
        @BindView(R.id.hall_game_item_aname_tv) public TextView hallGameItemAnameTv;
        @BindView(R.id.game_item_ll) public LinearLayout gameItemLl;
        @BindView(R.id.search_result) public CardView searchResult;
        @BindView(R.id.des_img) public ImageView desImg;
        @BindView(R.id.game_des_tv) public TextView gameDesTv;

        public ViewHolder(View v) {
            super(v);
            // Fills every @BindView field; each id must exist in search_res_item, or binding
            // throws.
            ButterKnife.bind(this,v);
        }


        public void bindData(int position){
            // An out-of-range position returns early and leaves a recycled row showing its
            // previous game.
            if (position < 0 || position >= games.size()){
                return;
            }
            // Before Lollipop the card is drawn flat, with no corner radius or elevation.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                searchResult.setRadius(0);
                searchResult.setCardElevation(0);
            }
            GamesData game = games.get(position);
            ImageLoad.getInstance().loadImage(context,1,game.title,hallGameItemImg,false);
            hallGameItemSignImg.setVisibility(View.GONE);
            desImg.setImageResource(R.drawable.tv_icon_word_pop);
            // game.flower goes into hallGameItemWnTv and game.entergame into hallGameItemFlTv,
            // each through formatNumber.
            hallGameItemWnTv.setText(ResourceUtil.formatNumber(game.flower));
            hallGameItemFlTv.setText(ResourceUtil.formatNumber(game.entergame));
            hallGameItemGnameTv.setText(game.name);
            hallGameItemAnameTv.setText(game.authorName);
            gameDesTv.setText(game.description);
        }

        @OnClick(R.id.search_result)
        void onClick() {
            // Logs "CLICK" under the adapter's tag and does nothing else.
            Logger.log(tag,"CLICK");
        }
    }
}
