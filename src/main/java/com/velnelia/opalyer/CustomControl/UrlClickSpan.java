/*
 * Holds a url and a context. A click on the spanned text sends an ACTION_VIEW intent for the url
 * to whichever app handles it.
 */
package com.velnelia.opalyer.CustomControl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Missing app widget: a link span that opens its url in the browser when clicked.
 */
public class UrlClickSpan extends ClickableSpan {
    private final String url;
    private final Context context;

    public UrlClickSpan(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        // The url is parsed as given, with no scheme added.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
