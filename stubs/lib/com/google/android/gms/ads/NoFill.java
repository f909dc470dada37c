// Part of the stand-in for com.google.android.gms.ads (play-services-ads), which no registry here serves: a small working replacement, not the library's code.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Reports "no fill" to a listener on the main looper, since no ad is ever served here. */
final class NoFill {
    /** The "no fill" error code: no ad was available. */
    static final int ERROR_CODE_NO_FILL = 3;

    private NoFill() {
    }

    static void report(final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }
}
