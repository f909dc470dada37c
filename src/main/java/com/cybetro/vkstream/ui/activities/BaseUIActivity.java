/*
 * Shared shell for screens built from a collapsing toolbar, drawer, bottom sheet and search view,
 * with MainPage fragments shown in the content area. onPage commits pages to the framework back
 * stack, tagging each one with its class's simple name. FragmentBackstackCallback watches that
 * stack and reports the top page through setActivePage, which calls update and then onPageUpdate.
 * Toolbar state arrives as ToolbarManager.Data in onUpdateToolbar. Subclasses supply the layout,
 * whether transitions animate, and the back-press policy for pages that are not Backable.
 */
package com.cybetro.vkstream.ui.activities;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.billing.MVP.view.PurchaseCallback;
import com.cybetro.vkstream.ui.helpers.ActivityPagerCallback;
import com.cybetro.vkstream.ui.helpers.Backable;
import com.cybetro.vkstream.ui.helpers.CloseAppHelper;
import com.cybetro.vkstream.ui.helpers.IToolbarCallback;
import com.cybetro.vkstream.ui.helpers.ImageUtils;
import com.cybetro.vkstream.ui.helpers.ScreenUtils;
import com.cybetro.vkstream.ui.helpers.ToolbarManager;
import com.cybetro.vkstream.ui.helpers.drawer.DrawerHandler;
import com.cybetro.vkstream.ui.helpers.drawer.OnDrawerItemClickListener;
import com.cybetro.vkstream.ui.pages.MainPage;
import com.cybetro.vkstream.ui.pages.bottom_sheets_dialogs.AbsBottomSheetDialog;
import com.cybetro.vkstream.utils.Utils;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

import org.cryse.widget.persistentsearch.PersistentSearchView;

