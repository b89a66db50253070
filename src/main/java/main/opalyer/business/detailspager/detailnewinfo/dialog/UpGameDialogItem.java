/*
 * Filters the offered packs once in the constructor into a private list, then shows each pack as a
 * one-line row with its name followed by its total in brackets, for example "Pack (12)". Later
 * changes to the summary do not reach the adapter. The listener is read when a row is tapped, so
 * it can be set after the adapter is attached.
 */
package main.opalyer.business.detailspager.detailnewinfo.dialog;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.business.detailspager.detailnewinfo.data.UpGameSummary;

/**
 * The list of UpGameDialog: one row per update pack (owner-only packs only
 * for the owner); a tap passes the pack's cpsId, cType and total on.
 */
public class UpGameDialogItem extends RecyclerView.Adapter<UpGameDialogItem.ItemHolder> {
    private final List<UpGameSummary.Item> items = new ArrayList<>();
    private OnItemSelectListener listener;

    public interface OnItemSelectListener {
        void onSelect(String cpsId, int cType, int total);
    }

    public UpGameDialogItem(UpGameSummary summary, Dialog dialog, boolean isOwner) {
        // A null summary or a null list leaves the adapter empty.
        if (summary != null && summary.list != null) {
            for (UpGameSummary.Item item : summary.list) {
                // Null entries are dropped. An ownerOnly pack stays only when isOwner is true, and
                // every other pack is kept for everyone.
                if (item != null && (isOwner || !item.ownerOnly)) {
                    items.add(item);
                }
            }
        }
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final UpGameSummary.Item item = items.get(position);
        holder.text.setText(item.name + " (" + item.total + ")");
        // Each bind replaces the click listener, so a recycled holder reports the pack it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(item.cpsId, item.cType, item.total);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ItemHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
