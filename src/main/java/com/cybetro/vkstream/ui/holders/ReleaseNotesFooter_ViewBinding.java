/*
 * Binds the release-notes text and title views, each of which is also a click target, and sends
 * their debounced clicks to onDescriptionClick and onTitleClick. unbind clears both fields and
 * listeners and may run only once.
 */
package com.cybetro.vkstream.ui.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class ReleaseNotesFooter_ViewBinding<T extends ReleaseNotesFooter> implements Unbinder {
  protected T target;

  private View view2131689668;

  private View view2131689641;

  public ReleaseNotesFooter_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same view serves as the textView field and as the click target, so the layout's
    // description id must be a TextView.
    view = Utils.findRequiredView(source, R.id.description, "field 'textView' and method 'onDescriptionClick'");
    target.textView = Utils.castView(view, R.id.description, "field 'textView'", TextView.class);
    view2131689668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDescriptionClick();
      }
    });
    // The title is bound the same way, with its own listener.
    view = Utils.findRequiredView(source, R.id.titleView, "field 'titleView' and method 'onTitleClick'");
    target.titleView = Utils.castView(view, R.id.titleView, "field 'titleView'", TextView.class);
    view2131689641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;
    target.titleView = null;

    // Both listeners are detached so that neither keeps target reachable.
    view2131689668.setOnClickListener(null);
    view2131689668 = null;
    view2131689641.setOnClickListener(null);
    view2131689641 = null;

    this.target = null;
  }
}
