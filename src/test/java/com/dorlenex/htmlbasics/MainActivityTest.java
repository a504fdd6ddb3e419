package com.dorlenex.htmlbasics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void homeShowsTheFourGridsAndOpensOnlyEnabledTopics() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView html = activity.findViewById(R.id.listTopicHTML);
        assertEquals(2, html.getAdapter().getCount());
        assertEquals("HTML tags", html.getAdapter().getItem(0));
        html.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), intent.getComponent().getClassName());
        html.performItemClick(null, 1, 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