public abstract class BaseUIActivity extends BaseActivity implements PurchaseCallback,
        FragmentBackstackCallback.OnBackStackChanged, ActivityPagerCallback, IToolbarCallback, OnDrawerItemClickListener {

    /**
     * Optional binding: it stays null when the layout lacks this id, which is why onCreate checks
     * it before building CloseAppHelper.
     */
    @BindView(R.id.coordinatorLayout_main)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.content)
    View content;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheetContainer;
    @BindView(R.id.persistent_search_view)
    PersistentSearchView searchview;

    /**
     * Created in onCreate before the first page is shown, so every back-stack change is reported.
     */
    private FragmentBackstackCallback fragmentBackstackCallback;
    private CloseAppHelper closeAppHelper;
    /**
     * Built in createDrawer after binding; onUpdateToolbar falls back to the plain action bar up
     * button while it is null.
     */
    protected DrawerHandler drawerHandler;
    /**
     * The page currently treated as active. onPage sets it to the page it was given; setActivePage
     * sets it to the page at the top of the back stack.
     */
    protected MainPage page;

    /**
     * Layout for setContentView; it must contain every bound id, and all except
     * coordinatorLayout_main are required.
     */
    protected abstract int getResourceId();

    protected abstract boolean showFragmentAnimation();

    /**
     * Used only when the active page is not Backable; returning true makes the back key do
     * nothing.
     */
    protected abstract boolean shouldOverrideOnBackPressed();

    /**
     * Final, so subclasses cannot override it.
     */
    protected final void createDrawer() {
        // Needs the bound toolbar, so it must run after ButterKnife.bind and setSupportActionBar.
        drawerHandler = new DrawerHandler(this, toolbar, this);
        drawerHandler.create();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: the views must exist before ButterKnife.bind, and the toolbar must
        // be bound before it becomes the action bar.
        setContentView(getResourceId());
        ButterKnife.bind(this);

        if (coordinatorLayout != null) {
            closeAppHelper = new CloseAppHelper(this, coordinatorLayout);
        }
        setSupportActionBar(toolbar);

        // If the fragment manager already has entries, the callback's constructor reports the top
        // one immediately.
        initBackStackFragments();
        createDrawer();
    }

    private void execFragmentTransaction(Fragment fragment, String page) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The four animators apply to enter, exit, pop-enter and pop-exit, in that order.
        if (showFragmentAnimation()) {
            transaction.setCustomAnimations(R.animator.slide_inright, R.animator.fadeout, R.animator.fadein, R.animator.slide_outright);
        }
        // The same name serves as both fragment tag and back-stack entry name, because
        // FragmentBackstackCallback looks the fragment up by the top entry's name.
        transaction
                .replace(R.id.content, fragment, page)
                .addToBackStack(page)
                .commit();
    }

    private void initBackStackFragments() {
        fragmentBackstackCallback = new FragmentBackstackCallback(getFragmentManager(), this);
        getFragmentManager().addOnBackStackChangedListener(fragmentBackstackCallback);
    }

    @Override
    public void onPage(MainPage page) {
        // All instances of one page class share this name, so single-instance lookups match by
        // class.
        String name = page.getClass().getSimpleName();

        if (page.isSingleInstance()) {
            // With flag 0, entries above the newest entry with this name are popped and that entry
            // is kept; the call returns true only if something was popped.
            if (!getFragmentManager().popBackStackImmediate(name, 0)) {
                // Reached when nothing was popped. If the named entry is already on top, its tag
                // is found and nothing is committed; if it is absent, the page is added.
                if (getFragmentManager().findFragmentByTag(name) == null) {
                    execFragmentTransaction(page, name);
                }
            } else {
                // the back stack listener has made the re-shown older instance the active page
                return;
            }
        } else {
            // Non-single-instance pages always get a new back-stack entry, even if an instance of
            // the same class is already stacked.
            execFragmentTransaction(page, name);
        }

        // This is the new page object.
        this.page = page;

        // for backstack fragments call observer manually
        if (this.page.skipBackStack()) {
            // These are the same two calls setActivePage makes. Other pages receive them from the
            // back-stack listener once the committed transaction runs.
            this.page.update();

            onPageUpdate(this.page);
        }
    }

    protected abstract void onPageUpdate(MainPage page);

    @Override
    public final void onBackPressed() {
        // If the active page is Backable, the code goes on only when the page returns false;
        // otherwise it goes on only when shouldOverrideOnBackPressed is false.
        if ((page != null && page instanceof Backable) ? !((Backable) page).onBackPressed() : !shouldOverrideOnBackPressed()) {
            // With one entry, such as the first page alone, popping would empty the content area,
            // so the activity closes instead. With two entries, super pops the top one.
            if (getFragmentManager().getBackStackEntryCount() == 1) {
                onReadyToCloseActivity();
            } else {
                super.onBackPressed();
            }
        }
    }

    public void onReadyToCloseActivity() {
        // CloseAppHelper exists only when the layout has the coordinator; without it the activity
        // finishes directly.
        if (closeAppHelper != null) {
            closeAppHelper.closeActivity();
        } else {
            finish();
        }
    }

    @Override
    public void onBackArrowPressed() {
        // Sends the toolbar back arrow through the same back-press rules as the hardware key.
        onBackPressed();
    }


    @Override
    public void setActivePage(MainPage page) {
        // Called by FragmentBackstackCallback with the fragment found at the top of the back stack
        // after each change.
        this.page = page;
        page.update();

        onPageUpdate(this.page);
    }

    @Override
    public LinearLayout getBottomSheetContainer() {
        return bottomSheetContainer;
    }


    @Override
    public void onUpdateToolbar(final ToolbarManager.Data data) {
        // A null or skip-flagged Data leaves the toolbar exactly as it was.
        if (data == null || data.skip) return;

        // A header image URL decides the layout: collapsing title and visible image when one is
        // set, a plain toolbar when not.
        boolean isHeaderImage = !TextUtils.isEmpty(data.headerImageUrl);

        if (isHeaderImage) {
            enableCollapse();
        } else {
            disableCollapse();
        }

        // No Glide load is started once the activity is finishing.
        if (isHeaderImage && !isFinishing()) {
            Glide.with(this).load(data.headerImageUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The bitmap arrives decoded within the screen size; element 1 of
                            // calcImageSize's result becomes the image view's height, and the
                            // width matches the parent.
                            int[] imageSize = ImageUtils.calcImageSize(bitmap.getWidth(), bitmap.getHeight());
                            CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, imageSize[1]);
                            imageView.setLayoutParams(params);
                            imageView.setImageBitmap(bitmap);
                        }
                    });
        }


        // An empty title keeps the previous title, while an empty subtitle is cleared below.
        if (!TextUtils.isEmpty(data.title)) {
            getSupportActionBar().setTitle(data.title);
        }

        if (!TextUtils.isEmpty(data.subTitle)) {
            getSupportActionBar().setSubtitle(data.subTitle);
        } else {
            getSupportActionBar().setSubtitle("");
        }

        if (drawerHandler != null) {
            // The drawer swaps its toggle between back arrow and hamburger; without a drawer, the
            // action bar's up button is shown or hidden instead.
            if (data.showHome) {
                drawerHandler.showBackArrow();
            } else {
                drawerHandler.showHamburger();
            }
        } else
            getSupportActionBar().setDisplayHomeAsUpEnabled(data.showHome);
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    private void enableCollapse() {
        // The collapsing title is enabled only while a header image is visible.
        imageView.setVisibility(View.VISIBLE);
        collapsingToolbar.setTitleEnabled(true);
    }

    private void disableCollapse() {
        imageView.setVisibility(View.GONE);
        collapsingToolbar.setTitleEnabled(false);
    }

    @Override
    public void expandCollapseToolbar(boolean expand) {
        Utils.expandCollapse(appBar, expand);
    }

    @Override
    public final void showBottomSheetDialog(AbsBottomSheetDialog dialog) {
        // Bottom sheets go through the support fragment manager under one fixed tag, apart from
        // the framework manager that holds pages.
        dialog.show(getSupportFragmentManager(), "BottomSheetDialog");
    }

    @Override
    public PersistentSearchView getToolbarSearchView() {
        return searchview;
    }

    /**
     * Both account callbacks do nothing here; subclasses may override them.
     */
    @Override
    public void onCurrentAccountClick(IProfile iProfile) {

    }

    @Override
    public void onChangeAccount(IProfile iProfile) {

    }
}
