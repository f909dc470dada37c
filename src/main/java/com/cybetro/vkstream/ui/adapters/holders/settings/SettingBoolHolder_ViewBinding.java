/*
 * Adds a required checkBox lookup to the base settings binding, which first binds the optional
 * description; unbind comes from the base.
 */
package com.cybetro.vkstream.ui.adapters.holders.settings;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class SettingBoolHolder_ViewBinding<T extends SettingBoolHolder> extends AbsSettingHolder_ViewBinding<T> {
  public SettingBoolHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }
}
