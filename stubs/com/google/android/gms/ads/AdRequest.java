// Stand-in for Google Mobile Ads (not available here): a request carries nothing; no ad is ever served.
package com.google.android.gms.ads;

/** An ad request; here it only exists to be passed to loadAd. */
public class AdRequest {
    /** The error every load reports here: no ad was available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** Builds an empty request. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
