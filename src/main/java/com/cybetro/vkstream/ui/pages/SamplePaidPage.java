/*
 * Demonstrates the purchase flow. The page registers with the shared PurchasePresenter in onCreate
 * and connects billing once its view exists. It then shows the first pro product's state, or the
 * result of a purchase, in the title and button. Purchases start from the button or from a menu
 * item. Another menu item opens the toolbar search.
 */
package com.cybetro.vkstream.ui.pages;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cybetro.vkstream.billing.Constants;
import com.cybetro.vkstream.billing.MVP.ProductDetails;
import com.cybetro.vkstream.billing.MVP.presenter.IPurchasePresenter;
import com.cybetro.vkstream.billing.MVP.presenter.PurchasePresenter;
import com.cybetro.vkstream.billing.MVP.view.PurchaseCallback;
import com.cybetro.vkstream.ui.helpers.ToolbarManager;
import com.cybetro.vkstream.ui.searches.SearchSuggestions;
import com.mikepenz.materialdrawer.R;

import org.cryse.widget.persistentsearch.PersistentSearchView;

public class SamplePaidPage extends MainPage implements PurchaseCallback {

  @BindView(2131689759) Button purchaseButton;
  @BindView(2131689641) TextView titleView;
  private IPurchasePresenter purchasePresenter;

  @Override
  protected int getResourceId() {
    return 2130968688;
  }

  @Override
  public boolean isSingleInstance() {
    return true;
  }

  @Override
  protected int getMenuResource() {
    return 2131755009;
  }


  @Override
  protected int[] getTutorialData() {
    return new int[]{R.string.app_name, 2131230789};
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Registration happens only here, while MainPage removes this callback in onPause and disable.
    purchasePresenter = PurchasePresenter.instance();
    purchasePresenter.addCallback(this);

  }

  @Override
  protected void onCreateView(View view) {
    // Connecting after binding means onBillingReady can write to titleView and purchaseButton.
    purchasePresenter.connect();
  }

  @Override
  public void onBillingReady(boolean success) {
    // Only the first entry of SKU_PRO is checked.
    String id = Constants.SKU_PRO[0];
    final boolean isPurchased = purchasePresenter.isPurchased(id);
    ProductDetails productDetails = purchasePresenter.getDetails(id);
    if (productDetails == null) {
      titleView.setText("Item not found");
    } else {
      String text = isPurchased
          ? productDetails.getTitle() + " already bought"
          : productDetails.getTitle() + " is ready to be bought";

      titleView.setText(text);
      purchaseButton.setText("Purchase for " + productDetails.getPrice());
      // Visibility follows the success argument, not isPurchased: true hides the button, false
      // shows it.
      purchaseButton.setVisibility(success ? View.GONE : View.VISIBLE);
    }
  }

  @Override
  public void onPurchaseResult(String productId, boolean success) {
    ProductDetails productDetails = purchasePresenter.getDetails(productId);
    // The generic text is used when the presenter has no details for productId, for example an id
    // it never loaded.
    String text = success
        ? "Item paid"
        : "Item is not paid";

    if (productDetails != null) {
      text = success
          ? productDetails.getTitle() + " paid"
          : productDetails.getTitle() + " is not paid";
    }

    titleView.setText(text);
    purchaseButton.setVisibility(success ? View.GONE : View.VISIBLE);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // Each search opening installs a fresh SearchSuggestions before showing the search view.
    if(item.getItemId() == 2131689790){
      PersistentSearchView mSearchView = getActivityPagerCallback().getToolbarSearchView();
      mSearchView.setSuggestionBuilder(new SearchSuggestions());

      mSearchView.openSearch();
    } else if(item.getItemId() == 2131689789) {
      purchasePresenter.purchase(getActivity());
    }

    // Both menu branches still reach MainPage, which handles the home item.
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onUpdate() {

  }

  @OnClick(2131689759)
  public void onPurchaseClick() {
    purchasePresenter.purchase(getActivity());
  }

  @Override
  protected void onUpdateToolbar(ToolbarManager.Data data) {
    // The home button is hidden, so MainPage's home handling is not reachable from the toolbar
    // here.
    data.setShowHome(false).setTitle("Purchase it!");
  }
}
