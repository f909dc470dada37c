/*
 * Connects a CreateStreamBottomSheet to its layout. The constructor finds the value field and the
 * action view in source and routes action clicks to onClick, and unbind clears both.
 */
package com.cybetro.vkstream.ui.helpers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class CreateStreamBottomSheet_ViewBinding<T extends CreateStreamBottomSheet> implements Unbinder {
  protected T target;

  private View view2131689647;

  @UiThread
  public CreateStreamBottomSheet_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.valueView = Utils.findRequiredViewAsType(source, R.id.value, "field 'valueView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.action, "method 'onClick'");
    view2131689647 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive together, so onClick does not
    // run twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works only once; a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.valueView = null;

    view2131689647.setOnClickListener(null);
    view2131689647 = null;

    this.target = null;
  }
}
