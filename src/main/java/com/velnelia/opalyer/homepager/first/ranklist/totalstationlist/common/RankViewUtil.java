package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

/**
 * Draws the state of the rank pages' filter texts: a drop-down arrow (down when closed, up while
 * its selector is open) or a sort mark (selected or not). A non-empty text replaces the shown
 * text; icon, when given, replaces the arrow or mark.
 */
public class RankViewUtil {
    /**
     * The page explaining the role rank; the tips icon shows only when it is set.
     */
    public static String roleTipsPage = "";

    public static boolean isRoleTipsEnabled() {
        return !TextUtils.isEmpty(roleTipsPage);
    }

    public static void setDropDownState(TextView view, String text, boolean closed, Drawable icon) {
        setRightIcon(view, text, icon != null ? icon : ResourceUtil.getDrawable(closed ? R.mipmap.show_down : R.mipmap.show_up));
    }

    public static void setArrow(TextView view, String text, boolean closed, Drawable icon) {
        setDropDownState(view, text, closed, icon);
    }

    public static void setSortSelected(TextView view, String text, boolean selected, Drawable icon) {
        setRightIcon(view, text, icon != null ? icon : ResourceUtil.getDrawable(selected ? R.mipmap.sort_down_select : R.mipmap.sort_down_unselect));
        view.setSelected(selected);
        view.setTextColor(ResourceUtil.getColor(selected ? R.color.color_orange_F66F0C : R.color.color_font_grey3_8C8C8C));
    }

    private static void setRightIcon(TextView view, String text, Drawable icon) {
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
        if (icon != null) {
            int size = ResourceUtil.dp2px(8f, view.getContext());
            icon.setBounds(0, 0, size, size);
        }
        view.setCompoundDrawables(null, null, icon, null);
    }
}
