/*
 * Connects a DeleteStreamBottomSheet to its layout. The constructor binds the title and
 * delete-button fields, routes delete clicks to onDelete and checkbox changes to onChecked, and
 * unbind reverses each step. Every view is required, so a layout missing one of them fails at
 * construction.
 */
package com.cybetro.vkstream.ui.helpers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.R;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeleteStreamBottomSheet_ViewBinding<T extends DeleteStreamBottomSheet> implements Unbinder {
  protected T target;

  private View view2131689646;

  private View view2131689604;

  @UiThread
  public DeleteStreamBottomSheet_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, com.cybetro.vkstream.R.id.title, "field 'titleView'", TextView.class);
    // The delete view serves both as the deleteButton field and as the click source, so it is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, com.cybetro.vkstream.R.id.action_delete, "field 'deleteButton' and method 'onDelete'");
    target.deleteButton = Utils.castView(view, com.cybetro.vkstream.R.id.action_delete, "field 'deleteButton'", Button.class);
    view2131689646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    // This id comes from the R imported in this file, the design support library's R, while the
    // other ids use the app's R.
    view = Utils.findRequiredView(source, R.id.checkbox, "method 'onChecked'");
    view2131689604 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.deleteButton = null;

    view2131689646.setOnClickListener(null);
    view2131689646 = null;
    ((CompoundButton) view2131689604).setOnCheckedChangeListener(null);
    view2131689604 = null;

    this.target = null;
  }
}
