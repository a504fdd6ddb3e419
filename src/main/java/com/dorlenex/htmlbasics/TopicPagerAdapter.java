/*
 * Pager adapter for a topic screen. Page 0 is TheoryFragment and page 1 is PracticeListFragment,
 * and each gets the topic id as the "tid" argument.
 */
package com.dorlenex.htmlbasics;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

class TopicPagerAdapter extends FragmentPagerAdapter {
    private int pageCount;
    private int topicId;

    TopicPagerAdapter(FragmentManager fragmentManager, int count, int topicId) {
        super(fragmentManager);
        // Must be at most 2, because getItem has fragments for positions 0 and 1 only.
        this.pageCount = count;
        this.topicId = topicId;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        Bundle bundle = new Bundle();
        switch (position) {
            case 0: {
                bundle.putInt("tid", this.topicId);
                fragment = new TheoryFragment();
                break;
            }
            case 1: {
                bundle.putInt("tid", this.topicId);
                fragment = new PracticeListFragment();
                break;
            }
            default: {
                // Positions past 1 return null and are given no arguments.
                return null;
            }
        }
        // Both pages read "tid" from these arguments in onViewCreated.
        fragment.setArguments(bundle);
        return fragment;
    }
}
