/*
 * Shows one intro slide whose background, optional image, title, description and text colours all
 * come from the SplashItem in greeting.
 */
package com.cybetro.vkstream.ui.pages.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cybetro.vkstream.R;

public class IntroPage extends AbsGreetingPage {
  @BindView(R.id.description) TextView descriptionView;
  @BindView(R.id.image) ImageView imageView;
  @BindView(R.id.title) TextView titleView;
  @BindView(R.id.root) RelativeLayout root;

  @SuppressWarnings("SameReturnValue")
  @Override
  public boolean isSingleInstance() {
    return true;
  }

  @Override
  protected int getResourceId() {
    return R.layout.page_intro;
  }

  @Override
  protected void onCreateView(View root) {
    // Uses the bound root layout field, not the root parameter, for the background.
    this.root.setBackgroundColor(greeting.color);
    // A drawable of zero or less means there is no image, so the view is hidden and no resource is
    // set. For example, 0 gives GONE and skips setImageResource.
    imageView.setVisibility(greeting.drawable > 0 ? View.VISIBLE : View.GONE);
    if (greeting.drawable > 0) imageView.setImageResource(greeting.drawable);
    titleView.setTextColor(greeting.textColor);
    descriptionView.setTextColor(greeting.textColor);
    // title and description are int fields, so these setText calls treat them as string resource
    // ids.
    titleView.setText(greeting.title);
    descriptionView.setText(greeting.description);
  }

  @Override
  protected void onUpdate() {

  }
}
