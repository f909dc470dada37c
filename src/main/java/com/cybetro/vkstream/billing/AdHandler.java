/*
 * Shows banner and interstitial ads, keeping interstitials more than a minute apart. One lazily
 * created instance initializes the ads SDK with the app id from resources. It also keeps the last
 * interstitial time in private preferences, so the spacing survives restarts. showInterstitial
 * asks canShowIntestitial, which stamps the time on a yes, then loads an ad and shows it as soon
 * as it has loaded. hideBanner hides the banner found by the last showBanner.
 */
package com.cybetro.vkstream.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.cybetro.vkstream.App;
import com.cybetro.vkstream.Diagnostics;
import com.cybetro.vkstream.R;

import java.util.concurrent.TimeUnit;

public class AdHandler {
    private static AdHandler self = null;
    /**
     * Set by each showBanner call, and null when that activity's layout has no such view.
     */
    private AdView adView;
    private final String INTERSTITIAL_LAST_TS_KEY = "intersitital_key";
    private final long INTERSTITIAL_FREQUENCY = TimeUnit.MINUTES.toMillis(1);
    private final SharedPreferences prefs;

    private AdHandler() {
        Context context = App.getApplication();
        prefs = context.getSharedPreferences("ad_handler", Context.MODE_PRIVATE);
        String appId = context.getString(R.string.app_id);
        MobileAds.initialize(context.getApplicationContext(), appId);

    }
    private AdHandler initAdView(AdView adView) {

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int err) {
                Diagnostics.i("AdHandler", "adView.onAdFailedToLoad w/error = " + err );
            }
        });
        return this;

    }

    public static AdHandler instance() {
        if (self == null)
            self = new AdHandler();

        return self;
    }

    /**
     * A missing stamp (0) is written as now and now is returned. So the first check after install
     * or cleared data sees a gap near 0 and says no, and the minute starts counting from there.
     */
    private long lastInterstitial() {
        long lastTs = prefs.getLong(INTERSTITIAL_LAST_TS_KEY, 0);

        if (lastTs == 0)
            updateLastInterstitial();

        if (lastTs == 0)
            lastTs = System.currentTimeMillis();


        return lastTs;
    }
    private void updateLastInterstitial() {
        prefs.edit().putLong(INTERSTITIAL_LAST_TS_KEY, System.currentTimeMillis()).commit();
    }
    /**
     * Calling this uses up the slot, because a true result stamps now. Example: with a stamp at
     * t=0, a call at t=60 500 ms sees 60 500 > 60 000 and returns true; a call at t=61 000 then
     * sees 500 ms and returns false.
     */
    public boolean canShowIntestitial() {
        boolean canShow = System.currentTimeMillis() - lastInterstitial() > INTERSTITIAL_FREQUENCY;

        if (canShow)
            updateLastInterstitial();

        return canShow;
    }

    public void hideBanner() {
        if (adView != null)
            adView.setVisibility(View.GONE);
    }


    public void showBanner(Activity activity) {
        adView = activity.findViewById(R.id.adView);
        if (adView == null)
            return;

        adView.setVisibility(View.VISIBLE);
        initAdView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
    }

    public void showInterstitial(final Activity activity) {
        if (!canShowIntestitial())
            return;

        String unit = activity.getString(R.string.interstitial_unit_id);
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(unit);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd != null)
                    interstitialAd.show();
            }
        };

        interstitialAd.setAdListener(adListener);

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
