package com.dorlenex.htmlbasics;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.e_2;

/**
 * Moves the frame container up by the measured height.
 */
class NodeAdListener extends b_2 {
    final NodeActivity activity;

    NodeAdListener(NodeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void d() {
        //move container up
        int height = e_2.g.a(activity.getBaseContext());
        FrameLayout container =  activity.findViewById(R.id.frameContainer);
        // The container's parent must be a RelativeLayout, or this cast fails.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) container.getLayoutParams();
        param.bottomMargin = height;
        container.setLayoutParams(param);
    }
}
