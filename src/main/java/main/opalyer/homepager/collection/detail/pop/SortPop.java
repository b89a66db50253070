/*
 * Wraps a modal ListPopupWindow that lists three state filters and reports the chosen one as a
 * 1-based pub limit to a single listener. show anchors and opens the popup, then marks the current
 * limit as checked; a tap dismisses it and calls the listener if one is set.
 */
package main.opalyer.homepager.collection.detail.pop;

import android.content.Context;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.velnelia.opalyer.R;

import java.util.Arrays;

/**
 * The pop-up under the "updated" sort: which games to list by their state,
 * 1 all, 2 serial, 3 finished (the last three labels of channel_all_screening).
 */
public class SortPop {
    private final ListPopupWindow popup;
    private OnPubLimitChangeListener listener;

    public SortPop(Context context) {
        String[] all = context.getResources().getStringArray(R.array.channel_all_screening);
        popup = new ListPopupWindow(context);
        // copyOfRange(all, 3, 6) takes indexes 3, 4 and 5, so the array needs at least six
        // entries.
        popup.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice,
                Arrays.copyOfRange(all, 3, 6)));
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                if (listener != null) {
                    // List position 0, 1 or 2 becomes limit 1, 2 or 3; tapping the second row, for
                    // example, sends 2.
                    listener.onPubLimitChanged(position + 1);
                }
            }
        });
    }

    public void setOnPubLimitChangeListener(OnPubLimitChangeListener listener) {
        this.listener = listener;
    }

    public void show(View anchor, int pubLimit) {
        popup.setAnchorView(anchor);
        popup.show();
        // The popup's ListView only exists once show has run, so the choice mode and check are set
        // afterwards; limit 1 checks row 0.
        popup.getListView().setChoiceMode(android.widget.ListView.CHOICE_MODE_SINGLE);
        popup.getListView().setItemChecked(pubLimit - 1, true);
    }

    public interface OnPubLimitChangeListener {
        void onPubLimitChanged(int position);
    }
}
