/*
 * Binds recharge offers to rows showing description, short description and price. A tap passes the
 * row's offer to an optional listener. setData swaps in the list and redraws every row.
 */
package com.velnelia.opalyer.homepager.self.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.homepager.self.data.ChargeWelfareData;

import java.util.ArrayList;
import java.util.List;

/**
 * The recharge bonus offers in the shop row of the me page; a tap hands the offer to the listener.
 */
public class ChargeWelfareAdapter extends RecyclerView.Adapter<ChargeWelfareAdapter.Holder> {
    private Context context;
    /**
     * Starts empty; setData may replace it with null, which getItemCount handles.
     */
    private List<ChargeWelfareData> data = new ArrayList<>();
    private ChargeWelfareAdapterListener listener;

    public ChargeWelfareAdapter(Context context) {
        this.context = context;
    }

    public void setListener(ChargeWelfareAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself, not a copy, and rebinds every row.
     */
    public void setData(List<ChargeWelfareData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_charge_welfare_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ChargeWelfareData offer = data.get(position);
        holder.content.setText(offer.desc);
        holder.reward.setText(offer.shortDesc);
        // Integer division by 100 fills the {$price} placeholder, so a price of 1250 shows as 12.
        holder.price.setText(ResourceUtil.getString(R.string.basket_price).replace("{$price}", offer.price / 100 + ""));
        // A new listener on each bind captures this row's offer, so a recycled view never reports
        // an earlier offer.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setListener are ignored.
                if (listener != null) {
                    listener.onItemClick(offer);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView content, reward, price;

        Holder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            reward = (TextView) itemView.findViewById(R.id.tv_reward_content);
            price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * Receives the offer of the tapped row.
     */
    public interface ChargeWelfareAdapterListener {
        void onItemClick(ChargeWelfareData welfareData);
    }
}
