/*
 * Lists one row per year item, each showing the year's label above a grid of its months, and keeps
 * one shared selection of year index and month index. Each bind gives the row's grid a new month
 * adapter seeded with the current selection. A tap on a month stores that month and the row's
 * position as the new selection, then reports the year index to the registered listener. Callers
 * read the month back through getSelectedMonthIndex.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.timeselector.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.CustomControl.MyGridView;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.TimeSelectorItem;

import java.util.ArrayList;
import java.util.List;

public class InvestDataSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<TimeSelectorItem> yearItems = new ArrayList<>();
    int selectedYearIndex;
    int selectedMonthIndex;
    Context context;
    MonthGridAdapter monthAdapter;
    MonthSelectListener monthSelectListener;

    public InvestDataSelectorAdapter(List<TimeSelectorItem> items, Context context) {
        yearItems = items;
        this.context = context;
    }

    /**
     * Only stores the indices; rows already on screen keep the selection their month adapters got
     * at bind time until they are rebound.
     */
    public void setSelection(int selectedYearIndex, int selectedMonthIndex) {
        this.selectedYearIndex = selectedYearIndex;
        this.selectedMonthIndex = selectedMonthIndex;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Defers to the base class, which ignores payloads and calls the two-argument bind below,
        // so every partial update rebinds the whole row.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_rank_invest_data_selector, parent, false);
        return  new InvestDataViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InvestDataViewHolder && position >= 0 && position < getItemCount()) {
            // The year index is the row position, captured here for the click listener.
            final int year = position;
            ((InvestDataViewHolder) holder).textViewInvestYearSelect.setText(yearItems.get(position).label);
            // The field is overwritten on every bind, so it holds only the adapter of the most
            // recently bound row.
            monthAdapter = new MonthGridAdapter(yearItems.get(position).months, year);
            ((InvestDataViewHolder) holder).gridViewInvestMonthSelect.setAdapter(monthAdapter);
            // Every row receives the same shared indices, passed month first and then year.
            monthAdapter.setSelection(selectedMonthIndex, selectedYearIndex);
            ((InvestDataViewHolder) holder).gridViewInvestMonthSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int select, long id) {
                    selectedMonthIndex = select;
                    selectedYearIndex = year;

                    // The listener receives only the year. It is optional, and without one a click
                    // just updates the stored indices.
                    if (monthSelectListener != null) {
                        monthSelectListener.onYearSelected(year);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return yearItems == null ? 0 : yearItems.size();
    }

    public int getSelectedYearIndex() {
        return selectedYearIndex;
    }
    public int getSelectedMonthIndex() {
        return selectedMonthIndex;
    }

    static class InvestDataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView_invest_year_select)
        TextView textViewInvestYearSelect;
        @BindView(R.id.gridView_invest_month_select)
        MyGridView gridViewInvestMonthSelect;

        public InvestDataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    public void setMonthSelectListener(MonthSelectListener monthSelectListener) {
        this.monthSelectListener = monthSelectListener;
    }

    public interface MonthSelectListener{
        void onYearSelected(int selectYearIndex);
    }
}
