/*
 * Hosts one topic node and picks its fragment from the node type: a quiz, the course end, or
 * otherwise a lesson. nodeIntent reads a node's details from the database into the extras that
 * onCreate later reads back. showNode hands the node id, topic id and skip flag to the fragment as
 * arguments. The button handlers either move on to the next node or rebuild the current one. The
 * static adCounter is shared by every instance and decides when onContinueClick shows the
 * interstitial before leaving.
 */
package com.dorlenex.htmlbasics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * One node of a topic: a lesson, a quiz or the course end, chosen by the node's type, above the
 * banner.
 */
public class NodeActivity extends AppCompatActivity {
    /**
     * Quiz results shown since the last interstitial, counted by QuizResultFragment.
     */
    static int adCounter = 0;
    /**
     * Node and topic ids and the skip flag come from the intent, and showNode passes them on to
     * the fragment unchanged.
     */
    int nodeId;
    int topicId;
    boolean skip;
    String type;
    InterstitialAd interstitialAd;

    static void incrementAdCounter() {
        adCounter++;
    }

    /**
     * Opens node nid with its title, type, topic id and topic title from the database.
     */
    static Intent nodeIntent(Context context, int nid) {
        HtmlDatabaseHelper helper = new HtmlDatabaseHelper(context);
        ArrayList<ArrayList> details = helper.getNodeDetails(nid);
        // getNodeDetails returns one list per column; the first element of list 3 is the topic id,
        // of list 0 the title, and of list 2 the type.
        int tid = (Integer) details.get(3).get(0);
        Intent intent = new Intent(context, NodeActivity.class);
        intent.putExtra("nid", nid);
        intent.putExtra("tid", tid);
        intent.putExtra("topic", helper.getTopicTitle(tid));
        intent.putExtra("title", (String) details.get(0).get(0));
        intent.putExtra("type", (String) details.get(2).get(0));
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_node);
        Intent intent = this.getIntent();
        // Missing extras fall back to node and topic 1 and no skip; a missing type is null, which
        // showNode treats as a lesson.
        this.nodeId = intent.getIntExtra("nid", 1);
        this.topicId = intent.getIntExtra("tid", 1);
        this.skip = intent.getBooleanExtra("skip", false);
        this.type = intent.getStringExtra("type");
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setTitle(intent.getStringExtra("title"));
        this.getSupportActionBar().setSubtitle(intent.getStringExtra("topic"));
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new NodeBackClickListener(this));
        AdView adView = this.findViewById(R.id.adView);
        adView.setAdListener(new NodeAdListener(this));
        adView.loadAd(new AdRequest.Builder().build());
        // The interstitial starts loading at creation, so by the time continue is tapped it may
        // already be loaded.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(this.getString(R.string.InterstitialAdId));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        // After recreation the fragment manager restores the previous fragment, so a new one is
        // built only on the first creation.
        if (bundle == null) {
            this.showNode();
        }
    }

    void showNode() {
        Fragment fragment;
        // Any type other than "Quiz" or "Final", including null, gets a lesson.
        if ("Quiz".equals(this.type)) {
            fragment = new QuizFragment();
        } else if ("Final".equals(this.type)) {
            fragment = new FinalFragment();
        } else {
            fragment = new LessonFragment();
        }
        Bundle arguments = new Bundle();
        arguments.putInt("nid", this.nodeId);
        arguments.putInt("tid", this.topicId);
        arguments.putBoolean("skip", this.skip);
        fragment.setArguments(arguments);
        // replace swaps out whatever the container holds, which lets onResumeClick put a fresh
        // quiz in place of the result.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.frameContainer, fragment).commit();
    }

    /**
     * The continue button of a lesson or a passed quiz: opens the next node in place of this one.
     */
    public void onContinueClick(View view) {
        // The interstitial appears only once it has loaded and enough quiz results have been
        // counted; the counter then restarts at 0. A counter past the threshold while the ad is
        // still loading keeps growing until a later continue.
        if (this.interstitialAd.isLoaded() && adCounter >= TaskFragment.adThreshold) {
            this.interstitialAd.show();
            adCounter = 0;
        }
        // The next node's intent is built from the database, so the next node's title, topic and
        // type come from its own row.
        this.startActivity(nodeIntent(this, new HtmlDatabaseHelper(this).getNextNodeId(this.nodeId)));
        // Finishing replaces this node in the back stack instead of stacking nodes.
        this.finish();
    }

    /**
     * The resume button of a failed quiz: takes the quiz again.
     */
    public void onResumeClick(View view) {
        this.showNode();
    }
}
