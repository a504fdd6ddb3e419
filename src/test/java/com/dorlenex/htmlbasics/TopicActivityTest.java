/*
 * Checks the topic screen reached from home: its title, its tab count, which grid nodes look
 * enabled and open, the up button, and the early button. The test tapItem on position 0 of
 * listTopicHTML and listTopicWeb. The asserted ids and titles come from the app's data. Node 3 is
 * open and leads to "Tags and elements" in topic 2. Node 5 is that topic's locked quiz.
 */
package com.dorlenex.htmlbasics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {
    static int tabs(TopicActivity topic) {
        return ((TabLayout) topic.findViewById(R.id.tabs)).getTabCount();
    }

    @Test
    public void topicShowsItsTitleAndTabsAndOpensOnlyEnabledNodes() {
        MainActivity home = Screens.home();
        TopicActivity topic = Screens.tapItem(home, R.id.listTopicHTML, 0, TopicActivity.class);
        assertEquals("HTML tags", topic.getSupportActionBar().getTitle());
        assertEquals(2, tabs(topic));
        GridView grid = topic.findViewById(R.id.listTopic);
        // An open node is drawn at full alpha. The delta of 0 requires exactly 1.
        assertEquals(1f, grid.getAdapter().getView(0, null, grid).getAlpha(), 0);
        // A locked node is dimmed below full alpha.
        assertTrue(grid.getAdapter().getView(1, null, grid).getAlpha() < 1);
        grid.performItemClick(null, 0, 0);
        Intent intent = shadowOf(topic).getNextStartedActivity();
        assertEquals(NodeActivity.class.getName(), intent.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing extra also fails these checks.
        assertEquals(3, intent.getIntExtra("nid", 0));
        assertEquals(2, intent.getIntExtra("tid", 0));
        assertEquals("HTML tags", intent.getStringExtra("topic"));
        assertEquals("Tags and elements", intent.getStringExtra("title"));
        assertEquals("Lesson", intent.getStringExtra("type"));
        grid.performItemClick(null, 1, 1);
        // Clicking the locked node starts no activity, so nothing is queued.
        assertNull(shadowOf(topic).getNextStartedActivity());
        Screens.clickNavigation(topic);
        // Up finishes this topic and does not start a new screen.
        assertTrue(topic.isFinishing());
        // The Web topic at position 0 shows one tab, against two for HTML.
        assertEquals(1, tabs(Screens.tapItem(home, R.id.listTopicWeb, 0, TopicActivity.class)));
    }

    @Test
    public void earlyButtonShowsWhileTheTestIsLockedAndStartsItWithSkip() {
        MainActivity home = Screens.home();
        TopicActivity web = Screens.tapItem(home, R.id.listTopicWeb, 0, TopicActivity.class);
        assertEquals(View.GONE, web.findViewById(R.id.early).getVisibility());
        TopicActivity topic = Screens.tapItem(home, R.id.listTopicHTML, 0, TopicActivity.class);
        assertEquals(View.VISIBLE, topic.findViewById(R.id.early).getVisibility());
        Screens.tap(topic, R.id.early);
        Intent intent = shadowOf(topic).getNextStartedActivity();
        assertEquals(5, intent.getIntExtra("nid", 0));
        assertEquals(2, intent.getIntExtra("tid", 0));
        assertEquals("HTML tags test", intent.getStringExtra("title"));
        assertEquals("Quiz", intent.getStringExtra("type"));
        // The skip flag is set only when the quiz is started early.
        assertTrue(intent.getBooleanExtra("skip", false));
        // enableNode(5) unlocks the quiz in the database. A new TopicActivity is then built so
        // that it reads the changed state, and the early button is gone.
        new HtmlDatabaseHelper(home).enableNode(5);
        topic = Screens.tapItem(home, R.id.listTopicHTML, 0, TopicActivity.class);
        assertEquals(View.GONE, topic.findViewById(R.id.early).getVisibility());
    }
}
