/*
 * Listens for the banner ad and, once an ad has loaded, raises the fragment container by the
 * smart-banner height in pixels. It does this by setting the container's bottom margin, so content
 * is no longer drawn beneath the ad.
 */
package com.dorlenex.htmlbasics;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

class NodeAdListener extends AdListener {
    final NodeActivity activity;

    NodeAdListener(NodeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdLoaded() {
        //move container up
        int height = AdSize.SMART_BANNER.getHeightInPixels(activity.getBaseContext());
        FrameLayout container =  activity.findViewById(R.id.frameContainer);
        // The cast requires frameContainer's parent to be a RelativeLayout; any other parent
        // layout makes this throw ClassCastException.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) container.getLayoutParams();
        param.bottomMargin = height;
        container.setLayoutParams(param);
    }
}
