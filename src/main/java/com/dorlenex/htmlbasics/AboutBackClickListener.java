/*
 * Makes the about screen's toolbar navigation icon act as the system back action by forwarding
 * each tap to the stored activity's onBackPressed.
 */
package com.dorlenex.htmlbasics;

import android.view.View;

/**
 * A toolbar navigation tap on the about screen behaves like the system back action.
 */
class AboutBackClickListener implements View.OnClickListener {
    /**
     * The activity whose back handling runs on every tap; it is held for as long as the listener
     * lives.
     */
    final AboutActivity activity;

    AboutBackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
