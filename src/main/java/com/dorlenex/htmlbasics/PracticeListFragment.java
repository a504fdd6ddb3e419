/*
 * Practice tab for one topic: reads the topic id from its arguments, loads that topic's practices
 * from the database, and lists them. PracticeListAdapter shows titles with done flags, and
 * PracticeItemListener opens the tapped practice. The topic id must be set before setupList runs,
 * which is why onViewCreated reads the arguments first.
 */
package com.dorlenex.htmlbasics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class PracticeListFragment extends Fragment {
    Context context;
    HtmlDatabaseHelper db;
    /**
     * Topic id from the "tid" argument; it is 1 when arguments exist without that key, and stays 0
     * when there are no arguments.
     */
    int topicId;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The context is taken from the container, so setupList and the adapter use the
        // container's context.
        this.context = viewGroup.getContext();
        return layoutInflater.inflate(R.layout.tab_practice, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.topicId = arguments.getInt("tid", 1);
        }
        this.db = new HtmlDatabaseHelper(this.context);
        this.setupList(view);
    }

    void setupList(View view) {
        HtmlDatabaseHelper htmlDatabaseHelper = new HtmlDatabaseHelper(this.context);
        ListView listView = view.findViewById(R.id.listPractice);
        // The result holds parallel lists: 0 ids, 1 titles, 2 done flags. They must all be the same
        // length.
        ArrayList<ArrayList> practices = htmlDatabaseHelper.getTopicPractices(this.topicId);
        ArrayList ids = practices.get(0);
        ArrayList titles = practices.get(1);
        ArrayList completed = practices.get(2);
        listView.setAdapter(new PracticeListAdapter(this.context, titles, completed));
        // The listener gets ids and titles, the adapter gets titles and completed flags, and all
        // three share the clicked position.
        listView.setOnItemClickListener(new PracticeItemListener(this, ids, titles));
    }
}
