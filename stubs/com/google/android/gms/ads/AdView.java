// Stand-in for Google Mobile Ads (not available here): a plain banner view that never gets an ad;
// every load fails with ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** An empty banner view; loading goes through the same never-filled request as InterstitialAd. */
public class AdView extends View {
    private final InterstitialAd ad;

    /**
     * A plain View here; the SDK's AdView is a ViewGroup.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ad = new InterstitialAd(context);
    }

    public void setAdListener(AdListener listener) {
        ad.setAdListener(listener);
    }

    /** Reports a no-fill failure on the main thread, as InterstitialAd.loadAd does. */
    public void loadAd(AdRequest request) {
        ad.loadAd(request);
    }
}
