/*
 * Makes a toolbar navigation click run the topic activity's back handling, the same as the system
 * back key.
 */
package com.dorlenex.htmlbasics;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TopicActivity activity;

    BackClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
