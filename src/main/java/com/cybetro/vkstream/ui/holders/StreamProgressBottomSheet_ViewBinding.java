/*
 * Binds the progress sheet's description view to textView. With no click handlers, unbind only
 * clears that field and target.
 */
package com.cybetro.vkstream.ui.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class StreamProgressBottomSheet_ViewBinding<T extends StreamProgressBottomSheet> implements Unbinder {
  protected T target;

  public StreamProgressBottomSheet_ViewBinding(T target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.description, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;

    this.target = null;
  }
}
