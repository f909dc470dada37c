/*
 * Contract a host activity fulfils for its pages: a page reports itself through onPage and gets
 * the shared toolbar search view, coordinator layout and bottom-sheet container, and can ask the
 * host to show a bottom-sheet dialog or to expand or collapse the toolbar.
 */
package com.cybetro.vkstream.ui.helpers;

import android.support.design.widget.CoordinatorLayout;
import android.widget.LinearLayout;

import com.cybetro.vkstream.ui.pages.MainPage;
import com.cybetro.vkstream.ui.pages.bottom_sheets_dialogs.AbsBottomSheetDialog;

import org.cryse.widget.persistentsearch.PersistentSearchView;

public interface ActivityPagerCallback {
    void onPage(MainPage mainPage);
    PersistentSearchView getToolbarSearchView();
    CoordinatorLayout getCoordinatorLayout();
    LinearLayout getBottomSheetContainer();
    void showBottomSheetDialog(AbsBottomSheetDialog dialog);
    void expandCollapseToolbar(boolean show);
}
