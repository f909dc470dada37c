/*
 * Bottom sheet that shows release notes. The constructor fills the text from a string array, one
 * line per note, and sets the title with the last app version. Tapping the notes hides the sheet,
 * and tapping the title toggles it between expanded and hidden.
 */
package com.cybetro.vkstream.ui.holders;

import android.support.design.widget.BottomSheetBehavior;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cybetro.vkstream.Preferences;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.ui.helpers.BottomSheetHelper;

public class ReleaseNotesFooter extends BottomSheetHelper {
    @BindView(R.id.description)
    TextView textView;

    @BindView(R.id.titleView)
    TextView titleView;

    public ReleaseNotesFooter(LinearLayout releaseNotesHolder) {
        super(releaseNotesHolder, R.layout.footer_release_notes);
        onCreate();
    }

    private void onCreate() {

        String[] notes = context.getResources().getStringArray(R.array.notes);
        StringBuilder content = new StringBuilder();
        // Each note, including the last, is followed by a newline.
        for (String note : notes) content.append(note + "\n");
        textView.setText(content.toString());
        titleView.setText(String.format(context.getString(R.string.perdicentTitle), Preferences.getLastAppVersion()));
    }

    @Override
    public void decorateView(LinearLayout view) {
    }

    @OnClick(R.id.description)
    public void onDescriptionClick() {
        hide();
    }

    @OnClick(R.id.titleView)
    public void onTitleClick() {
        // Any state other than expanded, including collapsed, leads to expand.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            hide();
        else expand();
    }
}
