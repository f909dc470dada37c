/*
 * Adds a required tvTitle lookup into titleView to the base settings binding, which binds the
 * optional description first; unbind comes from the base.
 */
package com.cybetro.vkstream.ui.adapters.holders.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class SettingTitleHolder_ViewBinding<T extends SettingTitleHolder> extends AbsSettingHolder_ViewBinding<T> {
  public SettingTitleHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.titleView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'titleView'", TextView.class);
  }
}
