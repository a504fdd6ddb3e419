package com.dorlenex.htmlbasics;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

class PracticeTabListener implements TabLayout.c_2 {
    final PracticeActivity activity;
    final ViewPager pager;
    PracticeTabListener(PracticeActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }
    @Override
    public void a(TabLayout.f tab) {
    }
    @Override
    public void b(TabLayout.f tab) {
        // Tab positions must equal page indexes in PracticePagerAdapter: 0 for the task, 1 for the
        // output.
        int position = tab.c();
        pager.setCurrentItem(position);
    }
    @Override
    public void c(TabLayout.f tab) {
    }
}
