/*
 * Supplies the practice screen's two pages: the TaskFragment editor at position 0 and the
 * OutputFragment preview at position 1.
 */
package com.dorlenex.htmlbasics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

class PracticePagerAdapter extends FragmentPagerAdapter {
    PracticePagerAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new TaskFragment();
            case 1:
                return new OutputFragment();
        }
        // Positions other than 0 and 1 get null; getCount of 2 keeps the pager from asking for
        // them.
        return null;
    }
    @Override
    public int getCount() {
        return 2;
    }
}
