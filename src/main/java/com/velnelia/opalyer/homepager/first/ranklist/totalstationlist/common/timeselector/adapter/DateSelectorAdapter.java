/*
 * Shows date labels as single-choice rows: each row displays one DateSelectorItem's label, and the
 * row at selectedPosition is styled as selected while the others get the normal style. A tap
 * stores the tapped position, redraws every row through notifyDataSetChanged so the old selection
 * loses its style, and then reports the position to the listener if one is set. Callers assign
 * items directly and may preset the selection with setSelectedPosition.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.TimeSelectorItem;

import java.util.List;

public class DateSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

     public List<TimeSelectorItem.DateSelectorItem> items;
     /**
      * Defaults to 0, so before any tap or setSelectedPosition call the first row is drawn
      * selected.
      */
     private int selectedPosition;
     OnDateSelectedListener listener;

    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The base adapter forwards this to the two-argument onBindViewHolder, so payloads are
        // ignored and every bind redraws the whole row.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_first_rank_time_selector_data_item,parent,false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof DataViewHolder){
            // Skips positions outside items; with 3 items only positions 0 to 2 are bound.
            if ((position < 0) || (position >= getItemCount()))
            {
                return;
            }

            ((DataViewHolder) holder).timeSeletorDataTv.setText(items.get(position).label);

            // Both branches set a style because holders are recycled: a row reused from the
            // selected slot would otherwise keep the selected look.
            if (selectedPosition == position){
                updateTextStyle(((DataViewHolder) holder).timeSeletorDataTv,true);
            }else {
                updateTextStyle(((DataViewHolder) holder).timeSeletorDataTv,false);
            }


            ((DataViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time; redrawing all rows refreshes
                    // both the old and new selection before the listener is told.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    if (listener != null){
                        listener.onDateSelected(position);
                    }
                }
            });

        }
    }

    public void updateTextStyle(TextView textView,boolean select){

        Context context = textView.getContext();

        if (select){
            // Text color and background are always set together, so a recycled view never mixes
            // the selected and normal styles.
            textView.setTextColor(ResourceUtil.getColor(R.color.white));
            textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rank_sreen_time_bg_select));
        }else {
            textView.setTextColor(ResourceUtil.getColor(R.color.color_666666));
            textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rank_sreen_time_bg_normal));
        }

    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    static  class DataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time_seletor_data_tv)
        TextView timeSeletorDataTv;

        public DataViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnDateSelectedListener{

        void onDateSelected(int position);
    }
}
