package com.cybetro.vkstream.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cybetro.vkstream.R;

/**
 * A mail to the given address, with the app name as the subject, sent through the user's mail
 * app.
 */
public class FeedbackEmail {
    private final Activity activity;
    private String email;
    private Intent intent;

    public FeedbackEmail(Activity activity) {
        this.activity = activity;
    }

    public FeedbackEmail setEmail(String email) {
        this.email = email;
        return this;
    }

    public FeedbackEmail build() {
        intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        return this;
    }

    public void send() {
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.feedback)));
    }
}
