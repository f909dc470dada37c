/*
 * Binds the delete sheet's title and delete button and wires two callbacks: debounced delete
 * clicks go to onDelete and checkbox changes go to onChecked. unbind clears the fields, detaches
 * both listeners and may run only once.
 */
package com.cybetro.vkstream.ui.holders;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class DeleteRuleBottomSheet_ViewBinding<T extends DeleteRuleBottomSheet> implements Unbinder {
  protected T target;

  private View view2131689646;

  private View view2131689604;

  public DeleteRuleBottomSheet_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deleteButton, "field 'deleteButton' and method 'onDelete'");
    target.deleteButton = Utils.castView(view, R.id.deleteButton, "field 'deleteButton'", Button.class);
    view2131689646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    // The checkbox id comes from the design support library's R class, and the view is bound only
    // for its callback. It must be a CompoundButton, or the cast fails.
    view = Utils.findRequiredView(source, android.support.design.R.id.checkbox, "method 'onChecked'");
    view2131689604 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Changes are passed straight through, with no debouncing.
        target.onChecked(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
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
