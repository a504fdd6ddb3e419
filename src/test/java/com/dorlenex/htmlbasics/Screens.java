/*
 * Drives the app in Robolectric tests the way a user would: home builds MainActivity, and each tap
 * helper clicks a view and then builds whichever activity that click asked to start, so calls
 * chain from screen to screen. After each step the main looper runs the work already posted, so
 * tests can check the views at once.
 */
package com.dorlenex.htmlbasics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Walks the app's screens the way a user does, from MainActivity on.
 */
final class Screens {
    private Screens() {
    }

    static MainActivity home() {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before any findViewById.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Builds the activity that the last tap in from started, with that tap's intent.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each tap's intent
        // is read only once.
        T activity = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        // A zero-second idle runs only the tasks already due and does not move the clock.
        idle(0);
        return activity;
    }

    static <T extends Activity> T tapItem(Activity from, int listId, int position, Class<T> type) {
        AdapterView<?> list = from.findViewById(listId);
        // No child view is passed; the position also serves as the row id, and the list's
        // item-click listener receives both.
        list.performItemClick(null, position, position);
        return next(from, type);
    }

    /**
     * Home, then the HTML tags topic, then its node at position.
     */
    static NodeActivity htmlNode(int position) {
        // Position 0 of the HTML list is the "HTML tags" topic, as TopicActivityTest checks.
        TopicActivity topic = tapItem(home(), R.id.listTopicHTML, 0, TopicActivity.class);
        return tapItem(topic, R.id.listTopic, position, NodeActivity.class);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    static void clickNavigation(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is clicked, which includes the up button. The
        // looper is not idled afterwards.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
    }

    static void idle(int seconds) {
        // idleFor moves the clock on by the given seconds and runs every task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
