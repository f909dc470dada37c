/*
 * Shows the intro pager at launch and leaves for MainActivity once start-up finishes. onCreate
 * registers this activity with the shared PurchasePresenter and connects it. Only when
 * onBillingReady arrives is that callback removed and the SplashPresenter started, so the splash
 * flow waits for billing. The page listener, color and onBackPressed share selectedPosition and
 * the adapter's greeting items, which keeps the button label and the system bar colors in step
 * with the visible page. onComplete and onLogin, the ISplashView hooks, finish this activity on
 * the way out.
 */
package com.cybetro.vkstream.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybetro.vkstream.Preferences;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.billing.MVP.presenter.PurchasePresenter;
import com.cybetro.vkstream.billing.MVP.view.PurchaseCallback;
import com.cybetro.vkstream.ui.MVP.presenter.SplashPresenter;
import com.cybetro.vkstream.ui.MVP.view.ISplashView;
import com.cybetro.vkstream.ui.pages.splash.SplashAdapter;
import com.cybetro.vkstream.utils.ThemeHelper;

import me.relex.circleindicator.CircleIndicator;

public class SplashActivity extends BaseActivity implements ISplashView, PurchaseCallback {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.nextButton)
    TextView nextButton;

    private SplashAdapter adapter;
    private SplashPresenter splashPresenter;
    private PurchasePresenter purchasePresenter;
    /**
     * Index of the page the pager last reported as selected; it starts at 0 and onBackPressed
     * reads it.
     */
    private int selectedPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968604);
        ButterKnife.bind(this);

        splashPresenter = new SplashPresenter(this);
        purchasePresenter = PurchasePresenter.instance();
        // The callback is added before connect is called; onBillingReady removes it again.
        purchasePresenter.addCallback(this);
        purchasePresenter.connect();

        Preferences.increaseLaunchCounter();

        // setStatusBarColor and setNavigationBarColor exist only from API 21, hence the version
        // check; translucent status must be cleared and bar-background drawing enabled for the
        // colors to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(SplashActivity.this, ThemeHelper.getResourceId(2130772336)));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(SplashActivity.this, ThemeHelper.getResourceId(2130772336)));
        }

        adapter = new SplashAdapter(getFragmentManager(), splashPresenter.getGreetingItems());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                // The last page gets a different label from the others; with four pages, position
                // 3 uses the first resource and positions 0 to 2 use the second.
                int textResource = position == adapter.getCount() - 1 ? 2131231758 : 2131231757;
                nextButton.setText(textResource);

                color(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // Queued on the pager so the first page's color is applied after onCreate returns, because
        // onPageSelected is not fired for the initial page.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                color(0);
            }
        });

        indicator.setViewPager(viewPager);
        indicator.setVisibility(splashPresenter.showIntro() ? View.VISIBLE : View.GONE);

        indicator.setVisibility(View.GONE);
        // The next button is visible only when the presenter reports that the intro should be
        // shown.
        nextButton.setVisibility(splashPresenter.showIntro() ? View.VISIBLE : View.GONE);

    }

    /**
     * Paints both system bars with this page's greeting color. A color of 0 leaves the bars as
     * onCreate set them, and below API 21 nothing happens.
     */
    private void color(int position) {
        int color = adapter.getGreetingItem(position).color;

        if (color == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);
    }

    /**
     * Starts MainActivity with no transition, using both the flag and overridePendingTransition(0,
     * 0), and finishes the splash so Back does not return to it; login true adds the EXTRA_LOGIN
     * extra.
     */
    private void openMainActivity(boolean login) {
        Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        if (login){
            intent.putExtra("EXTRA_LOGIN", true);
        }
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onBackPressed() {
        // On the first page Back behaves as usual; on any later page it steps one page back, for
        // example from page 2 to page 1.
        if (selectedPosition == 0){
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(selectedPosition - 1);
        }
    }

    @Override
    public void onComplete() {
        // Unlike onLogin, this uses the default transition and sends no login extra.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onLogin() {
        openMainActivity(true);
    }

    @Override
    public void onBillingReady(boolean isOK) {
        if (purchasePresenter.getPurchasedProducts().size() > 0){
        }
        // Stops listening after the first report, then starts the splash flow whatever isOK is.
        PurchasePresenter.instance().removeCallback(this);

        splashPresenter.start();
    }

    @Override
    public void onPurchaseResult(String id, boolean purchased) {

    }
}
