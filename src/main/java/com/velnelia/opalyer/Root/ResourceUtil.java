/*
 * Static helpers for resources, dp to pixels, count text and text with an inline icon. Most public
 * methods are other names for a few core ones. String, color, dimension and drawable lookups
 * without a Context use MyApplication.appContext, so the application must be created before they
 * are called. Every icon-text variant ends in iconText: getImageSpanText with a key finds the
 * drawable by its resource name, and the overloads given a drawable id use that id directly.
 */
package com.velnelia.opalyer.Root;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.velnelia.opalyer.MyApplication;

/**
 * Missing app helper: resources, dp conversion, count text and inline icons.
 */
public class ResourceUtil {

    /**
     * Uses the application context, so the text follows the app's resources and not an activity's.
     */
    public static String getString(int resId) {
        return MyApplication.appContext.getString(resId);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getAppString(int resId) {
        return getString(resId);
    }

    public static String getStringRes(int resId) {
        return getString(resId);
    }

    public static String getContextString(Context context, int resId) {
        return getString(context, resId);
    }

    public static String getStringFor(Context context, int resId) {
        return getString(context, resId);
    }

    public static String getStringWithContext(Context context, int resId) {
        return getString(context, resId);
    }

    public static String loadString(Context context, int resId) {
        return getString(context, resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(MyApplication.appContext, resId);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static int getAppColor(int resId) {
        return getColor(resId);
    }

    public static float getDimension(int resId) {
        return MyApplication.appContext.getResources().getDimension(resId);
    }

    public static float getDimen(int resId) {
        return getDimension(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(MyApplication.appContext, resId);
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList tint) {
        // mutate() gives the wrapped drawable its own state, so the tint does not change other
        // drawables loaded from the same resource.
        Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(wrapped, tint);
        return wrapped;
    }

    public static int dpToPx(float dp, Context context) {
        // Adds 0.5 before the cast to round to the nearest pixel. For example, 10 dp at a density
        // of 2.75 gives 27.5 + 0.5 = 28.0, so 28 px. Because the cast rounds toward zero, negative
        // values round differently.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int dip2px(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public static String formatNumber(long n) {
        // Plain decimal with no grouping or units; for example, 12345 gives "12345".
        return String.valueOf(n);
    }

    public static String formatNumber(String n) {
        // Null or empty text shows as "0"; any other text is returned unchanged.
        return TextUtils.isEmpty(n) ? "0" : n;
    }

    public static String formatCount(long n) {
        return formatNumber(n);
    }

    public static String formatCount(String n) {
        return formatNumber(n);
    }

    public static String formatWordCount(long n) {
        return formatNumber(n);
    }

    public static String formatWordNum(long n) {
        return formatNumber(n);
    }

    public static String formatTimes(long n) {
        return formatNumber(n);
    }

    public static String formatFlowerCount(String n) {
        return formatNumber(n);
    }

    /** text with key shown as the drawable, width x height pixels; text unchanged if absent. */
    private static SpannableString iconText(String text, Context context, String key, int drawableId,
                                            int width, int height) {
        // Only the first occurrence of key is replaced. For example, in "x flower y" with the key
        // "flower", the span covers characters 2 to 8, and the rest stays text.
        SpannableString span = new SpannableString(text);
        int start = text.indexOf(key);
        // If the key is missing or the id is 0, the text comes back as a span with no image.
        if (start < 0 || drawableId == 0) {
            return span;
        }
        Drawable d = ContextCompat.getDrawable(context, drawableId);
        // The width and height are used as given, in pixels, and are not scaled by density.
        d.setBounds(0, 0, width, height);
        span.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), start, start + key.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** The drawable is the one named like the key (drawable first, then mipmap). */
    public static SpannableString getImageSpanText(String text, Context context, String key, int width, int height) {
        // getIdentifier returns 0 when no resource has that name, so this looks in mipmap next. If
        // neither has it, iconText gets 0 and leaves the text unchanged.
        int id = context.getResources().getIdentifier(key, "drawable", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(key, "mipmap", context.getPackageName());
        }
        return iconText(text, context, key, id, width, height);
    }

    public static SpannableString getSpanText(String text, Context context, String key, int width, int height) {
        return getImageSpanText(text, context, key, width, height);
    }

    public static SpannableString buildIconText(String text, Context context, String key, int width, int height) {
        return getImageSpanText(text, context, key, width, height);
    }

    public static SpannableString formatLabel(String text, Context context, String key, int width, int height) {
        return getImageSpanText(text, context, key, width, height);
    }

    public static SpannableString replaceWithIcon(String text, Context context, String key, int width, int height) {
        return getImageSpanText(text, context, key, width, height);
    }

    /**
     * In this overload the key comes before the context, and it takes an explicit drawable id with
     * no name lookup.
     */
    public static SpannableString getImageSpanText(String text, String key, Context context, int drawableId,
                                                   int width, int height) {
        return iconText(text, context, key, drawableId, width, height);
    }

    public static SpannableString buildIconText(String text, String key, Context context, int drawableId,
                                                int width, int height) {
        return iconText(text, context, key, drawableId, width, height);
    }

    public static SpannableString replaceTextWithImage(String text, String key, Context context, int drawableId,
                                                       int width, int height) {
        return iconText(text, context, key, drawableId, width, height);
    }

    public static SpannableString replaceWithImage(String text, String key, Context context, int drawableId,
                                                   int width, int height) {
        return iconText(text, context, key, drawableId, width, height);
    }
}
