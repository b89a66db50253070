package com.velnelia.opalyer.business.detailspager.detailnewinfo;

import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

/**
 * The detail page's load states, its login request code and the style of its "more" links.
 */
public class DetailTextUtil {
    public static final int STATE_INIT = 0;
    public static final int STATE_REFRESH = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_LOGIN_REFRESH = 3;
    public static final int REQUEST_LOGIN = 1063;

    public static void applyStyle(TextView textView) {
        textView.setTextColor(ResourceUtil.getColor(R.color.orange_2));
    }
}
