// Stand-in for the Google Mobile Ads SDK, which no registry serves: no ad server exists here,
// so no ad ever loads and onAdLoaded is never called by the stand-in itself.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
