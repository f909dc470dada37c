/*
 * Shows a static title, description and optional image, all taken from the fragment arguments read
 * in onCreate. It asks the toolbar to skip this page and does nothing on update.
 */
package com.cybetro.vkstream.ui.pages;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cybetro.vkstream.ui.helpers.ToolbarManager;

public class SalutePage extends MainPage {
  public static final String ARG_TITLE = "ARG_TITLE";
  public static final String ARG_DESCRIPTION = "ARG_DESCRIPTION";
  public static final String ARG_IMAGE = "ARG_IMAGE";

  private String title;
  private String desc;
  private int imageResId;

  @BindView(2131689641) TextView titleView;
  @BindView(2131689679) TextView descriptionView;
  @BindView(2131689681) ImageView imageView;

  @Override
  protected int getResourceId() {
    return 2130968687;
  }

  @Override
  public boolean isSingleInstance() {
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments must be non-null here, so the page has to be created with a Bundle holding
    // these keys.
    title = getArguments().getString(ARG_TITLE);
    desc = getArguments().getString(ARG_DESCRIPTION);
    imageResId = getArguments().getInt(ARG_IMAGE);
  }

  @Override
  protected void onCreateView(View view) {
    titleView.setText(title);
    descriptionView.setText(desc);

    // getInt yields 0 for a missing ARG_IMAGE, which leaves the image view in its layout state.
    if (imageResId>0) {
      imageView.setVisibility(View.VISIBLE);
      imageView.setImageResource(imageResId);
    }
  }

  @Override
  protected void onUpdateToolbar(ToolbarManager.Data data) {
    // Sets skip on the toolbar data for this page; what that does is left to ToolbarManager.
    data.setSkip(true);
  }

  @Override
  protected void onUpdate() {

  }
}
