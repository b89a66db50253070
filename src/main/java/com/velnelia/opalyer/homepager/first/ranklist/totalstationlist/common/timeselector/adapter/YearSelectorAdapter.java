/*
 * Shows TimeSelectorItem labels as single-choice rows: the row at selectedPosition gets a white
 * background and orange text with a matching tinted drawable on the text's right, and other rows a
 * light grey background with grey text and drawable. A tap redraws only the previously selected
 * and newly tapped rows through notifyItemChanged, then passes the position to the listener if one
 * is set. getSelectedPosition and setSelectedPosition let callers read or preset the selection;
 * setting it does not redraw any row.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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

public class YearSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts at 0, so the first row is drawn selected until a tap or setSelectedPosition changes
     * it.
     */
    private int selectedPosition = 0;
    List<TimeSelectorItem> items;
  OnYearSelectedListener listener;

    public YearSelectorAdapter(List<TimeSelectorItem> items) {
        this.items = items;
    }

    public void setListener(OnYearSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_first_rank_time_selector_year_item,parent,false);
        return new YearViewHolder(view);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Rows outside items, such as index 5 of 4 items, are left unstyled.
        if (holder instanceof YearViewHolder && position >= 0 && position < getItemCount()){

            ((YearViewHolder) holder).timeSeletorYearTv.setText(items.get(position).label);

            // Both branches set the text style and row background, because a recycled holder keeps
            // whatever the last bind left.
            if (selectedPosition == position){
                updateYearStyle(((YearViewHolder) holder).timeSeletorYearTv,true);
                ((YearViewHolder) holder).itemView.setBackgroundColor(ResourceUtil.getColor(R.color.white));
            }else {
                updateYearStyle(((YearViewHolder) holder).timeSeletorYearTv,false);
                ((YearViewHolder) holder).itemView.setBackgroundColor(ResourceUtil.getColor(R.color.color_F8F8F8));
            }

        }

        ((YearViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: the old index is notified before it is overwritten, so going from
                // 2 to 5 rebinds row 2 as unselected and row 5 as selected without touching the
                // rest.
                notifyItemChanged(selectedPosition);
                selectedPosition = position;
                notifyItemChanged(selectedPosition);

                if (listener != null){
                    listener.onYearSelected(position);
                }

            }
        });
    }

  private void updateYearStyle(TextView textView,boolean select){
        Context context = textView.getContext();
    // Styling is skipped entirely when the view returns no context.
    if (context != null) {
      Drawable drawable = context.getResources().getDrawable(R.mipmap.right_nc);
      // Bounds are left 0, top 0, right 8dp, bottom 8dp, an 8dp square; setCompoundDrawables uses
      // these bounds as set, unlike the WithIntrinsicBounds variant.
      drawable.setBounds(ResourceUtil.dp2px(0f,context),0,ResourceUtil.dp2px(8f,context),ResourceUtil.dp2px(8f,context));

      if (select){
        // The drawable is tinted through ResourceUtil.tintDrawable with the same color as the
        // text: orange when selected, color_666666 otherwise.
        textView.setCompoundDrawables(null,null,ResourceUtil.tintDrawable(drawable, ColorStateList.valueOf(ResourceUtil.getColor(R.color.color_orange_F66F0C))),null);
        textView.setTextColor(ResourceUtil.getColor(R.color.color_orange_F66F0C));
      }else {
        textView.setCompoundDrawables(null,null,ResourceUtil.tintDrawable(drawable, ColorStateList.valueOf(ResourceUtil.getColor(R.color.color_666666))),null);
        textView.setTextColor(ResourceUtil.getColor(R.color.color_666666));
      }
    }

    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; callers must notify the adapter themselves for rows to restyle.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    static  class YearViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time_seletor_year_tv)
        TextView timeSeletorYearTv;

        public YearViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnYearSelectedListener{

        void onYearSelected(int position);
    }
}
