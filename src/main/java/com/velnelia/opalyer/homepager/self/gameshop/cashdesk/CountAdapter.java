/*
 * Lists the cash desk's amounts as selectable tiles and draws the tile at selectedIndex as
 * checked; the selection starts at the first tile. A tap on a fixed amount selects it at once. A
 * tap on the custom amount opens a number dialog prefilled with its current count, and only a
 * valid number is stored into that item and selected. Each selection redraws all tiles and passes
 * the chosen count to the listener. getSelectedCount reads the selected item's count, so after a
 * custom entry it returns the typed number.
 */
package com.velnelia.opalyer.homepager.self.gameshop.cashdesk;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.homepager.self.gameshop.cashdesk.data.CountItem;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.adapter.NumberInputDialog;

import java.util.List;

/**
 * The cash desk's amounts, the first selected; the custom amount (type 2) asks for its number.
 */
public class CountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<CountItem> items;
    private int selectedIndex;
    private OnCountSelectListener listener;

    public CountAdapter(Context context, List<CountItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnCountSelectListener(OnCountSelectListener listener) {
        this.listener = listener;
    }

    public int getSelectedCount() {
        return items.get(selectedIndex).count;
    }

    public void resetSelection() {
        // Goes back to the first tile; a custom count already typed stays in its item.
        selectedIndex = 0;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.game_shop_cash_desk_tv_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CountItem item = items.get(position);
        // The custom tile shows its number only while selected; when unselected it shows its text
        // like the others.
        final int index = position;
        ((TextView) holder.itemView.findViewById(R.id.count_5_TextView)).setText(item.type == 2 && index == selectedIndex
                ? String.valueOf(item.count) : item.text);
        holder.itemView.setBackgroundResource(index == selectedIndex
                ? R.drawable.xml_pay_count_bg_normal_check : R.drawable.xml_pay_count_bg_normal_uncheck);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.type != 2) {
                    select(index);
                    return;
                }
                NumberInputDialog dialog = new NumberInputDialog(context, 1, ResourceUtil.getString(R.string.self_custom_tip), String.valueOf(item.count));
                dialog.setNumberInputListener(new NumberInputDialog.NumberInputListener() {
                    @Override
                    public void onNumberEntered(String number) {
                        // Accepts only digits, fewer than ten of them so parseInt cannot overflow
                        // an int, with a value above zero. "25" selects 25, while "0" or
                        // "1234567890" is ignored and the selection stays where it was.
                        if (!TextUtils.isEmpty(number) && TextUtils.isDigitsOnly(number) && number.length() < 10 && Integer.parseInt(number) > 0) {
                            // Writes into the item of the list passed in, so the caller's list
                            // sees the new count too.
                            item.count = Integer.parseInt(number);
                            select(index);
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    private void select(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onCountChanged(items.get(index).count);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnCountSelectListener {
        void onCountChanged(int count);
    }
}
