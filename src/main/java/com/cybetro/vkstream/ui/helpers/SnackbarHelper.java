package com.cybetro.vkstream.ui.helpers;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.cybetro.vkstream.App;

/**
 * Builds a long Snackbar on the given layout with its whole text colored white, without showing
 * it; the caller must call show().
 */
public class SnackbarHelper {

    /**
     * The resource is resolved through the application context, so no activity is needed.
     */
    public static Snackbar get(CoordinatorLayout cl, int stringRes) {
        String text = App.getApplication().getString(stringRes);
        return get(cl, text);
    }

    public static Snackbar get(CoordinatorLayout cl, String text) {
        Snackbar snackbar;

        SpannableStringBuilder snackbarText = new SpannableStringBuilder()
                .append(text);
        snackbarText.setSpan(
                new ForegroundColorSpan(0xFFFFFFFF),
                0,
                text.length(),
                Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);

        snackbar = Snackbar.make(cl, snackbarText, Snackbar.LENGTH_LONG);
        return snackbar;
    }
}
