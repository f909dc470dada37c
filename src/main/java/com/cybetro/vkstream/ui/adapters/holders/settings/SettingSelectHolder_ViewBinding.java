/*
 * Extends the base settings binding: textView is both a bound field and the click target that
 * opens the popup through onClick.
 */
package com.cybetro.vkstream.ui.adapters.holders.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class SettingSelectHolder_ViewBinding<T extends SettingSelectHolder> extends AbsSettingHolder_ViewBinding<T> {
  private View view2131689668;

  public SettingSelectHolder_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // One lookup serves both the field, which is cast below, and the listener.
    view = Utils.findRequiredView(source, R.id.textView, "field 'textView' and method 'onClick'");
    target.textView = Utils.castView(view, R.id.textView, "field 'textView'", TextView.class);
    view2131689668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;

    view2131689668.setOnClickListener(null);
    view2131689668 = null;

    // The base unbind runs last because it nulls target, which would make the check above throw if
    // it ran first.
    super.unbind();
  }
}
