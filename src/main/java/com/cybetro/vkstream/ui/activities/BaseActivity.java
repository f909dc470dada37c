/*
 * Activities extending this base get the theme applied in onCreate and take part in app-wide
 * registries while visible. If an activity implements IToolbarCallback or PurchaseCallback, it is
 * added to ToolbarManager or PurchasePresenter in onCreate and again in onResume, and removed in
 * onPause. Each resume also registers the activity with the default EventBus, and each pause
 * unregisters it and closes RealmHelper.
 */
package com.cybetro.vkstream.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cybetro.vkstream.billing.MVP.presenter.PurchasePresenter;
import com.cybetro.vkstream.billing.MVP.view.PurchaseCallback;
import com.cybetro.vkstream.data.RealmHelper;
import com.cybetro.vkstream.ui.helpers.IToolbarCallback;
import com.cybetro.vkstream.ui.helpers.ToolbarManager;
import com.cybetro.vkstream.utils.ThemeHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * An instanceof check lets one base class serve activities that implement neither, one, or
     * both callback interfaces.
     */
    private boolean isToolbarCallback() {
        return (this instanceof IToolbarCallback);
    }

    private boolean isPurchaseCallback() {
        return (this instanceof PurchaseCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses such as BaseUIActivity call super.onCreate first, so the theme is applied
        // before they set their content view.
        ThemeHelper.initForActivity(this);

        if (isToolbarCallback()) {
            ToolbarManager.instance().add((IToolbarCallback) this);
        }
        if (isPurchaseCallback()) {
            PurchasePresenter.instance().addCallback((PurchaseCallback)this);
        }
    }

    protected void onPause() {
        super.onPause();
        // RealmHelper is closed on every pause, and this happens before the callbacks are removed.
        RealmHelper.get().close();

        if (isToolbarCallback()) {
            ToolbarManager.instance().remove((IToolbarCallback) this);
        }
        if (isPurchaseCallback()) {
            PurchasePresenter.instance().removeCallback((PurchaseCallback)this);
        }
        // Paired with the register call in onResume, so events only reach the activity while it is
        // resumed.
        EventBus.getDefault().unregister(this);
    }

    protected void onResume() {
        super.onResume();

        if (isToolbarCallback()) {
            ToolbarManager.instance().add((IToolbarCallback) this);
        }
        if (isPurchaseCallback()) {
            PurchasePresenter.instance().addCallback((PurchaseCallback)this);
        }
        // Any exception from register is swallowed, including the one EventBus throws for a
        // subscriber that is already registered.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e){}
    }

    @Subscribe
    public void fakeSubscriber(Object event){}
}
