// Stand-in for AdListener (com.google.android.gms:play-services-ads), which no registry here serves: a small working replacement, not the library's code.
package com.google.android.gms.ads;

/** Receives ad load results. Both callbacks are empty by default. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
