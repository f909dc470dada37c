/*
 * Small static helpers for activities and views: dialog builders, hiding the keyboard, toggling
 * the app bar, and pruning lists of weak references.
 */
package com.cybetro.vkstream.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * Drops every entry that holds item. The entries are collected first, so the list is changed
     * in one step.
     */
    public static <T> void removeReference(List<WeakReference<T>> list, T item) {
        // Matches are collected first because removing during the for-each loop would throw
        // ConcurrentModificationException.
        List<WeakReference<T>> found = new ArrayList<>();
        // Compares by identity. A null item also matches references whose target has been cleared.
        for (WeakReference<T> reference : list)
            if (reference.get() == item) found.add(reference);

        list.removeAll(found);
    }

    public static AlertDialog.Builder getDialog(Activity activity) {
        return new AlertDialog.Builder(activity);
    }

    public static ProgressDialog getProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setIndeterminate(true);
        // The dialog is indeterminate and cannot be cancelled, so back presses and outside taps
        // leave it showing until the caller dismisses it.
        dialog.setCancelable(false);
        return dialog;
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached for the keyboard to close.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void expandCollapse(AppBarLayout appBarLayout, boolean expand) {
        // The change is always animated.
        appBarLayout.setExpanded(expand, true);
    }
}
