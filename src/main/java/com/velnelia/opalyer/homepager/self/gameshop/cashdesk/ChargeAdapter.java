/*
 * RecyclerView adapter showing ChargeItem entries as a single-choice list of charge options. Each
 * item's type doubles as its view type: type 5 gets a text row (Holder2), and every other type
 * gets an icon tile (Holder1). The shared selectedPosition starts at 0; tapping a tile updates it,
 * redraws all rows and calls the optional SelectionListener. Callers read the choice through
 * getSelectedItemType or hasFourthTypeSelected and can set or clear the type-5 text with
 * updateRainbowState.
 */
package com.velnelia.opalyer.homepager.self.gameshop.cashdesk;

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
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.homepager.self.gameshop.cashdesk.data.ChargeItem;

import java.util.List;

public class ChargeAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * An index into items shared by every holder; 0 preselects the first item, and each reader
     * range-checks it before use.
     */
    private int selectedPosition=0;
    /**
     * Stores the caller's list reference, so edits to that list appear only after a notify call.
     */
    List<ChargeItem> items;
    private SelectionListener selectionListener;

    public ChargeAdapter(Context context, List<ChargeItem> items){
        this.context= context;
        this.items=items;
    }

    public boolean hasFourthTypeSelected() {
        // With items of types [4, 1] and selectedPosition 0 this returns true; with an empty list
        // 0 < 0 fails and it returns false.
        return selectedPosition >= 0 && selectedPosition < items.size() && items.get(selectedPosition).type == 4;
    }

    public int getSelectedItemType() {
        // Returns -1 whenever the index is out of range, for example on an empty list.
        return selectedPosition >= 0 && selectedPosition < items.size() ? items.get(selectedPosition).type : -1;
    }

    public void updateRainbowState(boolean isEnough) {
        // Only type-5 items change. When isEnough is true their text becomes empty rather than
        // null, so Holder2 shows a blank row.
        if (!isEnough) {
            // Show the not-enough hint on the rainbow item
            for (ChargeItem item : items) {
                if (item.type == 5) {
                    item.text = ResourceUtil.getString(R.string.rainbow_no_enough);
                }
            }
        } else {
            // Clear the hint
            for (ChargeItem item : items) {
                if (item.type == 5) {
                    item.text = ""; // Reset text to empty
                }
            }
        }
        // Refreshes every row because type-5 items can sit at any position.
        notifyDataSetChanged(); // Refresh the adapter
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // viewType is the item's type from getItemViewType: 5 inflates the text-row layout, and
        // any other value, such as 4, inflates the icon tile.
        if (viewType != 5) {
            View view = LayoutInflater.from(context).inflate(R.layout.game_shop_cash_desk_charge_item, parent, false);
            holder= new Holder1(view);
        } else {
            // Use another layout for different view type
            View view = LayoutInflater.from(context).inflate(R.layout.game_shop_cash_desk_tv_item, parent, false);
            holder = new Holder2(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class, which follows the layout that onCreateViewHolder picked for
        // this view type.
        if (holder instanceof Holder1) {
            Holder1 holder1 = (Holder1) holder;
            holder1.bind(position);
        } else if (holder instanceof Holder2) {
            Holder2 holder2 = (Holder2) holder;
            holder2.bind(position);
        }
    }

    public class Holder1 extends RecyclerView.ViewHolder  {
        @BindView(R.id.cash_desk_charge_type_iv)
        ImageView cashDeskChargeTypeIv;
        @BindView(R.id.cash_desk_charge_type_ll)
        LinearLayout cashDeskChargeTypeLl;

        public Holder1(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void  bind(int i){
            // Skips binding when the index lies outside the list, which leaves the recycled views
            // unchanged.
            if(i >= 0 && i < getItemCount()){
                if(selectedPosition == i) {
                    cashDeskChargeTypeLl.setBackgroundResource(R.drawable.pay_count_bg_select_no_dui);
                }
                else {
                    cashDeskChargeTypeLl.setBackgroundResource(R.drawable.pay_count_bg_normal);
                }
                cashDeskChargeTypeIv.setImageResource(items.get(i).iconRes);

                cashDeskChargeTypeLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores this tile's index. Rebinding all rows then moves the selected
                        // background from the old tile to the new one, and the listener runs last
                        // so it already sees the new selection.
                        selectedPosition = i;
                        notifyDataSetChanged(); // Make sure to refresh the RecyclerView
                        if (selectionListener != null) {
                            selectionListener.onSelected();
                        }
                    }
                });

            }
        }

    }

    public class Holder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.count_5_TextView)
        TextView count5TextView;
        @BindView(R.id.cash_desk_charge_type_ll)
        LinearLayout cashDeskChargeTypeLl;

        public Holder2(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bind(int i) {
            if(i >= 0 && i < getItemCount()){

                // Holder2 only displays the item's text and sets no click listener, so type-5 rows
                // can never become the selection.
                count5TextView.setText(items.get(i).text);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return items == null ? 0:items.size();
    }

    public interface SelectionListener {
        void onSelected();
    }

    /**
     * Passing null turns callbacks off, since the click handler checks for null before calling.
     */
    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }
}
