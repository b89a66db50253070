/*
 * Shows report reasons as rows with a label and a check icon, and toggles each reason's checked
 * flag when its label or check area is tapped. Selection state is kept in the caller's
 * WmodReportSeasonBean objects, not in the adapter, so it survives row recycling and the caller
 * can read it back from the same list. On bind, the row's index goes into the tags of txtName and
 * llCheck and the icon is drawn from isChecked. A tap flips the flag, redraws that row's icon
 * directly, then calls ListClickListener with the index.
 */
package com.velnelia.opalyer.business.gamedetail.report.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.gamedetail.report.data.GameReportListData;

import java.util.List;

/**
 * 游戏举报的适配器
 */

public class ReportChooseListAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the caller: taps call setChecked on these elements, so the caller's list changes
     * as the user selects rows.
     */
    private List<GameReportListData.ListBean.WmodReportSeasonBean> seasons;
    private ListClickListener listener;

    public ReportChooseListAdapter(Context context, List<GameReportListData.ListBean.WmodReportSeasonBean> seasons) {
        this.context = context;
        this.seasons = seasons;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unlike the other report adapters, rows use fragment_gamereport_item_list, which includes
        // the check icon and its wrapping layout.
        View view = inflater.inflate(R.layout.fragment_gamereport_item_list, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is stored as the itemView tag, so it can be looked up from the row view.
        if (holder instanceof ListViewHolder) {
            ((ListViewHolder) holder).bind(position);
            ((ListViewHolder) holder).itemView.setTag(holder);
        }
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }

    class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fragemnet_gamereport_item_list_txt)
        TextView txtName;
        @BindView(R.id.fragemnet_gamereport_item_list_ll_check)
        LinearLayout llCheck;
        @BindView(R.id.fragemnet_gamereport_item_list_img)
        ImageView imgCheck;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(int position) {
            // Positions at or beyond seasons.size() leave the row as it was, including any click
            // handlers from an earlier bind.
            if (position < seasons.size()) {
                txtName.setText(seasons.get(position).getMsg());
                // Both clickable views get the index as their tag because each handler reads the
                // index from the view that was tapped.
                llCheck.setTag(position);
                txtName.setTag(position);

                // Both branches set an image, because a recycled holder would otherwise keep the
                // icon of the row it showed before.
                if (seasons.get(position).isChecked()){
                    imgCheck.setImageResource(R.mipmap.check_select);
                }else {
                    imgCheck.setImageResource(R.mipmap.check_normal);
                }

                // The toggle updates the bean and this holder's imgCheck immediately, without
                // asking the adapter to rebind. For example, if row 2 is unchecked, a tap sets its
                // flag to true, shows check_select, then calls onListClick(2).
                llCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = (int) view.getTag();
                        if (seasons.get(pos).isChecked()){
                            seasons.get(pos).setChecked(false);
                            imgCheck.setImageResource(R.mipmap.check_normal);
                        }else {
                            seasons.get(pos).setChecked(true);
                            imgCheck.setImageResource(R.mipmap.check_select);
                        }
                        // The listener runs after the flag has flipped, so it sees the new checked
                        // state.
                        if (null != listener) {
                            listener.onListClick(pos);
                        }
                    }
                });

                // Repeats the llCheck handler so that tapping the label toggles the row the same
                // way as tapping the check area.
                txtName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = (int) view.getTag();
                        if (seasons.get(pos).isChecked()){
                            seasons.get(pos).setChecked(false);
                            imgCheck.setImageResource(R.mipmap.check_normal);
                        }else {
                            seasons.get(pos).setChecked(true);
                            imgCheck.setImageResource(R.mipmap.check_select);
                        }
                        if (null != listener) {
                            listener.onListClick(pos);
                        }
                    }
                });
            }
        }
    }

    /**
     * Handlers look up listener only when a tap happens, so it can be set after rows are bound;
     * null turns notifications off while toggling still works.
     */
    public void setOnListClickListener(ListClickListener listener) {
        this.listener = listener;
    }

    public interface ListClickListener {
        void onListClick(int position);
    }
}
