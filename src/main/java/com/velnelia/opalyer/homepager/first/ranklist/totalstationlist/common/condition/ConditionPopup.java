/*
 * Builds a focusable, full-width popup whose vertical list of text rows is rebuilt from the given
 * names on each show, with the row at selectedIndex coloured orange. A click writes the chosen
 * name into the condition text, notifies the listener and then dismisses. Every dismissal, whether
 * from a click, an outside touch or the back key, runs through the one dismiss listener set in the
 * constructor. The listener field is read only when an event fires, so it can be set or replaced
 * after the popup is built.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.condition;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

/**
 * Drop-down list of the rank conditions under the condition text. Picking one reports its row,
 * its name and its condition index (the row: the list holds every condition in index order),
 * then closes; closing in any way reports onDismiss.
 */
public class ConditionPopup {
    private final Context context;
    private final TextView conditionText;
    private final PopupWindow popupWindow;
    private final LinearLayout listLayout;
    private OnConditionSelectedListener listener;

    public interface OnConditionSelectedListener {
        void onSelected(int position, String content, int index);

        void onDismiss();
    }

    public ConditionPopup(Context context, TextView conditionText) {
        this.context = context;
        this.conditionText = conditionText;
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundColor(ResourceUtil.getColor(R.color.white));
        popupWindow = new PopupWindow(listLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Setting a background drawable lets outside touches and the back key close the popup.
        // Colour 0 is fully transparent, so the list's own white background still shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public void setOnConditionSelectedListener(OnConditionSelectedListener listener) {
        this.listener = listener;
    }

    public void show(View anchor, final String[] names, int selectedIndex) {
        // Rows from the previous show are removed so that repeated calls do not stack lists.
        listLayout.removeAllViews();
        int padding = ResourceUtil.dp2px(12f, context);
        for (int i = 0; i < names.length; i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(names[i]);
            item.setPadding(padding, padding, padding, padding);
            // If selectedIndex is out of range, such as -1, no row is highlighted.
            item.setTextColor(ResourceUtil.getColor(i == selectedIndex ? R.color.color_orange_F66F0C : R.color.color_666666));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is set before the listener runs, so the listener already sees the
                    // new name.
                    conditionText.setText(names[position]);
                    if (listener != null) {
                        listener.onSelected(position, names[position], position);
                    }
                    // Dismissing after onSelected means a click always reports onSelected first
                    // and onDismiss second.
                    popupWindow.dismiss();
                }
            });
            listLayout.addView(item);
        }
        popupWindow.showAsDropDown(anchor);
    }
}
