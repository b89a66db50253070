/*
 * Shows one row per coupon name and highlights the selected one. A tap moves the selection,
 * rebinds all rows and reports the new index to the listener. The row count and the bonus both
 * depend on values fixed in the constructor, so a change of flower count or expanded state needs a
 * new adapter.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.RechargeShopSection;

import java.util.List;

/**
 * The user's flower coupons for the flowers being bought, one selected; three are shown until
 * expanded. getFlowerCount is the bonus the selected coupon gives.
 */
public class SecuritiesKindsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<RechargeShopSection.Coupon> coupons;
    /**
     * The number of flowers being bought, which caps how many coupons of the selected kind apply.
     */
    private final int flowerCount;
    private final boolean expanded;
    private int selectedIndex;
    private OnSelectListener listener;

    public SecuritiesKindsAdapter(Context context, List<RechargeShopSection.Coupon> coupons, int flowerCount, int selectedIndex, boolean expanded) {
        this.context = context;
        this.coupons = coupons;
        this.flowerCount = flowerCount;
        this.selectedIndex = selectedIndex;
        this.expanded = expanded;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Each flower bought uses one coupon of the selected kind, up to its count; each coupon adds
     * its money in flowers.
     */
    public int getFlowerCount() {
        // An index of -1, or one past the end of the list, means no coupon and no bonus.
        if (selectedIndex < 0 || selectedIndex >= coupons.size()) {
            return 0;
        }
        RechargeShopSection.Coupon coupon = coupons.get(selectedIndex);
        // Example: buying 20 flowers with a coupon of count 5 and money 2 gives min(20, 5) * 2 =
        // 10 bonus flowers, while buying 3 gives 3 * 2 = 6.
        return Math.min(flowerCount, coupon.getCount()) * coupon.getMoney();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.game_shop_cash_desk_tv_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int index = position;
        ((TextView) holder.itemView.findViewById(R.id.count_5_TextView)).setText(coupons.get(position).getName());
        holder.itemView.setBackgroundResource(index == selectedIndex
                ? R.drawable.xml_pay_count_bg_normal_check : R.drawable.xml_pay_count_bg_normal_uncheck);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = index;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSelected(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Collapsed, seven coupons show as three rows. A selected index beyond those rows stays
        // selected but is not visible.
        return coupons == null ? 0 : expanded ? coupons.size() : Math.min(3, coupons.size());
    }

    public interface OnSelectListener {
        void onSelected(int selectedQuan);
    }
}
