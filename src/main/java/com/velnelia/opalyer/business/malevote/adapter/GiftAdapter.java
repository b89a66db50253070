/*
 * Binds each GiftBean to one text cell that shows its name and price on two lines. A tap reaches
 * GiftClickListener with the price, the adapter's gift type and the cell itself. Flower gifts
 * (type 0) are always enabled, while point gifts follow giftEnabled. setGiftEnabled changes only
 * the flag, so cells keep their look until they are bound again.
 */
package com.velnelia.opalyer.business.malevote.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.gamedetail.detail.data.GiftBean;

import java.util.List;

/**
 * A grid of gifts for a role: type 0 flower gifts, 1 point gifts. Disabled gifts (points while
 * their countdown runs) are dimmed and cannot be chosen.
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftHolder> {

    public interface GiftClickListener {
        void onGiftClick(int price, int giftType, TextView view, String giftId, String imgUrl);
    }

    private final Context context;
    private final GiftClickListener listener;
    /**
     * Fixed for the adapter, so every gift in it is treated as this type.
     */
    private final int giftType;
    private final List<GiftBean> gifts;
    private boolean giftEnabled;

    public GiftAdapter(Context context, GiftClickListener listener, int giftType, List<GiftBean> gifts, boolean giftEnabled) {
        this.context = context;
        this.listener = listener;
        this.giftType = giftType;
        this.gifts = gifts;
        this.giftEnabled = giftEnabled;
    }

    /**
     * Takes effect when rows are bound again, for example after notifyDataSetChanged.
     */
    public void setGiftEnabled(boolean giftEnabled) {
        this.giftEnabled = giftEnabled;
    }

    @Override
    public GiftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftHolder(LayoutInflater.from(context).inflate(R.layout.item_male_vote_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(final GiftHolder holder, int position) {
        final GiftBean gift = gifts.get(position);
        holder.text.setText(gift.gift_name + "\n" + gift.price);
        holder.text.setBackgroundResource(R.drawable.tv_male_vote_gift_shape_d4d0b6_stroke);
        // With giftType 1 and giftEnabled false, for example, the cell is disabled and drawn at
        // 40% opacity.
        holder.text.setEnabled(giftType == 0 || giftEnabled);
        holder.text.setAlpha(holder.text.isEnabled() ? 1f : 0.4f);
        // A disabled view does not perform clicks, so the listener hears only enabled gifts.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGiftClick(gift.price, giftType, holder.text, gift.gift_name, gift.pic);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return gifts == null ? 0 : gifts.size();
    }

    static class GiftHolder extends RecyclerView.ViewHolder {
        final TextView text;

        GiftHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.male_vote_gift_item_tv);
        }
    }
}
