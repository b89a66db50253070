/*
 * Drag handling for ChannelCustAdapter's grid: only TYPE_MINE rows can be picked up, they move in
 * all four directions, swiping is off, and a drop is applied through the adapter's move.
 */
package com.velnelia.opalyer.business.ChannelCust;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.velnelia.opalyer.business.ChannelCust.mvp.ChannelCustAdapter;

/**
 * Lets the user drag one of their channels to another place among them.
 */
public class ChannelCustCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getItemViewType() != ChannelCustAdapter.TYPE_MINE) {
            return 0;
        }
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // The swipe flags are 0, so onSwiped is never called.
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Refusing any target that is not TYPE_MINE keeps a dragged channel out of the headings
        // and the other section, so move's index math stays within mine.
        if (target.getItemViewType() != ChannelCustAdapter.TYPE_MINE) {
            return false;
        }
        ((ChannelCustAdapter) recyclerView.getAdapter()).move(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * Dragging starts from the adapter's long press.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
