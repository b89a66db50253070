/*
 * Keeps two parallel pieces of state: the filter groups, and in chosen, the index of the picked
 * option for each group. setFilterData and reset set every group back to its first option.
 * refreshViews rebuilds the whole panel from these two, along with the count badge, colour and
 * selected state of the screen button. A tap on an option stores the pick, rebuilds, hides the
 * panel and then hands getSelectedFilters() to the listener.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelall207.filter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.channeltype.fragments.channelall207.bean.SortData.FilterGroup;
import com.velnelia.opalyer.business.channeltype.fragments.channelall207.data.ScreenTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The all-games tab's filter panel: one row per filter group, one choice per group (the first
 * is the default). Choosing closes the panel and reports the chosen filters; the screen button
 * shows how many filters differ from their default.
 */
public class FilterHelper {
    private LinearLayout panel;
    private TextView numText;
    private TextView screenText;
    private ImageView screenImage;
    private Context context;
    private FilterListener filterListener;
    private List<FilterGroup> groups = new ArrayList<>();
    /**
     * chosen[i] indexes groups.get(i).options. Its length must equal groups.size(), and each place
     * that replaces groups or resets the picks keeps it that way.
     */
    private int[] chosen = new int[0];

    public FilterHelper(View panel, TextView numText, TextView screenText, ImageView screenImage, Context context) {
        // The panel view must be a LinearLayout, or this cast throws ClassCastException.
        this.panel = (LinearLayout) panel;
        this.numText = numText;
        this.screenText = screenText;
        this.screenImage = screenImage;
        this.context = context;
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setFilterData(List<FilterGroup> data) {
        // A null list becomes an empty one, so the loops see zero groups. A non-null list is kept
        // as given, not copied.
        groups = data == null ? new ArrayList<FilterGroup>() : data;
        // A new int array is all zeros, which puts every group on its first option.
        chosen = new int[groups.size()];
        refreshViews();
    }

    /**
     * The chosen filters that set a value (a default with an empty value sets none).
     */
    public HashMap<String, String> getSelectedFilters() {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < groups.size(); i++) {
            // Each group needs at least one option, or this get throws. If two groups share a
            // paramKey, the later group's value overwrites the earlier one in the map.
            ScreenTag option = groups.get(i).options.get(chosen[i]);
            // For example, an option with param_key "status" and param_value "1" adds status=1,
            // while a default whose value is empty adds nothing.
            if (option.paramValue != null && !option.paramValue.isEmpty()) {
                params.put(option.paramKey, option.paramValue);
            }
        }
        return params;
    }

    public void reset() {
        // Only the picks are cleared. The rows, badge and button keep their old look until
        // refreshViews or showPanel runs, and the listener is not called.
        chosen = new int[groups.size()];
    }

    public boolean isPanelShowing() {
        return panel.getVisibility() == View.VISIBLE;
    }

    public void showPanel() {
        // The rows are rebuilt before the panel shows, so they match the current picks, for
        // example after reset.
        refreshViews();
        panel.setVisibility(View.VISIBLE);
    }

    public void hidePanel() {
        panel.setVisibility(View.GONE);
    }

    public void refreshViews() {
        // Clearing first stops a second call from adding the rows again.
        panel.removeAllViews();
        int changed = 0;
        for (int i = 0; i < groups.size(); i++) {
            LinearLayout row = new LinearLayout(context);
            TextView title = new TextView(context);
            title.setText(groups.get(i).title);
            row.addView(title);
            List<ScreenTag> options = groups.get(i).options;
            for (int j = 0; j < options.size(); j++) {
                row.addView(optionView(i, j, options.get(j).name));
            }
            panel.addView(row);
            // Counts the groups moved off their first option. For example, picks {0, 2, 1} over
            // three groups give changed = 2, a badge of "2", the highlight colour and a selected
            // image.
            if (chosen[i] != 0) {
                changed++;
            }
        }
        // At zero the badge is left empty instead of showing "0".
        numText.setText(changed == 0 ? "" : String.valueOf(changed));
        int color = context.getResources().getColor(changed == 0 ? R.color.color_666666 : R.color.text_color_ff66f0c);
        screenText.setTextColor(color);
        screenImage.setSelected(changed != 0);
    }

    private TextView optionView(final int group, final int option, String name) {
        TextView view = new TextView(context);
        view.setText(name);
        view.setPadding(16, 8, 16, 8);
        // The picked option of this group is drawn in the highlight colour and the others in grey.
        view.setTextColor(context.getResources().getColor(chosen[group] == option ? R.color.text_color_ff66f0c : R.color.color_666666));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pick is stored before refreshViews so the rebuilt rows and the badge show
                // it, and before getSelectedFilters so the listener receives the new parameters.
                chosen[group] = option;
                refreshViews();
                hidePanel();
                if (filterListener != null) {
                    filterListener.onFilterChanged(getSelectedFilters());
                }
            }
        });
        return view;
    }

    public interface FilterListener {
        void onFilterChanged(HashMap<String, String> params);
    }
}
