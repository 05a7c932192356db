package com.torvovio.BUSTourTravel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as a phone's launcher does, and prints the menu:
 * mvn -q test -Dtest=StartApp
 * Given an entry, taps it and prints the screen it opened and the page its WebView loaded:
 * mvn -q test -Dtest=StartApp -Dentry=Hotel
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Starts whichever activity the manifest marks as launcher, the same entry point a phone uses.
     */
    static Activity launcher() {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> activity =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through creation and resume, so its views exist when it
            // returns.
            return Robolectric.buildActivity(activity, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked so the helpers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    static ListView menu(Activity launcher) {
        return launcher.findViewById(R.id.list_services);
    }

    /** Taps the entry and starts the screen that the launcher asked for. */
    static Activity tap(Activity launcher, String entry) {
        ListView menu = menu(launcher);
        for (int i = 0; i < menu.getCount(); i++) {
            // Matches the item's text exactly, case included; the first matching entry is tapped.
            if (entry.equals(menu.getItemAtPosition(i).toString())) {
                menu.performItemClick(null, i, menu.getItemIdAtPosition(i));
                // Robolectric only records the started intent; starting it here creates the screen
                // the launcher asked for.
                return start(shadowOf(launcher).getNextStartedActivity());
            }
        }
        throw new IllegalArgumentException("no entry " + entry);
    }

    /**
     * Searches only the direct children of swipe_refresh and returns the first WebView.
     */
    static WebView webView(Activity screen) {
        ViewGroup swipe = (ViewGroup) screen.findViewById(R.id.swipe_refresh);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof WebView) {
                return (WebView) swipe.getChildAt(i);
            }
        }
        throw new IllegalStateException("no WebView in " + screen);
    }

    /**
     * Manual entry point described above, run as a test so Robolectric hosts it.
     */
    @Test
    public void start() {
        Activity launcher = launcher();
        ListView menu = menu(launcher);
        for (int i = 0; i < menu.getCount(); i++) {
            System.out.println(menu.getItemAtPosition(i));
        }
        String entry = System.getProperty("entry");
        // Without -Dentry only the menu is printed.
        if (entry != null) {
            Activity screen = tap(launcher, entry);
            System.out.println(screen.getClass().getSimpleName());
            System.out.println(shadowOf(webView(screen)).getLastLoadedUrl());
        }
    }
}
