/*
 * Flattens a list of years into one list of weeks and shows their labels as the rows of an
 * AlertDialog titled with rank_title. On a tap it splits the chosen week's key into year and week
 * for the listener. The weeks and labels lists are filled together, so a row index picks the
 * matching week.
 */
package com.velnelia.opalyer.homepager.first.rank;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.timeselector.TimeSelectorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The peak rank's week picker: every week of every year in a list dialog. Picking one reports
 * the year and week of its key ("2024-11" gives "2024" and "11").
 */
public class RankDatePicker {
    private final Context context;
    private final List<TimeSelectorItem.DateSelectorItem> weeks = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();
    private final DatePickListener listener;

    public interface DatePickListener {
        void onDatePicked(String year, String week);
    }

    public RankDatePicker(Context context, List<TimeSelectorItem> years, DatePickListener listener) {
        this.context = context;
        this.listener = listener;
        for (TimeSelectorItem year : years) {
            for (TimeSelectorItem.DateSelectorItem week : year.months) {
                weeks.add(week);
                // A row reads the year's label, one space, then the week's label; both lists grow
                // in step here.
                labels.add(year.label + " " + week.label);
            }
        }
    }

    public void showPicker() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.rank_title)
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String key = weeks.get(which).key;
                        // Only the first dash splits, so any later dash stays in the week part:
                        // "a-b-c" reports "a" and "b-c".
                        int dash = key.indexOf('-');
                        listener.onDatePicked(key.substring(0, dash), key.substring(dash + 1));
                    }
                })
                .show();
    }
}
