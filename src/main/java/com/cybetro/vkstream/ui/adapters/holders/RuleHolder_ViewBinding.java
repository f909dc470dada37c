/*
 * Binding for RuleHolder: fills textView and makes taps on ivDelete call onDelete through a
 * debouncing listener, and unbind undoes both.
 */
package com.cybetro.vkstream.ui.adapters.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class RuleHolder_ViewBinding<T extends RuleHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener attached here.
   */
  private View view2131689676;

  public RuleHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "method 'onDelete'");
    view2131689676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;

    view2131689676.setOnClickListener(null);
    view2131689676 = null;

    // Clearing target last is what makes a repeated call fail the check above.
    this.target = null;
  }
}
