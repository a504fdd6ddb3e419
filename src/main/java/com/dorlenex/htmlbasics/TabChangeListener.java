package com.dorlenex.htmlbasics;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Only onTabSelected moves the pager, to the index from tab.getPosition(); the other two do nothing.
 */
class TabChangeListener implements TabLayout.OnTabSelectedListener {
    final ViewPager pager;
    final TopicActivity activity;

    TabChangeListener(TopicActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
