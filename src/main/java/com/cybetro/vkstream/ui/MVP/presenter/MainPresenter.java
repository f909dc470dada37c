/*
 * Concrete main presenter that relies on AbsMainPresenter's prompt logic and does no extra work in
 * onCreate.
 */
package com.cybetro.vkstream.ui.MVP.presenter;

import android.app.Activity;

import com.cybetro.vkstream.ui.MVP.view.IMainActivityView;

public class MainPresenter extends AbsMainPresenter {

    public MainPresenter(IMainActivityView view) {
        super(view);
    }

    @Override
    public void onCreate(Activity activity) {

    }
}
