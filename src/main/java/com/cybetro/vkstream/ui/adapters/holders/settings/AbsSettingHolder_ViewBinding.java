/*
 * Binding for the settings base: looks up tvDescription as optional and clears it on unbind; the
 * subclass bindings extend this one.
 */
package com.cybetro.vkstream.ui.adapters.holders.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class AbsSettingHolder_ViewBinding<T extends AbsSettingHolder> implements Unbinder {
  protected T target;

  public AbsSettingHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The optional lookup yields null when the layout lacks tvDescription, which the holder's null
    // check handles.
    target.descriptionView = Utils.findOptionalViewAsType(source, R.id.tvDescription, "field 'descriptionView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.descriptionView = null;

    this.target = null;
  }
}
