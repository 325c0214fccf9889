// Stand-in for Google Mobile Ads (not available here): no interstitial is ever served; every load
// fails with ERROR_CODE_NO_FILL, isLoaded() stays false and show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A full-screen ad that never loads. */
public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Reports a no-fill failure on the main thread; the listener is read when the report runs,
     * so one set right after this call still gets it.
     */
    public void loadAd(AdRequest request) {
        // adUnitId is never checked here; the SDK throws if it is unset before loadAd.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Always false: no ad is ever loaded. */
    public boolean isLoaded() {
        return false;
    }

    /** Does nothing, as there is never a loaded ad to show. */
    public void show() {
    }
}
