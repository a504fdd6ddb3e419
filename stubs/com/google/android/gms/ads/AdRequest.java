// Stand-in for the Google Mobile Ads SDK, which no registry serves: a request carries nothing,
// since no ad server exists here to send it to.
package com.google.android.gms.ads;

public final class AdRequest {
    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
