/*
 * Routes debounced clicks on the submit button to onSubmit. No fields are bound, so unbind only
 * detaches the listener and clears target.
 */
package com.cybetro.vkstream.ui.holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class FooterSettings_ViewBinding<T extends FooterSettings> implements Unbinder {
  protected T target;

  private View view2131689669;

  public FooterSettings_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The layout must contain submitButton, or binding fails.
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'onSubmit'");
    view2131689669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Detaching the listener drops its reference to target.
    view2131689669.setOnClickListener(null);
    view2131689669 = null;

    this.target = null;
  }
}
