package com.velnelia.opalyer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Gives the test JVM a default handler for exceptions no thread catches, before any test starts
 * the app: the analytics SDK the app starts chains to the default handler it finds, and with none
 * it ends the whole JVM (as a device ends the app's process). This prints the exception instead.
 */
public class UncaughtPrinter extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("Uncaught in " + thread.getName());
            e.printStackTrace();
        });
    }
}
