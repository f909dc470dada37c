/*
 * Binds AbsDialogFragment's frame views. The title, dialog container and button row are looked up
 * by id, and each of the three buttons is stored in its field and given a debouncing click
 * listener that calls onNegativeClick, onNeutralClick or onPositiveClick. Subclass bindings extend
 * this class, calling its constructor first and its unbind last. unbind clears every field and
 * listener once and throws if it is called again.
 */
package com.cybetro.vkstream.ui.pages.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class AbsDialogFragment_ViewBinding<T extends AbsDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the negative button so unbind can detach its listener; the next two fields do the same
   * for the neutral and positive buttons.
   */
  private View view2131689643;

  private View view2131689644;

  private View view2131689645;

  @UiThread
  public AbsDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.dialogContainer = Utils.findRequiredView(source, R.id.dialogContainer, "field 'dialogContainer'");
    target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.buttons, "field 'buttonsContainer'", LinearLayout.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a Button and throws with the field name if it is not.
    view = Utils.findRequiredView(source, R.id.negativeButton, "field 'negativeButton' and method 'onNegativeClick'");
    target.negativeButton = Utils.castView(view, R.id.negativeButton, "field 'negativeButton'", Button.class);
    view2131689643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.neutralButton, "field 'neutralButton' and method 'onNeutralClick'");
    target.neutralButton = Utils.castView(view, R.id.neutralButton, "field 'neutralButton'", Button.class);
    view2131689644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeutralClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.positiveButton, "field 'positiveButton' and method 'onPositiveClick'");
    target.positiveButton = Utils.castView(view, R.id.positiveButton, "field 'positiveButton'", Button.class);
    view2131689645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The call is virtual, so a subclass override such as ReleaseNotesDialog.onPositiveClick
        // runs in place of the base method.
        target.onPositiveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.dialogContainer = null;
    target.buttonsContainer = null;
    target.negativeButton = null;
    target.neutralButton = null;
    target.positiveButton = null;

    // Listeners are removed so the buttons stop referring to the fragment after unbinding.
    view2131689643.setOnClickListener(null);
    view2131689643 = null;
    view2131689644.setOnClickListener(null);
    view2131689644 = null;
    view2131689645.setOnClickListener(null);
    view2131689645 = null;

    this.target = null;
  }
}
