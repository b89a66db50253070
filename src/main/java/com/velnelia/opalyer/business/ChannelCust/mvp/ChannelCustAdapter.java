/*
 * Lays out one flat list from two: position 0 is a heading, positions 1 to mine.size() are the
 * user's channels, the next position is the second heading, and the rest are the other channels.
 * Taps move a channel between the two lists in place, and drags arrive from ChannelCustCallback
 * through move. Every row is a padded TextView built in code.
 */
package com.velnelia.opalyer.business.ChannelCust.mvp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.homepager.first.hall.data.CustomData;

import java.util.Collections;
import java.util.List;

/**
 * The channel editor's grid: a heading, the user's channels (tap to remove, long press to drag),
 * a heading, the other channels (tap to add). It edits the two lists it is given.
 */
public class ChannelCustAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_MINE_TITLE = 0;
    public static final int TYPE_MINE = 1;
    public static final int TYPE_OTHER_TITLE = 2;
    public static final int TYPE_OTHER = 3;

    private final Context context;
    private final ItemTouchHelper itemTouchHelper;
    private final List<CustomData> mine;
    private final List<CustomData> others;
    private AdapterListener adapterListener;

    public interface AdapterListener {
        void onMessage(String msg);

        void onClose();
    }

    public ChannelCustAdapter(Context context, ItemTouchHelper itemTouchHelper, List<CustomData> mine, List<CustomData> others) {
        this.context = context;
        this.itemTouchHelper = itemTouchHelper;
        this.mine = mine;
        this.others = others;
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public int getItemCount() {
        // Two extra rows hold the headings; with 3 mine and 5 others the grid has 10 rows.
        return mine.size() + others.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_MINE_TITLE;
        }
        if (position <= mine.size()) {
            return TYPE_MINE;
        }
        // Example with mine.size() 3: positions 1 to 3 are TYPE_MINE, position 4 is
        // TYPE_OTHER_TITLE, and 5 onward are TYPE_OTHER.
        return position == mine.size() + 1 ? TYPE_OTHER_TITLE : TYPE_OTHER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = ResourceUtil.dip2px(8, context);
        view.setPadding(pad, pad, pad, pad);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        int type = getItemViewType(position);
        // A recycled view can keep listeners from another row type, so both are cleared before
        // binding.
        view.setOnClickListener(null);
        view.setOnLongClickListener(null);
        if (type == TYPE_MINE_TITLE) {
            view.setText(R.string.nice_my_channels);
        } else if (type == TYPE_OTHER_TITLE) {
            view.setText(R.string.nice_more_channels);
        } else if (type == TYPE_MINE) {
            view.setText(mine.get(position - 1).tname);
            // Uses the holder's current adapter position rather than the bound one, because a drag
            // may have moved the row since it was bound; minus 1 skips the first heading.
            view.setOnClickListener(v -> remove(holder.getAdapterPosition() - 1));
            view.setOnLongClickListener(v -> {
                itemTouchHelper.startDrag(holder);
                return true;
            });
        } else {
            // Other channels start after mine and both headings, hence minus mine.size() minus 2;
            // with 3 mine, position 5 shows others[0].
            view.setText(others.get(position - mine.size() - 2).tname);
            view.setOnClickListener(v -> add(holder.getAdapterPosition() - mine.size() - 2));
        }
    }

    /**
     * Moves one of the user's channels from adapter position from to to.
     */
    public void move(int from, int to) {
        // Adapter positions are one past the list indices because of the heading; moving from 1 to
        // 3 takes mine[0] and reinserts it at index 2.
        mine.add(to - 1, mine.remove(from - 1));
        notifyItemMoved(from, to);
    }

    private void remove(int index) {
        // The user must keep at least one channel: when only one is left, the tap only sends the
        // keep-one message.
        if (mine.size() <= 1) {
            if (adapterListener != null) {
                adapterListener.onMessage(ResourceUtil.getString(R.string.nice_keep_one_channel));
            }
            return;
        }
        // A removed channel goes to the front of the other list.
        others.add(0, mine.remove(index));
        notifyDataSetChanged();
    }

    private void add(int index) {
        mine.add(others.remove(index));
        notifyDataSetChanged();
    }
}
