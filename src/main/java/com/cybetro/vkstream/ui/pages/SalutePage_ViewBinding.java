/*
 * Binds SalutePage's title, description and image fields to views in its layout, and clears them
 * again on unbind.
 */
package com.cybetro.vkstream.ui.pages;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SalutePage_ViewBinding<T extends SalutePage> implements Unbinder {
  protected T target;

  public SalutePage_ViewBinding(T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, 2131689641, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, 2131689679, "field 'descriptionView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, 2131689681, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.descriptionView = null;
    target.imageView = null;

    this.target = null;
  }
}
