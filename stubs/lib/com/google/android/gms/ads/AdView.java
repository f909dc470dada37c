// Stand-in for AdView (com.google.android.gms:play-services-ads), which no registry here serves: a small working replacement, not the library's code.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner view that never shows an ad: it stays empty (no children, so it measures to 0 height
 * with wrap_content) and every load reports onAdFailedToLoad(3) (no fill) on the main looper.
 */
public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        NoFill.report(adListener);
    }
}
