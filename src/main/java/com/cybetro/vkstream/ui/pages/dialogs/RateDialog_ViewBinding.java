/*
 * Connects RateDialog's ratingBar field to the view with id ratingBar, throwing if it is missing
 * or is not a RatingBar, and clears the field on unbind. It does not extend
 * AbsDialogFragment_ViewBinding, so this single field is all it manages.
 */
package com.cybetro.vkstream.ui.pages.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class RateDialog_ViewBinding<T extends RateDialog> implements Unbinder {
  protected T target;

  @UiThread
  public RateDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;

    this.target = null;
  }
}
