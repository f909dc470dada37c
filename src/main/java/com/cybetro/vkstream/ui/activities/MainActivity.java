/*
 * Main screen: it uses activity_main with animated page transitions and the default back-press
 * policy, and starts on StreamsPage. At creation it connects PurchasePresenter. When billing
 * becomes ready, it shows interstitial and banner ads unless the first SKU_PRO product is
 * purchased. Drawer clicks go to a DrawerPresenter for predefined ids, and id 101 opens
 * StreamsPage.
 */
package com.cybetro.vkstream.ui.activities;

import android.os.Bundle;

import com.cybetro.vkstream.Constants;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.billing.AdHandler;
import com.cybetro.vkstream.billing.MVP.presenter.PurchasePresenter;
import com.cybetro.vkstream.ui.MVP.presenter.DrawerPresenter;
import com.cybetro.vkstream.ui.MVP.presenter.MainPresenter;
import com.cybetro.vkstream.ui.MVP.view.IMainActivityView;
import com.cybetro.vkstream.ui.holders.ReleaseNotesFooter;
import com.cybetro.vkstream.ui.pages.MainPage;
import com.cybetro.vkstream.ui.pages.StreamsPage;
import com.cybetro.vkstream.ui.pages.dialogs.RateDialog;

public class MainActivity extends BaseUIActivity implements IMainActivityView {
    private MainPresenter presenter;
    private PurchasePresenter purchasePresenter;
    /**
     * Becomes true after the first onBillingReady call. Only that first call, and only when the
     * product is not purchased, shows ads.
     */
    private boolean billingReady = false;

    @Override
    protected int getResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean shouldOverrideOnBackPressed() {
        return false;
    }


    @Override
    protected boolean showFragmentAnimation() {
        return true;
    }

    @Override
    protected void onPageUpdate(MainPage page) {
    }

    @Override
    public void onBillingReady(boolean result) {
        // The first call with no purchase shows the ads. A purchase, or any later call, takes the
        // else branch and hides the banner.
        if (!purchasePresenter.isPurchased(Constants.SKU_PRO[0]) && !billingReady) {
            //display ads
            AdHandler.instance().showInterstitial(this);
            AdHandler.instance().showBanner(this);
        } else {
            AdHandler.instance().hideBanner();
        }
        billingReady = true;
    }


    @Override
    public void onPurchaseResult(String productId, boolean success) {
        // A failed purchase rebuilds the drawer through create; a successful one removes the
        // banner.
        if (!success) {
            if (drawerHandler != null) {
                drawerHandler.create();
            }
        } else {
            AdHandler.instance().hideBanner();
        }
    }

    @Override
    public void onSelectDrawerItem(long id) {
        // A new DrawerPresenter is built on each click. Predefined ids are handled by it, 101
        // opens StreamsPage, and other ids are ignored.
        DrawerPresenter presenter = new DrawerPresenter(this);

        if (presenter.isPredefined(id)) presenter.execute(id);
        else if (id == 101L) {
            onPage(new StreamsPage());
        }
    }

    @Override
    public void showReleaseNotes() {
        // The release notes footer goes into the shared bottom sheet container, with a 56dp peek
        // height, and starts collapsed.
        new ReleaseNotesFooter(getBottomSheetContainer())
                .setPickHeightDP(56)
                .collapse();
    }

    @Override
    public void showRate() {
        showBottomSheetDialog(new RateDialog());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        purchasePresenter = PurchasePresenter.instance();
        // this activity registered as a purchase callback in super.onCreate; billing readiness
        // decides the ads
        purchasePresenter.connect();
        // The presenter gets this activity as its view before the first page is shown.
        presenter = new MainPresenter(this);
        presenter.create(this);

        // Shown through onPage, so StreamsPage becomes the first back-stack entry; pressing back
        // while it is the only entry closes the activity.
        onPage(new StreamsPage());
    }


}
