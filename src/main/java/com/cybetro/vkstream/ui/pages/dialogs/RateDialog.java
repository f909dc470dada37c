/*
 * Shows a star bar in a bottom sheet. The first rating change settles the prompt: it is hidden
 * through Preferences, a high rating sends the user to the store, and the sheet closes.
 */
package com.cybetro.vkstream.ui.pages.dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import butterknife.BindView;

import com.cybetro.vkstream.Preferences;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.ui.pages.bottom_sheets_dialogs.AbsBottomSheetDialog;

/**
 * Asks for a rating once: any rating hides the prompt for good, and four stars or more open the
 * store page.
 */
public class RateDialog extends AbsBottomSheetDialog {
    @BindView(R.id.ratingBar) RatingBar ratingBar;

    /**
     * Tries the store app's market link first. When no activity can handle that link, the same
     * package id is opened as the store's web page instead.
     */
    public static void openMarket(Activity activity) {
        String id = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.dialog_rate;
    }

    @Override
    protected void onCreateView(View view) {
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                // The prompt is hidden before the rating is checked, so even a low rating stops
                // later prompts.
                Preferences.hideRatePrompt();
                // Ratings of 4.0 and up open the store, while 3.5 only closes the sheet.
                if (rating >= 4) openMarket(getActivity());
                dismiss();
            }
        });
    }
}
