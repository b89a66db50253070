/*
 * Shows each charge option as a row with its icon, name and a check mark, and marks the row at
 * selectedIndex as checked. A tap on a row moves selectedIndex to that row. It then redraws every
 * row, so only the new row shows the check, and reports the tapped position to the listener if one
 * is set. The list is kept as given, so the caller's indices and the adapter's positions match.
 */
package com.velnelia.opalyer.homepager.self.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.ChargeOption;

import java.util.List;

/**
 * The ways to pay for a bonus offer, one of them chosen (checked); a tap chooses another.
 */
public class PayWaysAdapter extends RecyclerView.Adapter<PayWaysAdapter.Holder> {
    private Context context;
    private List<ChargeOption> payWays;
    /**
     * Position of the checked row. It starts at the caller's value and changes only on a tap, so a
     * value outside the list leaves no row checked.
     */
    private int selectedIndex;
    private OnPayWayChangeListener listener;

    public PayWaysAdapter(Context context, List<ChargeOption> payWays, int price, int selectedIndex) {
        this.context = context;
        this.payWays = payWays;
        this.selectedIndex = selectedIndex;
    }

    public void setOnPayWayChangeListener(OnPayWayChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.rechargeshop_paytype_item_ll, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        ChargeOption option = payWays.get(position);
        holder.icon.setImageResource(option.iconRes);
        holder.name.setText(option.name);
        holder.check.setImageResource(position == selectedIndex ? R.mipmap.pay_type_check : R.mipmap.pay_type_normol);
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = position;
                // Redraws all rows, not just two, so the row checked before loses its mark.
                notifyDataSetChanged();
                if (listener != null) {
                    // The listener gets only the position; the option is payWays.get(position).
                    listener.onPayWayChanged(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return payWays == null ? 0 : payWays.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView icon, check;
        TextView name;
        View row;

        Holder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.paytype_img);
            name = (TextView) itemView.findViewById(R.id.paytype_name_txt);
            check = (ImageView) itemView.findViewById(R.id.paytype_checke_img);
            row = itemView.findViewById(R.id.paytype_rl);
        }
    }

    public interface OnPayWayChangeListener {
        void onPayWayChanged(int position);
    }
}
