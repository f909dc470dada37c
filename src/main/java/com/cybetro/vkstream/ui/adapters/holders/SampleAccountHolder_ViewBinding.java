/*
 * Binding for SampleAccountHolder: looks up the required textView and ivPhoto, routes ivDelete
 * taps to onCloseClick, and on unbind clears the fields and the listener.
 */
package com.cybetro.vkstream.ui.adapters.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class SampleAccountHolder_ViewBinding<T extends SampleAccountHolder> implements Unbinder {
  protected T target;

  private View view2131689676;

  public SampleAccountHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    // The lookup is required, so a layout without ivDelete fails here at binding time rather than
    // when tapped.
    view = Utils.findRequiredView(source, R.id.ivDelete, "method 'onCloseClick'");
    view2131689676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onCloseClick walks up to its parent to find the
        // name.
        target.onCloseClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;
    target.ivPhoto = null;

    view2131689676.setOnClickListener(null);
    view2131689676 = null;

    this.target = null;
  }
}
