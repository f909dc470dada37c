/*
 * Binds the footer's save button and sends its debounced clicks to onSave. unbind reverses that
 * and may run only once.
 */
package com.cybetro.vkstream.ui.holders;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class CreateStreamFooter_ViewBinding<T extends CreateStreamFooter> implements Unbinder {
  protected T target;

  private View view2131689647;

  public CreateStreamFooter_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the save button, so
    // the layout and this id must stay in step.
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onSave'");
    target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", Button.class);
    view2131689647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.saveButton = null;

    view2131689647.setOnClickListener(null);
    view2131689647 = null;

    this.target = null;
  }
}
