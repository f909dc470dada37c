/*
 * Chooses what the splash screen shows: intro items when the interactor says the intro is due,
 * otherwise plain splash items.
 */
package com.cybetro.vkstream.ui.MVP.presenter;

import com.cybetro.vkstream.ui.MVP.interactor.SplashInteractor;
import com.cybetro.vkstream.ui.MVP.view.ISplashView;
import com.cybetro.vkstream.ui.pages.splash.SplashAdapter;

import java.util.ArrayList;

public class SplashPresenter {
    private final int SPLASH_DELAY = 0;

    private ISplashView view;
    private final SplashInteractor interactor;

    public SplashPresenter(ISplashView view) {
        this.view = view;
        interactor = new SplashInteractor();
    }

    public ArrayList<SplashAdapter.SplashItem> getGreetingItems() {
        return showIntro() ? interactor.getIntroItems() : interactor.getSplashItems();
    }

    public boolean showIntro() { return interactor.showIntro(); }
    /**
     * Without an intro, the view completes at once. When the intro is due, start does nothing.
     */
    public void start() {
        if (!showIntro())
            view.onComplete();
    }
}
