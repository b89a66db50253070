/*
 * Each instance fills the grid for one year, identified by its year index. All instances are
 * handed the same selection pair. A cell lights up only when its own year equals selectedYear and
 * its position equals selectedMonth, so at most one cell across all the years' grids is
 * highlighted.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.timeselector.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.TimeSelectorItem;

import java.util.List;

/**
 * The months of one year in the investor time picker; the selected month of the selected year
 * is highlighted.
 */
public class MonthGridAdapter extends BaseAdapter {
    private final List<TimeSelectorItem.DateSelectorItem> months;
    private final int year;
    /**
     * Both default to 0, so before setSelection the first month of year 0 is shown as selected.
     */
    private int selectedMonth;
    private int selectedYear;

    public MonthGridAdapter(List<TimeSelectorItem.DateSelectorItem> months, int year) {
        this.months = months;
        this.year = year;
    }

    /**
     * The argument order is month first, then year. The grid is redrawn at once.
     */
    public void setSelection(int selectedMonth, int selectedYear) {
        this.selectedMonth = selectedMonth;
        this.selectedYear = selectedYear;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null months list gives an empty grid, not a crash.
        return months == null ? 0 : months.size();
    }

    @Override
    public Object getItem(int position) {
        return months.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.home_first_rank_time_selector_data_item, parent, false);
        TextView text = (TextView) view.findViewById(R.id.time_seletor_data_tv);
        text.setText(months.get(position).label);
        boolean selected = year == selectedYear && position == selectedMonth;
        // Text colour and background are set for both states because a reused convertView still
        // carries the previous cell's look.
        text.setTextColor(ResourceUtil.getColor(selected ? R.color.white : R.color.color_666666));
        text.setBackgroundResource(selected ? R.drawable.rank_sreen_time_bg_select : R.drawable.rank_sreen_time_bg_normal);
        return view;
    }
}
