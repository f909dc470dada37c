/*
 * Fills the list dialog's RecyclerView, header and footer fields from the inflated view, and
 * clears them again on unbind. Each lookup throws if its id is missing or the view has the wrong
 * type, and the message names the field. unbind works once; a second call finds target null and
 * throws IllegalStateException.
 */
package com.cybetro.vkstream.ui.pages.bottom_sheets_dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class AbsBottomSheetListDialog_ViewBinding<T extends AbsBottomSheetListDialog> implements Unbinder {
  protected T target;

  @UiThread
  public AbsBottomSheetListDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LinearLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.footer = null;
    target.header = null;

    this.target = null;
  }
}
