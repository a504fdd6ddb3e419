/*
 * Keeps the practice ViewPager in step with the TabLayout by switching the pager to the page of
 * the tab that was selected.
 */
package com.dorlenex.htmlbasics;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

class PracticeTabListener implements TabLayout.OnTabSelectedListener {
    final PracticeActivity activity;
    final ViewPager pager;
    PracticeTabListener(PracticeActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Tab positions are used directly as pager indices, so the tab order has to match the
        // adapter's pages 0 and 1.
        pager.setCurrentItem(position);
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
