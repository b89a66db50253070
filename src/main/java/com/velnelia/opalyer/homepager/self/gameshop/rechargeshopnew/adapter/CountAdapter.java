/*
 * Binds each ChargeAmount to a row showing its name, its price and a check mark for the selected
 * index. Taps go through select, which moves the selection, rebinds every row and tells the
 * listener the count and index. A fixed amount is selected at once. The custom amount opens
 * NumberInputDialog and is selected only after a valid number comes back, and that number is
 * written into the shared ChargeAmount, so the list the adapter was built from sees it too.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.ChargeAmount;

import java.util.List;

/**
 * The rainbow-coin amounts of the "others" tab, one selected. A custom amount (type 2) asks for
 * its number first.
 */
public class CountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<ChargeAmount> amounts;
    /**
     * Index into amounts of the highlighted row, starting from the constructor's value; a value
     * outside the list highlights no row.
     */
    private int selectedIndex;
    private OnSelectListener listener;

    public CountAdapter(Context context, List<ChargeAmount> amounts, int selectedIndex) {
        this.context = context;
        this.amounts = amounts;
        this.selectedIndex = selectedIndex;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.rechargeshop_flower_choosecount_item_ll, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ChargeAmount amount = amounts.get(position);
        final int index = position;
        TextView name = (TextView) holder.itemView.findViewById(R.id.count_5_TextView);
        TextView price = (TextView) holder.itemView.findViewById(R.id.txt_price);
        // A custom amount shows its entered count with the rainbow unit, so 30 becomes "30 " plus
        // that text. Before anything is entered its count is 0, and the title shows instead.
        name.setText(amount.type == 2 && amount.count != 0 ? amount.count + " " + ResourceUtil.getString(R.string.rainbow) : amount.title);
        // The count doubles as the price in yuan, so 30 shows as the yen sign followed by 30; a
        // count of 0 shows no price.
        price.setText(amount.count == 0 ? "" : "\u00A5" + amount.count);
        holder.itemView.findViewById(R.id.iv_is_check).setVisibility(index == selectedIndex ? View.VISIBLE : View.GONE);
        holder.itemView.findViewById(R.id.cash_desk_ll).setBackgroundResource(index == selectedIndex
                ? R.drawable.xml_pay_count_bg_normal_check : R.drawable.xml_pay_count_bg_normal_uncheck);
        holder.itemView.findViewById(R.id.cash_desk_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amount.type != 2) {
                    select(index, amount.count);
                    return;
                }
                // The dialog is prefilled with the current count, which is "0" before the first
                // entry.
                NumberInputDialog dialog = new NumberInputDialog(context, 1, ResourceUtil.getString(R.string.self_custom_tip), String.valueOf(amount.count));
                dialog.setNumberInputListener(new NumberInputDialog.NumberInputListener() {
                    @Override
                    public void onNumberEntered(String number) {
                        // isDigitsOnly is true for an empty string, so the empty check must come
                        // first. The under-10 length keeps parseInt in int range: 999999999 is the
                        // largest value accepted and is below 2147483647. Rejected input changes
                        // nothing and keeps the old selection.
                        if (!TextUtils.isEmpty(number) && TextUtils.isDigitsOnly(number) && number.length() < 10) {
                            amount.count = Integer.parseInt(number);
                            select(index, amount.count);
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    private void select(int index, int count) {
        selectedIndex = index;
        // Rebinding every row is what clears the check mark and background of the previously
        // selected row.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelected(count, index);
        }
    }

    @Override
    public int getItemCount() {
        return amounts == null ? 0 : amounts.size();
    }

    public interface OnSelectListener {
        void onSelected(int selectedCount, int selectedCountIndex);
    }
}
