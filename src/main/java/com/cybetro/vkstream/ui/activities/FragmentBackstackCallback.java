/*
 * Turns framework back-stack changes into page activation. After each change it disables the
 * previously reported page, finds the fragment tagged with the top entry's name, and passes it to
 * the listener's setActivePage. This works only because pages are committed with identical tag and
 * entry names.
 */
package com.cybetro.vkstream.ui.activities;

import android.app.FragmentManager;

import com.cybetro.vkstream.ui.pages.MainPage;

public final class FragmentBackstackCallback implements FragmentManager.OnBackStackChangedListener {
    private final FragmentManager fragmentManager;
    /**
     * Back-stack entry count as of the most recent lookup.
     */
    private int current;
    /**
     * The last page reported to the listener; it is disabled before the next one is reported.
     */
    private MainPage page;
    private final OnBackStackChanged listener;

    public interface OnBackStackChanged {
        void setActivePage(MainPage fragment);
    }

    public FragmentBackstackCallback(FragmentManager fragmentManager, OnBackStackChanged listener) {
        this.fragmentManager = fragmentManager;
        this.listener = listener;
        this.current = getFragmentManager().getBackStackEntryCount();

        // Reports an existing top entry immediately, for example when the fragment manager already
        // holds entries at creation.
        onCreate();
    }

    private void onCreate() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            onBackStackChanged();
        }
    }

    private FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public MainPage getFromBackStack() {
        MainPage result = null;
        int count = getFragmentManager().getBackStackEntryCount();

        if (count > 0) {
            FragmentManager.BackStackEntry entry = getFragmentManager().getBackStackEntryAt(count - 1);
            // The cast assumes every stacked fragment is a MainPage; the result is null when no
            // fragment carries that tag.
            result = (MainPage) getFragmentManager().findFragmentByTag(entry.getName());
        }

        current = count;
        return result;
    }

    @Override
    public void onBackStackChanged() {
        // The old page is disabled even when the stack becomes empty; in that case the listener is
        // not called.
        if (page != null) page.disable();

        page = getFromBackStack();
        if (page != null) listener.setActivePage(page);
    }
}
