/*
 * Watches the practice ViewPager and refreshes the rendered output whenever the user lands on the
 * output page; scroll events are ignored.
 */
package com.dorlenex.htmlbasics;

import androidx.viewpager.widget.ViewPager;

class PracticePageChangeListener implements ViewPager.OnPageChangeListener {
    final PracticeActivity activity;
    PracticePageChangeListener(PracticeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }
    @Override
    public void onPageScrollStateChanged(int i) {

    }
    @Override
    public void onPageSelected(int i) {
        // Page 1 is the OutputFragment in PracticePagerAdapter, so the output is re-rendered each
        // time it is selected, which picks up edits made on the task page.
        if (i == 1) {
            // render the output again
            activity.renderOutput();
        }
    }
}
