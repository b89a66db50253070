/*
 * Builds two rows of tappable text from the channel_all_screening names: the first three names are
 * sorts and fill one row, the rest are statuses and fill a second. Each tap writes into the shared
 * DGameScreening object, rebuilds every row and then notifies the listener, so the listener sees
 * the new choice. refresh must be called once before any rows are drawn.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.channeltype.fragments.channelall.data.DGameScreening;

/**
 * The older all-games tab's choice rows (sort, status) in the given view; a tap changes the
 * shared choice and tells the listener. refresh redraws the rows from the choice.
 */
public class ScreeningViewHelper {
    private Context context;
    private ViewGroup layout;
    private DGameScreening screening;
    private OnScreeningChangeListener listener;

    /**
     * The inflater argument is not kept. layout must be a ViewGroup, or the cast throws
     * ClassCastException.
     */
    public ScreeningViewHelper(Context context, View layout, LayoutInflater inflater, DGameScreening screening) {
        this.context = context;
        this.layout = (ViewGroup) layout;
        this.screening = screening;
    }

    public void setOnScreeningChangeListener(OnScreeningChangeListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        String[] names = context.getResources().getStringArray(R.array.channel_all_screening);
        layout.removeAllViews();
        LinearLayout sorts = new LinearLayout(context);
        LinearLayout status = new LinearLayout(context);
        for (int i = 0; i < names.length; i++) {
            final int choice = i;
            TextView view = new TextView(context);
            view.setText(names[i]);
            view.setPadding(16, 8, 16, 8);
            // Indexes below 3 compare against SORTS[i]; any other index i maps to status i - 3, so
            // name 4 is status 1.
            boolean chosen = i < 3 ? DGameScreening.SORTS[i].equals(screening.sortType) : screening.statusIndex == i - 3;
            view.setTextColor(context.getResources().getColor(chosen ? R.color.text_color_ff66f0c : R.color.color_666666));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (choice < 3) {
                        screening.sortType = DGameScreening.SORTS[choice];
                    } else {
                        screening.statusIndex = choice - 3;
                    }
                    // refresh discards all the views, this one included, and builds new ones. The
                    // listener is told only after that redraw.
                    refresh();
                    if (listener != null) {
                        listener.onScreeningChanged();
                    }
                }
            });
            (i < 3 ? sorts : status).addView(view);
        }
        layout.addView(sorts);
        layout.addView(status);
    }

    public interface OnScreeningChangeListener {
        void onScreeningChanged();
    }
}
