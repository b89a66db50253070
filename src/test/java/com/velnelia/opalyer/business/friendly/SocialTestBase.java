/*
 * Shared helpers for the social screen tests: start turns a captured intent into a running
 * activity, waitFor polls the main looper until a condition holds, and text and find read what a
 * screen shows. find treats hidden views as absent, so tests see only what a user could see.
 */
package com.velnelia.opalyer.business.friendly;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnelia.opalyer.AppTestBase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/**
 * The social screens' tests. Screens are named by class, as their starters name them.
 */
public abstract class SocialTestBase extends AppTestBase {

    /**
     * The class comes from the intent's component name, so an intent read from
     * getNextStartedActivity can be launched with its extras; an unknown class fails the test as
     * an AssertionError.
     */
    protected Activity start(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The name is relative to the business package: "a.B" yields
     * "com.velnelia.opalyer.business.a.B".
     */
    protected static Intent screen(Activity host, String name) {
        return new Intent().setClassName(host, "com.velnelia.opalyer.business." + name);
    }

    /**
     * Drains posted main-thread work and sleeps between checks, giving background replies up to
     * 300 × 20 ms, about six seconds, before the final check fails the test.
     */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    protected static String text(Activity activity, int id) {
        // Throws if the id is missing or not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The shown view holding text, or null.
     */
    protected static View find(View root, String text) {
        // An invisible or gone view hides its whole subtree.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches a substring, so "Lantern" finds "Lantern Road"; the first match in depth-first
        // order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
