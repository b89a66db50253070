/*
 * Shows one row per item in seasonList, each with the item's text and a checked or unchecked
 * image. A tap on either the text or the check area flips that item's checked flag in the shared
 * list, swaps the image right away, then reports the position to the listener. The list is held by
 * reference, so the flags changed here are what any other holder of the list reads.
 */
package com.velnelia.opalyer.business.gamedetail.comment.reportcomment.adapter;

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

public class ReportCommentChooseAdapter extends RecyclerView.Adapter {

    /**
     * Mutated in place by row clicks; its checked flags are the selection state.
     */
    private List<GameReportListData.ListBean.WmodReportSeasonBean> seasonList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * May stay null; clicks then still flip flags and images but notify no one.
     */
    private ItemCheckListener itemCheckListener;

    public ReportCommentChooseAdapter(Context context, List<GameReportListData.ListBean.WmodReportSeasonBean> seasonList) {
        this.context = context;
        this.seasonList = seasonList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public interface ItemCheckListener {
        void onItemChecked(int position);
    }

    class ListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fragemnet_gamereport_item_list_txt)
        TextView txtName;
        @BindView(R.id.fragemnet_gamereport_item_list_img)
        ImageView imgCheck;
        @BindView(R.id.fragemnet_gamereport_item_list_ll_check)
        LinearLayout llCheck;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindItem(final int position) {
            // Guards get() for positions at or past the list's end; such rows are left as they
            // were.
            if (position < seasonList.size()) {
                txtName.setText((seasonList.get(position)).getMsg());
                // The position is stored as the views' tag, and each click handler reads it back
                // from the clicked view rather than the bound argument.
                llCheck.setTag(position);
                txtName.setTag(position);

                // Sets the image on every bind, since a recycled holder still shows the previous
                // item's state.
                if (seasonList.get(position).isChecked()) {
                    imgCheck.setImageResource(R.mipmap.check_select);
                } else {
                    imgCheck.setImageResource(R.mipmap.check_normal);
                }

                llCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tag holds a boxed Integer, so this cast unboxes it.
                        int position = (int) view.getTag();
                        // Toggle: an unchecked item becomes checked with check_select shown, e.g.
                        // tapping item 2 sets its flag true and then calls onItemChecked(2).
                        if (seasonList.get(position).isChecked()) {
                            seasonList.get(position).setChecked(false);
                            imgCheck.setImageResource(R.mipmap.check_normal);
                        } else {
                            seasonList.get(position).setChecked(true);
                            imgCheck.setImageResource(R.mipmap.check_select);
                        }

                        if (itemCheckListener != null) {
                            // In ReportCommentAdapter this listener calls notifyDataSetChanged,
                            // which rebuilds this whole adapter.
                            itemCheckListener.onItemChecked(position);
                        }
                    }
                });
                // Same toggle as the check area, so tapping the name works as well.
                txtName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = (int) view.getTag();
                        if (seasonList.get(position).isChecked()) {
                            seasonList.get(position).setChecked(false);
                            imgCheck.setImageResource(R.mipmap.check_normal);
                        } else {
                            seasonList.get(position).setChecked(true);
                            imgCheck.setImageResource(R.mipmap.check_select);
                        }
                        if (itemCheckListener != null) {
                            itemCheckListener.onItemChecked(position);
                        }
                    }
                });
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.report_comment_choose_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new ReportCommentChooseAdapter.ListViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReportCommentChooseAdapter.ListViewHolder) {
            ((ReportCommentChooseAdapter.ListViewHolder) holder).bindItem(position);
            // Tags the row view with its holder, as the outer adapter does.
            holder.itemView.setTag(holder);
        }
    }

    @Override
    public int getItemCount() {
        // One row per reason; an empty list gives no rows.
        return seasonList.size();
    }

    /**
     * Replaces any earlier listener; it must be set before taps for them to be reported.
     */
    public void setItemCheckListener(ItemCheckListener onItemChecked) {
        this.itemCheckListener = onItemChecked;
    }
}
