/*
 * Builds a white popup row 240dp high holding two lists side by side, the left one third for years
 * and the right two thirds for the periods of one year. A year tap only swaps the right list's
 * contents; a period tap is what reaches the listener. The two lists are tied by shownYear, which
 * showYear writes and the period callback reads to build the reported text. show sets both
 * highlights before dropping the popup below the anchor, so the right list holds the chosen year
 * whenever the user first sees it.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.adapter.DateSelectorAdapter;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.adapter.YearSelectorAdapter;

import java.util.List;

/**
 * Two-column time range picker under the condition bar: years on the left, the chosen year's
 * periods on the right. Picking a period reports its text, year index and period index;
 * with dismissOnSelect the picker then closes. Closing reports onDismiss.
 */
public class TimeSelectorPopup {
    private final List<TimeSelectorItem> years;
    private final boolean dismissOnSelect;
    private final PopupWindow popupWindow;
    private final YearSelectorAdapter yearAdapter;
    private final DateSelectorAdapter dateAdapter;
    private OnTimeSelectedListener listener;
    /**
     * Index of the year whose periods fill the right list. It starts at 0 and changes only in
     * showYear, and only for an index inside years.
     */
    private int shownYear;

    public interface OnTimeSelectedListener {
        void onTimeSelected(String time, int start, int end);

        void onDismiss();
    }

    public TimeSelectorPopup(Context context, List<TimeSelectorItem> years, boolean dismissOnSelect) {
        this.years = years;
        this.dismissOnSelect = dismissOnSelect;
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(ResourceUtil.getColor(R.color.white));
        int height = ResourceUtil.dp2px(240f, context);
        RecyclerView yearList = new RecyclerView(context);
        yearList.setLayoutManager(new LinearLayoutManager(context));
        // Width 0 with weights 1f and 2f splits the row one to two. For example, a 360px-wide
        // popup gives the years 120px and the periods 240px.
        layout.addView(yearList, new LinearLayout.LayoutParams(0, height, 1f));
        RecyclerView dateList = new RecyclerView(context);
        dateList.setLayoutManager(new LinearLayoutManager(context));
        layout.addView(dateList, new LinearLayout.LayoutParams(0, height, 2f));

        yearAdapter = new YearSelectorAdapter(years);
        yearAdapter.setListener(new YearSelectorAdapter.OnYearSelectedListener() {
            @Override
            public void onYearSelected(int position) {
                // Passing -1 clears the period highlight, so a newly tapped year opens with no
                // period picked. Nothing is reported until a period is tapped.
                showYear(position, -1);
            }
        });
        yearList.setAdapter(yearAdapter);
        dateAdapter = new DateSelectorAdapter();
        dateAdapter.setListener(new DateSelectorAdapter.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int position) {
                if (listener != null) {
                    // The text is the shown year's label, a space, then the period label. For
                    // example, year index 1 labelled "2020" and period index 2 labelled "March"
                    // report ("2020 March", 1, 2).
                    listener.onTimeSelected(years.get(shownYear).label + " " + dateAdapter.items.get(position).label, shownYear, position);
                }
                // Dismissing also fires the OnDismissListener below, so the listener hears
                // onTimeSelected first and onDismiss second. Without dismissOnSelect, the popup
                // stays open for further picks.
                if (TimeSelectorPopup.this.dismissOnSelect) {
                    popupWindow.dismiss();
                }
            }
        });
        dateList.setAdapter(dateAdapter);

        // The popup is focusable, outside-touchable and has a fully transparent background
        // drawable, so a touch outside it can close it while the white layout stays visible.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Opens with year start and its period end highlighted.
     */
    public void show(View anchor, int start, int end) {
        // The year highlight is set without a range check. showYear, however, ignores an
        // out-of-range start and leaves the right list as it was.
        yearAdapter.setSelectedPosition(start);
        yearAdapter.notifyDataSetChanged();
        showYear(start, end);
        popupWindow.showAsDropDown(anchor);
    }

    private void showYear(int year, int selected) {
        // With a null list or an index outside 0..size-1, shownYear and the period list stay
        // unchanged.
        if (years == null || year < 0 || year >= years.size()) {
            return;
        }
        shownYear = year;
        // The adapter now refers to the year's own months list. Its selection is then set and the
        // whole list redrawn.
        dateAdapter.items = years.get(year).months;
        dateAdapter.setSelectedPosition(selected);
        dateAdapter.notifyDataSetChanged();
    }
}
