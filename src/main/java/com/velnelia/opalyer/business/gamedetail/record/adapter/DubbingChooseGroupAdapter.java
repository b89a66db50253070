/*
 * Shows a list for choosing a dub group. It has two fixed header rows followed by one row for each
 * element of groupList. getItemViewType marks positions 0 and 1 as header rows, and
 * onCreateViewHolder inflates the matching layout. Each holder's bindData fills its texts, colors
 * the row whose adapter position equals selectedPosition, and attaches a click handler that
 * reports that adapter position to the registered listener. setSelectedPosition rebinds every row,
 * so the highlight moves without any other call.
 */
package com.velnelia.opalyer.business.gamedetail.record.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.gamedetail.record.data.DubUserGroupData;
import com.velnelia.opalyer.business.gamedetail.record.data.RecordConstant;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class DubbingChooseGroupAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<DubUserGroupData.ListBean> groupList;
    /**
     * It starts at 0, so before setSelectedPosition is called the first header row is highlighted.
     */
    private int selectedPosition;// highlighted row; rows 0 and 1 are headers, groups start at 2

    /**
     * The list is stored as given, not copied. getItemCount calls size() on it, so it must not be
     * null.
     */
    public DubbingChooseGroupAdapter(Context context, List<DubUserGroupData.ListBean> groupList) {
        this.inflater = LayoutInflater.from(context);
        this.groupList = groupList;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is needed because both the newly and the previously highlighted rows must
        // be rebound to change color.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // getItemViewType returns FIRST_ITEM only for positions 0 and 1, so those positions get
        // header holders and every other position gets a group holder.
        if (viewType == RecordConstant.FIRST_ITEM) {
            view = inflater.inflate(R.layout.dubbing_choosegroup_head, parent, false);
            viewHolder = new FirstHolder(view);
        } else {
            view = inflater.inflate(R.layout.dubbing_choosegroup_item, parent, false);
            viewHolder = new RecyclerHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RecyclerHolder) {
            ((RecyclerHolder) holder).bindData(position);
            // The holder is stored as the item view's tag, so a view can be mapped back to its
            // holder.
            holder.itemView.setTag(holder);
        } else {
            ((FirstHolder) holder).bindData(position);
            holder.itemView.setTag(holder);
        }


    }

    @Override
    public int getItemCount() {
        // An empty list still yields 2, so both header rows are always shown.
        int count = groupList.size() + 2;// two header rows before the groups
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 || position == 1) {
            return RecordConstant.FIRST_ITEM;
        }

        return RecordConstant.NOMARL_ITEM;
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The position passed to onItemClick is the adapter position, headers included. For group
     * rows, the group index is position minus 2.
     */
    public interface OnItemClickListener {

        void onItemClick(int position);
    }


    class RecyclerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dubbing_choosegroup_item_title_txt)
        TextView txtTitle;

        @BindView(R.id.dubbing_choosegroup_item_time_txt)
        TextView txtTime;

        @BindView(R.id.dubbing_choosegroup_item_ll)
        LinearLayout llMain;

        public RecyclerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(final int position) {
            // For example, position 2 gives index 0, the first group.
            int index = position - 2; //组的index
            // If the index is out of range, the texts are left as they were, which for a recycled
            // holder means the previous row's values.
            if (index >= 0 && index < groupList.size()) {

                txtTitle.setText(groupList.get(index).getGroupName());

                // createTime is read as seconds and scaled to milliseconds. For example,
                // "1500000000" becomes 1500000000000. A null or non-numeric value makes
                // Long.parseLong throw NumberFormatException.
                long timeStemp = Long.parseLong(groupList.get(index).getCreateTime()) * 1000;
                // A new formatter is built on every bind. It formats in the device's default time
                // zone, and the Chinese locale affects only locale-sensitive fields, not this
                // numeric pattern.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
                String date = sdf.format(timeStemp);
                txtTime.setText(date);
            }




            // The comparison uses the adapter position, not the group index. For example,
            // selectedPosition 2 highlights the first group.
            if (selectedPosition == position) {

                txtTitle.setTextColor(ResourceUtil.getColor(R.color.orange_FFAC28));


            } else {
                txtTitle.setTextColor(ResourceUtil.getColor(R.color.color_2e2f31));
            }


            // A new listener is attached on each bind, so it always reports the position of the
            // latest binding. If no listener is registered, the click is ignored.
            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });

        }

    }

    class FirstHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dubbing_choosegroup_head_txt)
        TextView txt;

        @BindView(R.id.dubbing_choosegroup_head_line1)
        View viewLine;

        public FirstHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(final int position) {


            // Position 0 shows the "original" label with its divider line visible. Position 1
            // shows the "have group" label with the line removed from layout.
            if (position == 0) {
                txt.setText(ResourceUtil.getString(R.string.record_list_original));
                viewLine.setVisibility(View.VISIBLE);
            } else {
                txt.setText(ResourceUtil.getString(R.string.record_list_havegroup));
                viewLine.setVisibility(View.GONE);
            }


            if (selectedPosition == position) {

                txt.setTextColor(ResourceUtil.getColor(R.color.orange_FFAC28));

            } else {
                txt.setTextColor(ResourceUtil.getColor(R.color.color_2e2f31));
            }

            // Only the header text is clickable, while on group rows the whole row layout is
            // clickable.
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position);

                    }
                }
            });

        }


    }

}
