/*
 * Theory tab for one topic: a grid of the topic's nodes from the database, plus an "early" notice
 * that is hidden when the topic has no test or its test node is enabled. The grid is built in
 * onViewCreated and again in every onResume, so node state changed on another screen shows on
 * return. topicId and topicName must be set before setupGrid runs.
 */
package com.dorlenex.htmlbasics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class TheoryFragment extends Fragment {
    Context context;
    HtmlDatabaseHelper db;
    int topicId;
    String topicName;
    /**
     * Kept from onViewCreated so onResume can rebuild the same grid.
     */
    View rootView;

    @Override
    public void onResume() {
        // On first display onViewCreated has already built the grid, so this rebuilds it a second
        // time.
        this.setupGrid(this.rootView);
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.context = viewGroup.getContext();
        return layoutInflater.inflate(R.layout.tab_theory, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Defaults to 1 when the "tid" key is missing, and stays 0 when there are no
            // arguments.
            this.topicId = arguments.getInt("tid", 1);
        }
        this.db = new HtmlDatabaseHelper(this.context);
        // TopicItemListener reads this title and sends it to the node screen.
        this.topicName = this.db.getTopicTitle(this.topicId);
        this.rootView = view;
        this.setupGrid(this.rootView);
    }

    void setupGrid(View view) {
        int testNodeId = this.db.getTopicTest(this.topicId);
        // The enabled state of the topic's test node; 1 hides the early notice.
        int enabled = this.db.getNodeEnabled(testNodeId);
        // A topic test id of 0 means the topic has no test.
        if (testNodeId == 0 || enabled == 1) {
            // Otherwise the notice keeps its layout visibility; nothing here makes it visible
            // again once it is gone.
            view.findViewById(R.id.early).setVisibility(View.GONE);
        }
        // Lists by index: 0 ids, 1 titles, 2 images, 3 types, 4 flags, 5 ratings. The adapter and
        // the listener take them in a different order.
        ArrayList<ArrayList> nodes = this.db.getTopicNodes(this.topicId);
        ArrayList ids = nodes.get(0);
        ArrayList titles = nodes.get(1);
        ArrayList images = nodes.get(2);
        ArrayList types = nodes.get(3);
        ArrayList flags = nodes.get(4);
        ArrayList ratings = nodes.get(5);
        GridView gridView = view.findViewById(R.id.listTopic);
        gridView.setAdapter(new TopicGridAdapter(this.context, titles, images, flags, types, ratings));
        // The listener takes flags, ids, titles and types, all indexed by the clicked grid
        // position.
        gridView.setOnItemClickListener(new TopicItemListener(this, flags, ids, titles, types));
    }
}
