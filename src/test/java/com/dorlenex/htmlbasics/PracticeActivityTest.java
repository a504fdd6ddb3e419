/*
 * Robolectric tests of exercises reached from the HTML tags topic's Practice tab. They cover task
 * text and starting HTML, the tag and reset buttons, per-task check icons, the completion dialog
 * and stored completion, the ad counter carried in preferences, broken or partial task JSON, and
 * the output tab's rendering. Several tests first rewrite a practice row in the database before
 * opening the exercise.
 */
package com.dorlenex.htmlbasics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PracticeActivityTest {
    /**
     * Home, the HTML tags topic, its practice tab, then the exercise at position.
     */
    static PracticeActivity practice(int position) {
        // The pager is moved to page 1, and queued work is run so that the Practice list exists
        // before its row is tapped.
        TopicActivity topic = Screens.tapItem(Screens.home(), R.id.listTopicHTML, 0, TopicActivity.class);
        ((ViewPager) topic.findViewById(R.id.pager)).setCurrentItem(1);
        Screens.idle(0);
        return Screens.tapItem(topic, R.id.listPractice, position, PracticeActivity.class);
    }

    static EditText html(PracticeActivity practice) {
        return practice.findViewById(R.id.HTML);
    }

    static int icon(PracticeActivity practice, int task) {
        // Each task row carries an id equal to its index, and the resource its icon was created
        // from tells a passed task from a failed one.
        ImageView icon = practice.findViewById(task).findViewById(R.id.task_icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void anExerciseShowsItsTasksAndHtmlAndTheButtonsEditIt() {
        PracticeActivity practice = practice(0);
        assertEquals("Write a heading", practice.getSupportActionBar().getTitle());
        LinearLayout tasks = practice.findViewById(R.id.task);
        assertEquals(1, tasks.getChildCount());
        assertEquals("Put an h1 heading with some text inside the body.",
                ((TextView) tasks.getChildAt(0).findViewById(R.id.task_text)).getText().toString());
        EditText html = html(practice);
        assertEquals("<body>\n\n</body>", html.getText().toString());
        // Position 7 is just after "<body>" and the newline; tag1 inserts "<>" there and leaves
        // the cursor at 8, between the brackets.
        html.setSelection(7);
        Screens.tap(practice, R.id.tag1);
        assertEquals("<body>\n<>\n</body>", html.getText().toString());
        assertEquals(8, html.getSelectionStart());
        // Reset brings back the exercise's starting HTML.
        Screens.tap(practice, R.id.reset);
        assertEquals("<body>\n\n</body>", html.getText().toString());
        Screens.clickNavigation(practice);
        assertTrue(practice.isFinishing());
    }

    @Test
    public void checkMarksEachTaskAndTheLastExerciseOffersCancelOnly() {
        PracticeActivity practice = practice(1);
        html(practice).setText("<body>\n<p>Hello world</p>\n</body>");
        Screens.tap(practice, R.id.validate);
        // With only the first task met, its icon is ic_ok and the second is ic_error, and no
        // dialog opens until every task passes.
        assertEquals(R.drawable.ic_ok, icon(practice, 0));
        assertEquals(R.drawable.ic_error, icon(practice, 1));
        assertNull(ShadowDialog.getLatestDialog());
        html(practice).setText("<body>\n<p>Hello <b>world</b></p>\n</body>");
        Screens.tap(practice, R.id.validate);
        assertEquals(R.drawable.ic_ok, icon(practice, 1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Exercise 1 is the topic's last, so the success dialog hides the positive button and
        // keeps only the negative.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Completion list 2 of topic 2 now shows exercise 0 unfinished and exercise 1 done.
        assertEquals(0, new HtmlDatabaseHelper(practice).getTopicPractices(2).get(2).get(0));
        assertEquals(1, new HtmlDatabaseHelper(practice).getTopicPractices(2).get(2).get(1));
    }

    @Test
    public void solvingAnExerciseMarksItDoneAndNextTaskOpensTheNextOne() {
        // The counterAd preference set to 2 is loaded into TaskFragment.adCounter when the
        // exercise opens.
        PreferenceManager.getDefaultSharedPreferences(Screens.home()).edit().putInt("counterAd", 2).commit();
        PracticeActivity practice = practice(0);
        assertEquals(2, TaskFragment.adCounter);
        html(practice).setText("<body>\n  <h1>My page</h1>\n</body>");
        Screens.tap(practice, R.id.validate);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button opens exercise 2, and solving raises the stored counter from 2 to 3.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        Intent intent = shadowOf(practice).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("pid", 0));
        assertEquals("Write a paragraph", intent.getStringExtra("title"));
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(practice).getInt("counterAd", 0));
        TopicActivity topic = Screens.tapItem(Screens.home(), R.id.listTopicHTML, 0, TopicActivity.class);
        ListView list = topic.findViewById(R.id.listPractice);
        // The topic's list then shows the done mark on the solved first exercise only.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.practice_done).getVisibility());
        assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.practice_done).getVisibility());
    }

    @Test
    public void invalidTaskJsonShowsTheJsonMessage() {
        new HtmlDatabaseHelper(Screens.home()).getWritableDatabase()
                .execSQL("UPDATE practice SET practice_script = ? WHERE practice_id = ?", new Object[]{"{\"task\": [", 1});
        PracticeActivity practice = practice(0);
        LinearLayout tasks = practice.findViewById(R.id.task);
        assertEquals(practice.getString(R.string.JSON), ((TextView) tasks.getChildAt(0)).getText().toString());
    }

    @Test
    public void aTaskWithoutItsRegexIsLeftOutOfTheCheck() {
        // The second task has a text but no regex, so its row is added and then the JSON message
        // follows it as child 2.
        new HtmlDatabaseHelper(Screens.home()).getWritableDatabase().execSQL("UPDATE practice SET practice_script = ? WHERE practice_id = ?",
                new Object[]{"{\"task\": [{\"string\": \"Write an h1\", \"assert\": \"<h1>\"}, {\"string\": \"Write a p\"}]}", 1});
        PracticeActivity practice = practice(0);
        LinearLayout tasks = practice.findViewById(R.id.task);
        assertEquals(practice.getString(R.string.JSON), ((TextView) tasks.getChildAt(2)).getText().toString());
        html(practice).setText("<h1>Hi</h1>");
        Screens.tap(practice, R.id.validate);
        // The first task still passes its regex, which shows that the broken task does not stop
        // the check.
        assertEquals(R.drawable.ic_ok, icon(practice, 0));
    }

    @Test
    public void theOutputTabRendersTheEditedHtml() {
        PracticeActivity practice = practice(0);
        html(practice).setText("<h1>Shown</h1>");
        ((ViewPager) practice.findViewById(R.id.pager)).setCurrentItem(1);
        WebView output = practice.findViewById(R.id.output);
        assertEquals("<h1>Shown</h1>", shadowOf(output).getLastLoadDataWithBaseURL().data);
    }
}
