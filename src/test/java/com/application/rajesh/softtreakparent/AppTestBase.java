/*
 * Base for Robolectric tests that start a HostelWebServer once per class, open app screens, pump
 * the main looper until their downloads end, and read lists back as strings. waitUntil is the one
 * waiting loop, and waitForDownload and subclasses build on it. pageList and rows turn a
 * fragment's RecyclerView into one string per laid-out row, which subclasses compare with expected
 * text.
 */
package com.application.rajesh.softtreakparent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import webserver.HostelWebServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the web-server stand-in, and reads its screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Shared by all tests of a subclass; started before the first test and stopped after the last.
     */
    private static HostelWebServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HostelWebServer.startAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, while background tasks finish, until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds with a 20 ms sleep, about ten seconds plus looper time. Each round
        // idles the main looper so that results posted from background threads are handled before
        // the check.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // One last check after the loop fails the test with 'timed out' if the condition still
        // does not hold.
        assertTrue("timed out", condition.call());
    }

    /** Waits until a list screen has stopped showing its progress view. */
    protected static void waitForDownload(final Activity activity) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The activity must contain loading_progress_attend; otherwise findViewById
                // returns null and the check throws.
                return activity.findViewById(R.id.loading_progress_attend).getVisibility() != View.VISIBLE;
            }
        });
        // One more idle runs work posted in the same step that hid the progress view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStartedActivity() {
        // Robolectric removes the intent it returns, so each started activity is seen once; null
        // if none was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no dialog has been shown in this test.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /** The list that the page of this fragment class shows. */
    protected static RecyclerView pageList(AppCompatActivity activity, Class<? extends Fragment> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                // Assumes the fragment's root view is the RecyclerView, as in the list fragments.
                return (RecyclerView) fragment.getView();
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** Each shown row of a list as the texts of its views, joined by single spaces. */
    protected static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<String>();
        // Only attached children count, so rows beyond the screen height are not read; a tall
        // qualifier lets long lists show fully.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)).trim());
        }
        return rows;
    }

    private static String texts(View view) {
        // Every TextView, visible or not, adds its text and a space, depth first, and a Button
        // counts as a TextView. Example: children 'A', '' and 'B' give 'A  B ', which is trimmed
        // to 'A  B'.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
