/*
 * Shows one list in a drop-down popup, with InvestDataSelectorAdapter laying out the years and
 * their months. The adapter reports only the year index of a tap, and the month is then read back
 * from the adapter. showAt pushes the highlight into the adapter and redraws it before the popup
 * opens below the anchor.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.timeselector;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.TimeSelectorItem;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.timeselector.adapter.InvestDataSelectorAdapter;

import java.util.List;

/**
 * The investor rank's month picker under the time bar: each year with its months in a grid.
 * Picking a month reports its text, year index and month index, then closes; closing in any
 * way reports onDismiss.
 */
public class TimeSelectorDialog {
    private final List<TimeSelectorItem> years;
    private final PopupWindow popupWindow;
    private final InvestDataSelectorAdapter adapter;
    private TimeSelectListener listener;

    public interface TimeSelectListener {
        void onTimeSelected(String text, int menuPosition, int position);

        void onDismiss();
    }

    public TimeSelectorDialog(Context context, List<TimeSelectorItem> years) {
        this.years = years;
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setBackgroundColor(ResourceUtil.getColor(R.color.white));
        adapter = new InvestDataSelectorAdapter(years, context);
        adapter.setMonthSelectListener(new InvestDataSelectorAdapter.MonthSelectListener() {
            @Override
            public void onYearSelected(int selectYearIndex) {
                // The month index is read from the adapter at callback time, so the adapter must
                // record the tapped month before calling onYearSelected. For example, year 1
                // labelled "2020" with month 2 labelled "March" report ("2020 March", 1, 2).
                int month = adapter.getSelectedMonthIndex();
                if (listener != null) {
                    listener.onTimeSelected(TimeSelectorDialog.this.years.get(selectYearIndex).label + " "
                            + TimeSelectorDialog.this.years.get(selectYearIndex).months.get(month).label, selectYearIndex, month);
                }
                // The popup closes even when no listener is set. Closing fires onDismiss after
                // onTimeSelected.
                popupWindow.dismiss();
            }
        });
        list.setAdapter(adapter);
        // The popup is focusable, outside-touchable and has a fully transparent background, so a
        // touch outside closes it while the list's white background shows.
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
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

    public void setTimeSelectListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Opens with month item of year menu highlighted.
     */
    public void showAt(View anchor, int menu, int item) {
        // The selection is set before the redraw, so the rows are drawn with the highlight when
        // the popup appears.
        adapter.setSelection(menu, item);
        adapter.notifyDataSetChanged();
        popupWindow.showAsDropDown(anchor);
    }
}
