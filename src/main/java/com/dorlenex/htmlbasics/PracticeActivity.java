/*
 * Shows one exercise as two pager pages, the task with its HTML editor and the rendered output,
 * kept in step with a two-tab TabLayout. Pager moves update the tabs, tab selections move the
 * pager through PracticeTabListener, and PracticePageChangeListener also follows page changes.
 * renderOutput copies the editor text into the output WebView.
 */
package com.dorlenex.htmlbasics;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * One exercise: the task tab with the editor and the output tab that renders it.
 */
public class PracticeActivity extends AppCompatActivity {
    int practiceId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_practice);
        // The exercise id defaults to 1 when the intent carries none.
        this.practiceId = this.getIntent().getIntExtra("pid", 1);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setTitle(this.getIntent().getStringExtra("title"));
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new PracticeBackClickListener(this));
        TabLayout tabLayout = this.findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.task));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.output));
        ViewPager pager = this.findViewById(R.id.pager);
        pager.setAdapter(new PracticePagerAdapter(this.getSupportFragmentManager()));
        // Two page listeners are added: the stock one keeps the selected tab in step with swipes,
        // and the second one hands page changes to the activity.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        pager.addOnPageChangeListener(new PracticePageChangeListener(this));
        tabLayout.addOnTabSelectedListener(new PracticeTabListener(this, pager));
    }

    /**
     * Shows the edited HTML in the output tab.
     */
    void renderOutput() {
        // The editor text is read at call time, so the output shows the HTML exactly as it stands
        // when rendering is asked for. With a null base URL the page has no origin for relative
        // paths.
        String html = ((EditText) this.findViewById(R.id.HTML)).getText().toString();
        ((WebView) this.findViewById(R.id.output)).loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
