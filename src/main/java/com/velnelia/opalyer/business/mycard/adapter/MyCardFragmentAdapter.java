/*
 * Lists role cards followed by one footer row, so the count is the card count plus one. Binding
 * the footer shows the load state and asks the listener for more while totalCount exceeds the
 * cards held. playingPosition marks which card's voice button reads stop, and changing it rebinds
 * every row.
 */
package com.velnelia.opalyer.business.mycard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.mycard.data.MyCardConstant;
import com.velnelia.opalyer.business.mycard.data.MyCardData;

import java.util.List;

/**
 * The role cards of one level, then a footer that asks for more (MyCardConstant.LOAD_* states).
 * A card opens its menu; its voice button plays one of the role's voices, or stops the one
 * playing.
 */
public class MyCardFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemActionListener {
        void loadMore();

        void openCardMenu(int position);

        void playRoleMusic(int position);

        void stopMusic();
    }

    private final Context context;
    private final List<MyCardData.CardInfoBean> cards;
    private final OnItemActionListener listener;
    /**
     * Starts at 0, so no more is requested until setTotalCount is given a larger count.
     */
    private int totalCount;
    private int loadMoreState = MyCardConstant.LOAD_ING;
    private int playingPosition = -1;

    public MyCardFragmentAdapter(Context context, List<MyCardData.CardInfoBean> cards, OnItemActionListener listener,
                                 int cardLevel) {
        this.context = context;
        this.cards = cards;
        this.listener = listener;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Unlike setPlayingPosition, this and setTotalCount don't notify the adapter, so the footer
     * shows the new value only when next bound.
     */
    public void setLoadMoreState(int loadMoreState) {
        this.loadMoreState = loadMoreState;
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cards.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 cards, positions 0 to 2 are cards and 3 is the footer.
        return position == cards.size() ? R.layout.recycler_bottom : R.layout.my_card_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View view = holder.itemView;
        if (position == cards.size()) {
            // Only LOAD_BUTTOM hides the progress bar and shows the bottom text; every other state
            // keeps the bar with the load-more text.
            view.findViewById(R.id.rv_bottom_pro).setVisibility(loadMoreState == MyCardConstant.LOAD_BUTTOM ? View.GONE : View.VISIBLE);
            ((TextView) view.findViewById(R.id.rv_bottom_tv)).setText(ResourceUtil.getString(
                    loadMoreState == MyCardConstant.LOAD_BUTTOM ? MyCardConstant.S_LOAD_BUTTOM : MyCardConstant.S_LOAD_MORE));
            // Each bind of the footer, as it scrolls into view or on any full rebind, calls
            // loadMore again while more cards remain.
            if (totalCount > cards.size()) {
                listener.loadMore();
            }
            return;
        }
        MyCardData.CardInfoBean card = cards.get(position);
        ImageLoad.getInstance().loadImage(context, 1, card.getRoleImgUrl(), (ImageView) view.findViewById(R.id.my_card_item_iv), true);
        ((TextView) view.findViewById(R.id.my_card_item_name_tv)).setText(card.getRoleNick());
        ((TextView) view.findViewById(R.id.my_card_item_game_tv)).setText(card.getGname());
        TextView voice = (TextView) view.findViewById(R.id.my_card_item_voice);
        // position is captured at bind time; notifyDataSetChanged in setPlayingPosition rebinds
        // all rows so each button reads its current state.
        voice.setText(ResourceUtil.getString(position == playingPosition ? R.string.my_card_stop : R.string.my_card_play));
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the playing card only calls stopMusic and leaves playingPosition as it
                // is; tapping another starts its voice and moves the mark, which turns the old
                // button back to play.
                if (position == playingPosition) {
                    listener.stopMusic();
                } else {
                    listener.playRoleMusic(position);
                    setPlayingPosition(position);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openCardMenu(position);
            }
        });
    }
}
