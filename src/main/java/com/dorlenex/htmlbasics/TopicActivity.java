/*
 * Opens one topic as a pager with a Theory tab, plus a Practice tab only when the database reports
 * exercises for it. The same page count goes to both the TabLayout and TopicPagerAdapter so that
 * they line up, and TabChangeListener moves the pager when a tab is chosen. onEarlyClick starts
 * the topic's test as a NodeActivity with the skip flag set.
 */
package com.dorlenex.htmlbasics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * One topic: the Theory tab and, when the topic has exercises, the Practice tab.
 */
public class TopicActivity extends AppCompatActivity {
    int topicId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_topic);
        // The topic id defaults to 1 without the extra and is used for both the practice check and
        // the adapter.
        this.topicId = this.getIntent().getIntExtra("tid", 1);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setTitle(this.getIntent().getStringExtra("title"));
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        // With exercises, count is 2 and both tabs exist; without them it is 1 and only Theory is
        // shown.
        int count = new HtmlDatabaseHelper(this).hasPractices(this.topicId) ? 2 : 1;
        TabLayout tabLayout = this.findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.theory));
        if (count == 2) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.practice));
        }
        ViewPager pager = this.findViewById(R.id.pager);
        // The adapter gets the same count as the tabs, so the pager never has a page without a
        // tab.
        pager.setAdapter(new TopicPagerAdapter(this.getSupportFragmentManager(), count, this.topicId));
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabChangeListener(this, pager));
    }

    /**
     * The early button: opens the topic's test, whose pass unlocks the whole topic.
     */
    public void onEarlyClick(View view) {
        Intent intent = NodeActivity.nodeIntent(this, new HtmlDatabaseHelper(this).getTopicTest(this.topicId));
        // nodeIntent builds the test's intent, and skip is added on top; NodeActivity passes it to
        // the quiz fragment as an argument.
        intent.putExtra("skip", true);
        this.startActivity(intent);
    }
}
