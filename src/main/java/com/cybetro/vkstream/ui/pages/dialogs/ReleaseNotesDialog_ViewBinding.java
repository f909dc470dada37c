/*
 * Adds the release notes text view to the frame binding. The superclass binds the shared frame
 * first, and unbind clears textView before super.unbind drops the target.
 */
package com.cybetro.vkstream.ui.pages.dialogs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class ReleaseNotesDialog_ViewBinding<T extends ReleaseNotesDialog> extends AbsDialogFragment_ViewBinding<T> {
  @UiThread
  public ReleaseNotesDialog_ViewBinding(T target, View source) {
    super(target, source);

    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;

    super.unbind();
  }
}
