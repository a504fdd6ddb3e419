package com.dorlenex.htmlbasics;

class PracticePagerAdapter extends b.j.a.x {
    PracticePagerAdapter(b.j.a.m fm) {
        super(fm);
    }
    @Override
    public b.j.a.g c(int position) {
        // Only positions 0 and 1 exist, matching the count of 2; any other position returns null.
        switch (position) {
            case 0:
                return new TaskFragment();
            case 1:
                return new OutputFragment();
        }
        return null;
    }
    @Override
    public int a() {
        return 2;
    }
}
