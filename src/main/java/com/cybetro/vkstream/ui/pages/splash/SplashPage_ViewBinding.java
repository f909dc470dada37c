/*
 * Looks up SplashPage's facts text view and progress container by id in the source view, and nulls
 * both fields on unbind.
 */
package com.cybetro.vkstream.ui.pages.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class SplashPage_ViewBinding<T extends SplashPage> implements Unbinder {
  protected T target;

  public SplashPage_ViewBinding(T target, View source) {
    this.target = target;

    target.factsView = Utils.findRequiredViewAsType(source, R.id.facts, "field 'factsView'", TextView.class);
    // progressContainer is kept as a plain View, so no cast is made.
    target.progressContainer = Utils.findRequiredView(source, R.id.progressContainer, "field 'progressContainer'");
  }

  @Override
  public void unbind() {
    if (target == null) return;
    target.factsView = null;
    target.progressContainer = null;
    target = null;
  }
}
