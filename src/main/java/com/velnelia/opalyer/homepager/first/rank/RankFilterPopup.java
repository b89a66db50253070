package com.velnelia.opalyer.homepager.first.rank;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.condition.ConditionPopup;

/**
 * The hot rank's list picker: the whole-site game lists (hot, new, finished, peak) in a
 * drop-down. Picking one reports its list type, sort (0: the server's default), page size, name
 * and row.
 */
public class RankFilterPopup {
    private static final int[] TYPES = {1, 2, 3, 5};
    private static final int PAGE_SIZE = 10;

    private final ConditionPopup popup;
    private final String[] names;
    private int selected;

    public interface FilterListener {
        void onFilterSelected(int type, int subType, int ps, String filter, int sPosition);
    }

    public RankFilterPopup(Context context, final FilterListener listener) {
        // The whole-site list names; row 3 (investors) lists players, not games.
        String[] all = context.getResources().getStringArray(R.array.home_first_rank_total_str);
        names = new String[]{all[0], all[1], all[2], all[4]};
        popup = new ConditionPopup(context, new TextView(context));
        popup.setOnConditionSelectedListener(new ConditionPopup.OnConditionSelectedListener() {
            @Override
            public void onSelected(int position, String content, int index) {
                selected = position;
                listener.onFilterSelected(TYPES[position], 0, PAGE_SIZE, content, position);
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    public void showPopup(View anchor) {
        popup.show(anchor, names, selected);
    }
}
