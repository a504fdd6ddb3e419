package com.dorlenex.htmlbasics;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The three lists are parallel and all indexed by the clicked row's position.
 */
class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;
    final ArrayList types;
    final ArrayList topicIds;
    final ArrayList titles;
    TopicItemClickListener(MainActivity activity, ArrayList types, ArrayList topicIds, ArrayList titles) {
        this.activity = activity;
        this.types = types;
        this.topicIds = topicIds;
        this.titles = titles;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int type = (int) types.get(position); // get type of item clicked
        // Only rows of type 1 open a topic; clicks on other rows do nothing.
        if (type == 1) {
            Intent intent = new Intent(activity, TopicActivity.class);
            intent.putExtra("tid", (Serializable) topicIds.get(position));
            intent.putExtra("title", (String) titles.get(position));
            activity.startActivity(intent);
        }
    }
}
