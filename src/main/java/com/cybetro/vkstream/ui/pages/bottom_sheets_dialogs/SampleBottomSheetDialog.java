/*
 * Smallest concrete bottom sheet: it inflates the bottomsheet_list layout and does nothing further
 * with the view.
 */
package com.cybetro.vkstream.ui.pages.bottom_sheets_dialogs;

import android.view.View;

import com.cybetro.vkstream.R;

public class SampleBottomSheetDialog extends AbsBottomSheetDialog {

    @Override
    protected int getResourceId() {
        return R.layout.bottomsheet_list;
    }

    @Override
    protected void onCreateView(View view) {

    }
}
