/*
 * Shows each flower coupon as a tile labelled with the flowers it gives and how many there are,
 * and draws the tile at selectedIndex as checked. A tap selects that tile, redraws all tiles and
 * passes its position to the listener. payAmount is set at construction and updated through
 * setPayAmount, and in this class it only feeds getGiftCount.
 */
package com.velnelia.opalyer.homepager.self.gameshop.cashdesk;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.homepager.self.gameshop.cashdesk.data.CashDeskInfo;

import java.util.List;

/**
 * The cash desk's flower coupons, the first selected. getGiftCount is the bonus of the selected
 * one for the amount paid: one coupon per yuan, up to its count, each giving its type in flowers.
 */
public class SecuritiesKindsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<CashDeskInfo.Voucher> vouchers;
    private int payAmount;
    /**
     * Starts at 0, so getGiftCount uses the first coupon until a tap.
     */
    private int selectedIndex;
    private OnKindSelectListener listener;

    public SecuritiesKindsAdapter(Context context, List<CashDeskInfo.Voucher> vouchers, int payAmount) {
        this.context = context;
        this.vouchers = vouchers;
        this.payAmount = payAmount;
    }

    public void setOnKindSelectListener(OnKindSelectListener listener) {
        this.listener = listener;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
        // The bonus from getGiftCount follows the new amount at once; no reselection is needed.
        notifyDataSetChanged();
    }

    public int getGiftCount() {
        CashDeskInfo.Voucher voucher = vouchers.get(selectedIndex);
        // The coupons used are capped both by the yuan paid and by the coupons held. Paying 30
        // with twenty coupons of 5 flowers gives min(30, 20) × 5 = 100; paying 8 gives 8 × 5 = 40.
        return Math.min(payAmount, voucher.getCount()) * voucher.getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.game_shop_cash_desk_tv_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int index = position;
        // A coupon of type 5 with count 20 is labelled "+5 x20".
        CashDeskInfo.Voucher voucher = vouchers.get(position);
        ((TextView) holder.itemView.findViewById(R.id.count_5_TextView)).setText("+" + voucher.getType() + " x" + voucher.getCount());
        holder.itemView.setBackgroundResource(index == selectedIndex
                ? R.drawable.xml_pay_count_bg_normal_check : R.drawable.xml_pay_count_bg_normal_uncheck);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = index;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onVoucherSelected(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return vouchers.size();
    }

    public interface OnKindSelectListener {
        void onVoucherSelected(int position);
    }
}
