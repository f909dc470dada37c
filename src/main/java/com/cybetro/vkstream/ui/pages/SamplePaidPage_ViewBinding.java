/*
 * Binds SamplePaidPage's button and title fields. The same button view also gets a click listener
 * that calls onPurchaseClick.
 */
package com.cybetro.vkstream.ui.pages;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SamplePaidPage_ViewBinding<T extends SamplePaidPage> implements Unbinder {
  protected T target;

  private View view2131689759;

  public SamplePaidPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; castView then checks that this view
    // is a Button.
    view = Utils.findRequiredView(source, 2131689759, "field 'purchaseButton' and method 'onPurchaseClick'");
    target.purchaseButton = Utils.castView(view, 2131689759, "field 'purchaseButton'", Button.class);
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPurchaseClick();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, 2131689641, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.purchaseButton = null;
    target.titleView = null;

    // Clearing the listener first keeps the detached button from calling back into a page that is
    // gone.
    view2131689759.setOnClickListener(null);
    view2131689759 = null;

    this.target = null;
  }
}
