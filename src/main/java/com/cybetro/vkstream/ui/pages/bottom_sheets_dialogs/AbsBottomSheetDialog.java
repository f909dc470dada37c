/*
 * Base class for bottom-sheet dialogs. A subclass supplies a layout id and a view hook, and
 * onCreateView inflates that layout, binds its ButterKnife fields and then passes the view to the
 * hook.
 */
package com.cybetro.vkstream.ui.pages.bottom_sheets_dialogs;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class AbsBottomSheetDialog extends BottomSheetDialogFragment {
    protected abstract int getResourceId();
    protected abstract void onCreateView(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getResourceId(), container, true);
        ButterKnife.bind(this, view);

        // Runs after ButterKnife.bind, so the subclass hook can already use its bound fields.
        onCreateView(view);
        return view;
    }
}
