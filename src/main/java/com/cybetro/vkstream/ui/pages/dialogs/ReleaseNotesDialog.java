/*
 * Dialog that lists release notes. configure gives it a title built from the last app version and
 * an OK button, and onCreateView joins the release_notes string array into one text with one item
 * per line.
 */
package com.cybetro.vkstream.ui.pages.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cybetro.vkstream.Preferences;
import com.cybetro.vkstream.R;

public class ReleaseNotesDialog extends AbsDialogFragment {
    @Override
    protected int getResourceId() {
        return R.layout.dialog_textview;
    }
    @BindView(R.id.text) TextView textView;

    @Override
    protected void configure(Config config) {
        // The format string receives Preferences.getLastAppVersion() as its only argument.
        // android.R.string.ok labels the positive button, and the other two stay hidden because
        // they have no label.
        config.setTitle(String.format(getString(R.string.w_new_release_notes_format), Preferences.getLastAppVersion()))
                .setPositiveTitle(android.R.string.ok);
    }

    @Override
    protected void onCreateView(View view) {
        String[] releaseItems = getResources().getStringArray(R.array.release_notes);

        StringBuilder builder = new StringBuilder();
        // Each item gets a trailing newline, so items "a" and "b" produce "a\nb\n".
        for (String item : releaseItems)
            builder.append(item + "\n");

        textView.setText(builder.toString());
    }

    @Override
    public void onPositiveClick() {
        super.onPositiveClick();
    }
}
