package com.dorlenex.htmlbasics;

import android.os.Bundle;

/**
 * Two pages for one topic: 0 is theory and 1 is practice. Both receive the topic id under "tid".
 */
class TopicPagerAdapter extends b.j.a.x {
    private int pageCount;
    private int topicId;

    TopicPagerAdapter(b.j.a.m fragmentManager, int count, int topicId) {
        super(fragmentManager);
        this.pageCount = count;
        this.topicId = topicId;
    }

    @Override
    public int a() {
        return this.pageCount;
    }

    @Override
    public b.j.a.g c(int n) {
        b.j.a.g fragment;
        Bundle bundle = new Bundle();
        // Positions above 1 return null, so pageCount must not exceed 2.
        switch (n) {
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
                return null;
            }
        }
        fragment.m(bundle);
        return fragment;
    }
}
