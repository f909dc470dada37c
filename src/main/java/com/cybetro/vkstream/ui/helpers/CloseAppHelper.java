/*
 * Implements press-again-to-exit. The constructor prepares a long Snackbar showing the exit prompt
 * in white text, and closeActivity either shows it or finishes the activity.
 */
package com.cybetro.vkstream.ui.helpers;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.cybetro.vkstream.R;

public class CloseAppHelper {
    private final AppCompatActivity activity;
    private Snackbar snackbar;

    public CloseAppHelper(AppCompatActivity context, CoordinatorLayout layout) {
        this.activity = context;

        String message = context.getString(R.string.press_to_exit_text);

        SpannableStringBuilder snackbarText = new SpannableStringBuilder()
                .append(message);
        snackbarText.setSpan(
                new ForegroundColorSpan(0xFFFFFFFF),
                0,
                message.length(),
                Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);


        this.snackbar = Snackbar.make(layout, snackbarText, Snackbar.LENGTH_LONG);
    }

    private void show(){
        snackbar.show();
    }

    public void closeActivity() {
        // When this activity is the task root, the first call shows the prompt, and a second call
        // while the prompt is still on screen finishes the activity. When it is not the task root,
        // the activity finishes at once.
        if (activity.isTaskRoot() && (snackbar==null || !snackbar.isShown())) {
            show();
        } else activity.finish();
    }
}
