// Stand-in for MobileAds (com.google.android.gms:play-services-ads), which no registry here serves: a small working replacement, not the library's code.
package com.google.android.gms.ads;

import android.content.Context;

/** Ad service initialisation. This stand-in contacts nothing. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
        // No ad service here: nothing to initialise.
    }
}
