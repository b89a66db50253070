/*
 * Displays rows whose view holders are built before they reach the adapter, so creation hands back
 * a stored holder and binding does nothing. Each position gets its own view type, which is how
 * onCreateViewHolder finds the holder for a position.
 */
package com.velnelia.opalyer.business.channeltype.fragments.cmschannel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the recommend tab's rows, each already built as a view holder (one per module, plus the
 * end row).
 */
public class CmsChannelAdapter extends RecyclerView.Adapter<CmsChannelAdapter.CmsItemViewHolder> {
    public List<CmsItemViewHolder> dataList = new ArrayList<>();
    /**
     * Added to each position to make its view type. Every clear raises it by the number of rows
     * cleared, so the types of old rows, for which the RecyclerView may still keep recycled
     * holders, never match new rows; e.g. clearing 3 rows makes the next first row type 3, not 0.
     */
    private int typeOffset;

    public List<CmsItemViewHolder> getDataList() {
        return dataList;
    }

    public void addData(List<CmsItemViewHolder> items) {
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        typeOffset += dataList.size();
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return typeOffset + position;
    }

    @Override
    public CmsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return dataList.get(viewType - typeOffset);
    }

    @Override
    public void onBindViewHolder(CmsItemViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class CmsItemViewHolder extends RecyclerView.ViewHolder {
        public CmsItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
