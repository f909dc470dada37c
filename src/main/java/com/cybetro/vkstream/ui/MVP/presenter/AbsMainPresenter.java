/*
 * Base for main-screen presenters: create() runs the subclass's onCreate hook first, then shows at
 * most one prompt on the view. Release notes take precedence over the rate prompt.
 */
package com.cybetro.vkstream.ui.MVP.presenter;

import android.app.Activity;

import com.cybetro.vkstream.Preferences;
import com.cybetro.vkstream.ui.MVP.view.IMainActivityView;

public abstract class AbsMainPresenter {
    protected final IMainActivityView view;
    public AbsMainPresenter(IMainActivityView view) {
        this.view = view;
    }

    public final void create(Activity activity) {
        onCreate(activity);

        if (isReleaseNotesReady())
            view.showReleaseNotes();
        else if (isRateReady())
            view.showRate();
    }


    protected abstract void onCreate(Activity activity);

    /**
     * Subclasses may override either check; by default both read flags from Preferences.
     */
    protected boolean isReleaseNotesReady() { return Preferences.showWhatsNew(); }
    protected boolean isRateReady() { return Preferences.showRatePrompt(); }
}
