/*
 * Base for the Robolectric tests. Before each test it starts the local ad server, points it at the
 * stub ads and trending files, and resets the app's static lists and ad flags. After each test it
 * keeps running the main looper so pending replies land. Tests open screens through launch or
 * open, pump the looper with waitFor until a condition holds, read started intents with
 * lastStarted, and walk view trees with texts and links.
 */
package com.lanrotec.wifiroutersettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adserver.AdServer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the stand-in ad server, and launches the app's screens the way the Android host does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static final String PACKAGE = "com.lanrotec.wifiroutersettings";

    @Before
    public void startServer() throws Exception {
        AdServer.start();
        // The files are set after start, and a test may swap either path again before launching to
        // change what the server answers.
        AdServer.adsFile = Paths.get("stubs/adserver/ads.json");
        AdServer.trendingFile = Paths.get("stubs/adserver/trending.json");
        // The app keeps these for the life of its process; each test is a new process.
        Router_Application.appList.clear();
        Router_StartActivity.appList.clear();
        Router_ExitActivity.trendingApps.clear();
        AdConfig.admobLoaded = false;
        AdConfig.showAds = true;
    }

    /** Lets the requests this test started answer within it, not in the next test. */
    @After
    public void drainRequests() throws Exception {
        // Twenty rounds of a 10 ms real sleep and a full idle, about 200 ms in all, give
        // background reply threads time to post their work to the main looper.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the manifest's launcher activity. */
    static Router_StartActivity launch() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(PACKAGE);
        // The cast fails unless the manifest's launcher activity is Router_StartActivity.
        return (Router_StartActivity) open(intent);
    }

    /** Opens the activity an intent names, as the host does after startActivity. */
    static Activity open(Intent intent) throws Exception {
        // Loads the class named by the intent's component, so the intent must be explicit.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible, so its views
        // exist when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is checked only after the condition fails, so a condition that is already
        // true returns at once.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            // The real sleep lets network threads work, while idleFor advances the paused main
            // looper's clock by 10 ms and runs whatever has come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    static void waitForAds() throws Exception {
        waitFor(() -> AdConfig.admobLoaded);
    }

    /** The native-ad slot says it is loading, then shows the stand-in's answer. */
    static void assertNativeAdSlotLoadsThenAnswers(Activity activity) throws Exception {
        TextView title = activity.findViewById(R.id.txtFreeApp);
        assertEquals("Loading Native Ad...", title.getText().toString());
        waitFor(() -> "Error while loading Native Ad".equals(title.getText().toString()));
        assertTrue(activity.findViewById(R.id.imgFreeApp).performClick());
    }

    /** The activity started last, taken off Robolectric's record of them. */
    static Intent lastStarted() {
        // getNextStartedActivity removes the intent it returns, so each call consumes one record,
        // and it returns null when none is left.
        return shadowOf(app()).getNextStartedActivity();
    }

    static String texts(View view) {
        // Joins the text of every TextView under the view in depth-first order, each followed by a
        // newline; a tree with no TextView gives an empty string.
        StringBuilder all = new StringBuilder();
        for (View v : views(view, new ArrayList<>())) {
            if (v instanceof TextView) {
                all.append(((TextView) v).getText()).append('\n');
            }
        }
        return all.toString();
    }

    static List<String> links(View view) {
        List<String> urls = new ArrayList<>();
        for (View v : views(view, new ArrayList<>())) {
            // Only Spanned text can carry URLSpans, so plain strings are skipped.
            if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
                Spanned text = (Spanned) ((TextView) v).getText();
                for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                    urls.add(span.getURL());
                }
            }
        }
        return urls;
    }

    /**
     * Adds the view itself first and then recurses through its children in child order, so parents
     * always come before their descendants.
     */
    private static List<View> views(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
