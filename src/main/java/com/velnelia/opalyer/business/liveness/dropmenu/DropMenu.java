/*
 * Builds one popup in the constructor and reuses it. The popup is a triangle indicator stacked
 * above a translucent black column of text rows. setItems replaces the rows, and show places the
 * popup below or above an anchor, turning the triangle to match. The window is never rebuilt, so
 * setItems and show can be called again on the same instance.
 */
package com.velnelia.opalyer.business.liveness.dropmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A small tip bubble over or under a view: a triangle pointing at it and one line per item.
 */
public class DropMenu {
    private final Context context;
    private final PopupWindow popupWindow;
    private final LinearLayout itemsLayout;
    private final TriangleIndicatorView triangle;

    public DropMenu(Context context) {
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        triangle = new TriangleIndicatorView(context);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setBackgroundColor(Color.parseColor("#CC000000"));
        root.addView(triangle);
        root.addView(itemsLayout);
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window gets a background drawable, and it is kept transparent so only the rows' own
        // colour shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setItems(List<DropMenuItem> items) {
        // Clearing the old rows first makes repeated calls replace the rows instead of adding to
        // them.
        itemsLayout.removeAllViews();
        for (DropMenuItem item : items) {
            TextView tv = new TextView(context);
            tv.setText(item.text);
            tv.setTextColor(Color.WHITE);
            // These padding values are raw pixels.
            tv.setPadding(16, 8, 16, 8);
            itemsLayout.addView(tv);
        }
    }

    /**
     * Below the anchor with the triangle pointing up, or above it pointing down.
     */
    public void show(View anchor, boolean below) {
        triangle.setOrientation(below);
        if (below) {
            popupWindow.showAsDropDown(anchor);
        } else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            View content = popupWindow.getContentView();
            // The popup has not been laid out yet, so its content is measured with unspecified
            // specs to learn its natural height. Showing it at the anchor's screen y minus that
            // height puts its bottom edge on the anchor's top. For example, an anchor at y=600 and
            // a 150-pixel-tall popup give y=450.
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            content.measure(unspecified, unspecified);
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                    location[0], location[1] - content.getMeasuredHeight());
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
