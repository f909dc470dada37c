/*
 * Extends the frame binding with the list dialog's four views; the superclass constructor binds
 * the shared frame first. unbind clears these fields before calling super.unbind, because both
 * this guard and the field clearing read this.target, which super.unbind sets to null.
 */
package com.cybetro.vkstream.ui.pages.dialogs;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class AbsListDialog_ViewBinding<T extends AbsListDialog> extends AbsDialogFragment_ViewBinding<T> {
  @UiThread
  public AbsListDialog_ViewBinding(T target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LinearLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Without this check, a second unbind would fail with a NullPointerException on the next line
    // instead of this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.root = null;
    target.footer = null;
    target.header = null;

    super.unbind();
  }
}
