/*
 * Opens TopicActivity for a tapped topic row, using lists that run parallel to the list positions:
 * enabled flags, topic ids and titles. The topic id and title are passed as extras.
 */
package com.dorlenex.htmlbasics;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;
import java.util.ArrayList;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;
    final ArrayList flags;
    final ArrayList topicIds;
    final ArrayList titles;
    TopicItemClickListener(MainActivity activity, ArrayList flags, ArrayList topicIds, ArrayList titles) {
        this.activity = activity;
        this.flags = flags;
        this.topicIds = topicIds;
        this.titles = titles;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The raw list is cast to int, so each flag entry must be an Integer.
        int flag = (int) flags.get(position); // get enabled flag of item clicked
        // Only rows with flag 1 open a topic; clicks on locked rows do nothing.
        if (flag == 1) {
            Intent intent = new Intent(activity, TopicActivity.class);
            // The Serializable cast picks the putExtra overload for Serializable values, so the
            // topic id is sent under "tid".
            intent.putExtra("tid", (Serializable) topicIds.get(position));
            intent.putExtra("title", (String) titles.get(position));
            activity.startActivity(intent);
        }
    }
}
