/*
 * Connects IntroPage's four view fields to views found by id in the given source view, and clears
 * them again on unbind.
 */
package com.cybetro.vkstream.ui.pages.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class IntroPage_ViewBinding<T extends IntroPage> implements Unbinder {
  protected T target;

  public IntroPage_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and cast to the field's widget type, so a missing id or a different
    // widget class in the layout fails here instead of later.
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // A repeated unbind returns here, because target is nulled at the end.
    if (target == null) return;
    target.descriptionView = null;
    target.imageView = null;
    target.titleView = null;
    target.root = null;
    target = null;
  }
}
