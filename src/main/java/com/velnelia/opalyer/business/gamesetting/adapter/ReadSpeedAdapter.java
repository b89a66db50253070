/*
 * Shows read-speed labels in a single-choice list, one row per string in options. The row whose
 * index equals selectedPosition is drawn checked. setSelectedPosition moves the check and redraws
 * the list through notifyDataSetChanged.
 */
package com.velnelia.opalyer.business.gamesetting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * The read-speed choices of the game settings, the chosen one checked.
 */
public class ReadSpeedAdapter extends BaseAdapter {
    private Context context;
    private String[] options;
    private int selectedPosition;

    /**
     * selectedPosition is not checked against options, so a value outside 0 to length-1, such as
     * -1, leaves every row unchecked.
     */
    public ReadSpeedAdapter(Context context, String[] options, int selectedPosition) {
        this.context = context;
        this.options = options;
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public Object getItem(int position) {
        return options[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given. The cast holds because this adapter makes
        // its rows from the platform's single-choice layout, whose root is a CheckedTextView.
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        view.setText(options[position]);
        // Runs on every bind, so a recycled row that was checked for an earlier position is
        // unchecked here again.
        view.setChecked(position == selectedPosition);
        return view;
    }
}
