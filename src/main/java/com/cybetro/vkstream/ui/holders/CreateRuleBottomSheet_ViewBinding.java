/*
 * Binding helper in ButterKnife's style that wires the sheet's two text fields and its save button
 * from the inflated view and routes save clicks to onClick. unbind clears the fields and the
 * listener and may be called only once.
 */
package com.cybetro.vkstream.ui.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class CreateRuleBottomSheet_ViewBinding<T extends CreateRuleBottomSheet> implements Unbinder {
  protected T target;

  private View view2131689647;

  public CreateRuleBottomSheet_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tagView, "field 'tagView'", EditText.class);
    target.valueView = Utils.findRequiredViewAsType(source, R.id.valueView, "field 'valueView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onClick'");
    target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", Button.class);
    view2131689647 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onClick is not run twice for one
    // burst of taps.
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
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tagView = null;
    target.valueView = null;
    target.saveButton = null;

    // Detaching the listener releases the anonymous class's reference to target.
    view2131689647.setOnClickListener(null);
    view2131689647 = null;

    this.target = null;
  }
}
