/*
 * Binds each DialogContent of the given list to a row inflated from the layout id the caller
 * chooses. The holder looks up its four views once, and onBindViewHolder fills them from the line
 * at that position. The list is kept by reference, so a caller that changes it must notify the
 * adapter itself.
 */
package com.velnelia.opalyer.business.gamedetail.checkdialog.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.business.gamedetail.checkdialog.data.DialogContent;

import java.util.List;

/**
 * The lines of a dialogue, one row each (layoutId): who wrote it, when, and the text.
 */
public class CheckDialogAdapter extends RecyclerView.Adapter<CheckDialogAdapter.Holder> {
    private final int layoutId;
    private final List<DialogContent> list;

    public CheckDialogAdapter(int layoutId, List<DialogContent> list) {
        this.layoutId = layoutId;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout's parameters resolve.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DialogContent line = list.get(position);
        ImageLoad.getInstance().loadImage(holder.itemView.getContext(), 3, line.avatar, holder.avatar, true);
        holder.name.setText(line.uname);
        holder.time.setText(line.time);
        holder.content.setText(line.formatContent);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be set before any data arrives.
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView time;
        final TextView content;

        Holder(View view) {
            super(view);
            // The layout given as layoutId must hold all four ids; a missing one leaves its field
            // null and binding throws.
            avatar = (ImageView) view.findViewById(R.id.check_dialog_item_avatar);
            name = (TextView) view.findViewById(R.id.check_dialog_item_name);
            time = (TextView) view.findViewById(R.id.check_dialog_item_time);
            content = (TextView) view.findViewById(R.id.check_dialog_item_content);
        }
    }
}
