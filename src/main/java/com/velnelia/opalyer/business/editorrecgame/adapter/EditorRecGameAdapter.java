/*
 * Adapts a list of EditorFavData into rows showing a cover image, the game title, an author line,
 * and flower and word counts with inline icons. onCreateViewHolder and onBindViewHolder hand off
 * to inflateViewHolder and fillItem, and there is one view type, so each holder is an EditorRecVH.
 * A tap on a row's container is forwarded to the OnGameClickListener with that item's gindex and
 * gname. The list is held by the reference given to the constructor.
 */
package com.velnelia.opalyer.business.editorrecgame.adapter;

import android.content.Context;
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
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.homepager.first.hall.data.EditorFavData;

import java.util.List;

public class EditorRecGameAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<EditorFavData> data;
    private OnGameClickListener clickListener;

    public EditorRecGameAdapter(Context context, List<EditorFavData> data, OnGameClickListener clickListener) {
        this.context = context;
        this.data = data;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from inflateViewHolder.
        fillItem((EditorRecVH) holder, position);
    }

    @Override
    public int getItemCount() {
        // data must be non-null; an empty list shows no rows.
        return data.size();
    }

    class EditorRecVH extends RecyclerView.ViewHolder {
        @BindView(R.id.edictor_rec_game_item_ll)
        LinearLayout edictorRecGameItemLl;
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

        public EditorRecVH(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }


    public EditorRecVH inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new EditorRecVH(LayoutInflater.from(context).inflate(R.layout.edictor_rec_game_item, parent, false));
    }

    public void fillItem(EditorRecVH holder, int position) {
        final EditorFavData item = this.data.get(position);
        // The sign icon is hidden for every row.
        holder.channelAllItemSign.setVisibility(View.GONE);
        // Builds the localized "author" label, a full-width colon, then the name; a null
        // authorUname prints as "null" through string concatenation.
        holder.edictorRecGameItemAuthorTv.setText(ResourceUtil.getString(context, R.string.author) + "："
                + (item.authorUname));

        // Clearing the drawable on a null thumb keeps a recycled holder from showing the previous
        // row's cover.
        if (item.realThumb != null)
            ImageLoad.getInstance().loadImage(context, 1, item.realThumb, holder.channelAllItemIv, false);
        else
            holder.channelAllItemIv.setImageDrawable(null);

        if (item.flower != null) {
            // flower must be an integer string within int range, or parseInt throws
            // NumberFormatException; for example "1200" becomes 1200 before formatNumber formats
            // it.
            int flower = Integer.parseInt(item.flower);
            // Builds the text "flower " plus the formatted count and passes "flower" as the token,
            // with the flower drawable sized 11 dp square.
            holder.edictorRecGameItemFlowerTv.setText(ResourceUtil.getImageSpanText("flower " + ResourceUtil.formatNumber(flower), "flower", context, R.drawable.flower_push,
                    DensityUtil2.dip2px(context, 11), DensityUtil2.dip2px(context, 11)));
        } else {
            // The text is reset to empty so a recycled row does not keep another game's count.
            holder.edictorRecGameItemFlowerTv.setText("");
        }
        if (item.releaseWordSum != null) {
            // The same integer-string rule applies to releaseWordSum.
            int wordSum = Integer.parseInt(item.releaseWordSum);
            holder.edictorRecGameItemWordNumTv.setText(ResourceUtil.getImageSpanText("word_num " + ResourceUtil.formatNumber(wordSum), "word_num", context, R.drawable.word,
                    DensityUtil2.dip2px(context, 11), DensityUtil2.dip2px(context, 11)));
        } else {
            holder.edictorRecGameItemWordNumTv.setText("");
        }
        holder.edictorRecGameItemGnameTv.setText(item.gname);
        // A new listener is set on each bind and captures this position's final item, so a
        // recycled row reports its current game.
        holder.edictorRecGameItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored.
                if (clickListener != null)
                    clickListener.onGameClick(item.gindex, item.gname);
            }
        });
    }

    public interface OnGameClickListener {
        void onGameClick(String gindex, String gname);
    }
}
