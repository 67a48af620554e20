/*
 * Holds the static steps every UI test composes: build the home screen, tap a view, read the
 * intent it started, and build that screen from it. Each step drains the main looper, so posted
 * work has run before anything is checked.
 */
package com.elvotro.group.diwaneghalib;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

/** Walks the app as a user does: from MainActivity, one tap and one started screen at a time. */
final class Screens {
    private Screens() {
    }

    static void idle() {
        // Runs every task queued on the main looper up to the current clock, including tasks those
        // tasks post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity home() {
        // setup drives the activity through create, start and resume to a visible state.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    /** Taps the view, lets the app settle and returns the intent it started, or null. */
    static Intent tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        idle();
        // Removes the intent from the shadow's queue, so each started screen is returned once.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        assertNotNull("no screen was started", intent);
        // The class is loaded from the intent's component, so the intent must name an explicit
        // screen.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the view and opens the screen that the tap started. */
    static <T extends Activity> T follow(Activity activity, int viewId) throws ClassNotFoundException {
        return open(tap(activity, viewId));
    }

    /** Taps row {@code position} of a list and returns the intent it started. */
    static Intent tapRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // The holder is null for a row that has not been laid out, so the position must be on
        // screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
