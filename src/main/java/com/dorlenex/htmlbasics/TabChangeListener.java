package com.dorlenex.htmlbasics;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Only b moves the pager, to the index from tab.c(); a and c do nothing.
 */
class TabChangeListener implements TabLayout.c_2 {
    final ViewPager pager;
    final TopicActivity activity;

    TabChangeListener(TopicActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void a(TabLayout.f tab) {
    }

    @Override
    public void b(TabLayout.f tab) {
        this.pager.setCurrentItem(tab.c());
    }

    @Override
    public void c(TabLayout.f tab) {
    }
}
