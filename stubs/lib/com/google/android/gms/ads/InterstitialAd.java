// Stand-in for InterstitialAd (com.google.android.gms:play-services-ads), which no registry here serves: a small working replacement, not the library's code.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad that is never served: every load reports onAdFailedToLoad(3) (no fill) on the
 * main looper, and show() does nothing since nothing is ever loaded.
 */
public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        // No ad is ever served, so the context is not needed.
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        NoFill.report(adListener);
    }

    public void show() {
        // Nothing is ever loaded, so there is nothing to show.
    }
}
