/*
 * Binds VKAuthPage's auth button and sends its clicks to onAuthClick through a debouncing
 * listener. unbind clears the field and removes the listener.
 */
package com.cybetro.vkstream.ui.pages.splash;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class VKAuthPage_ViewBinding<T extends VKAuthPage> implements Unbinder {
  protected T target;

  private View authButtonView;

  public VKAuthPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.authButton, "field 'authButton' and method 'onAuthClick'");
    target.authButton = Utils.castView(view, R.id.authButton, "field 'authButton'", Button.class);
    // The view is kept separately so unbind can still remove the listener after the target's field
    // is nulled.
    authButtonView = view;
    // The debouncing listener drops clicks that arrive right after one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onAuthClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) return;
    target.authButton = null;
    authButtonView.setOnClickListener(null);
    authButtonView = null;
    target = null;
  }
}
