/*
 * A settings list page built on AbsListPage with a SettingsAdapter. It loads data at once without
 * dividers, and when data arrives it hands the adapter's items to a footer holder.
 */
package com.cybetro.vkstream.ui.pages;

import android.widget.LinearLayout;

import com.cybetro.vkstream.ui.adapters.SettingsAdapter;
import com.cybetro.vkstream.ui.helpers.ToolbarManager;
import com.cybetro.vkstream.ui.holders.FooterSettings;
import com.cybetro.vkstream.ui.holders.PageViewHolder;

public class SettingsPage extends AbsListPage<SettingsAdapter> {
  private FooterSettings footer;

  @Override
  public PageViewHolder onCreateFooter(LinearLayout container){
    // The footer is kept because onDataReady must reach it later.
    footer = new FooterSettings(container);
    return footer;
  }

  @Override
  public void onReset() {

  }

  @Override
  public boolean isSingleInstance(){
    return true;
  }

  @Override
  public SettingsAdapter createAdapter() {
    return new SettingsAdapter(getActivity());
  }

  @Override
  public boolean hasDivider() {
    return false;
  }

  @Override
  public boolean getDataImmediately() {
    return true;
  }

  @Override public void onDataReady(){
    // Requires onCreateFooter to have run first; otherwise footer is still null here.
    footer.setList(getAdapter().getItems());
  }

  @Override
  protected void onUpdate() {

  }

  @Override
  protected void onUpdateToolbar(ToolbarManager.Data data) {
    data.setTitle(2131230816).setShowHome(true);
  }
}
