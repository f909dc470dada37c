/*
 * ButterKnife view binder for BaseUIActivity. The constructor looks up each id in the source view
 * and assigns the matching field on the target. unbind sets those fields back to null and drops
 * the target reference, so any later unbind call fails.
 */
package com.cybetro.vkstream.ui.activities;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

import org.cryse.widget.persistentsearch.PersistentSearchView;

public class BaseUIActivity_ViewBinding<T extends BaseUIActivity> implements Unbinder {
  /**
   * Set to null by unbind, which then acts as the "already cleared" marker.
   */
  protected T target;

  public BaseUIActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The one optional lookup: it yields null when the layout has no coordinatorLayout_main
    // instead of failing.
    target.coordinatorLayout = Utils.findOptionalViewAsType(source, R.id.coordinatorLayout_main, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // Required lookups throw when the id is missing from the layout, and the quoted field
    // description appears in the error.
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    // The typed variants also cast the found view to the given class, so a layout that uses
    // another widget type under this id fails here.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottomSheetContainer = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheetContainer'", LinearLayout.class);
    target.searchview = Utils.findRequiredViewAsType(source, R.id.persistent_search_view, "field 'searchview'", PersistentSearchView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the activity's references to the views.
    target.coordinatorLayout = null;
    target.content = null;
    target.imageView = null;
    target.collapsingToolbar = null;
    target.appBar = null;
    target.toolbar = null;
    target.bottomSheetContainer = null;
    target.searchview = null;

    this.target = null;
  }
}
