/*
 * A toolbar back button in NodeActivity that acts exactly like the system back key by calling
 * onBackPressed.
 */
package com.dorlenex.htmlbasics;

import android.view.View;

class NodeBackClickListener implements View.OnClickListener {
    final NodeActivity activity;
    NodeBackClickListener(NodeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed(); // back button
    }
}
