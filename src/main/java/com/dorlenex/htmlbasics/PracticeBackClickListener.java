/*
 * Lets a view in PracticeActivity act as the system back key by forwarding the click to the
 * activity's onBackPressed.
 */
package com.dorlenex.htmlbasics;

import android.view.View;

class PracticeBackClickListener implements View.OnClickListener {
    final PracticeActivity activity;
    PracticeBackClickListener(PracticeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed(); // back button
    }
}
