/*
 * Finds the seven views an AbsListPage needs inside the given source view and assigns them to its
 * fields, and unbind clears them again. Each lookup also checks the view's class. A layout that
 * lacks one of these ids, or has the wrong widget type under one, therefore fails when the
 * bindings are made, before onCreateView uses the fields.
 */
package com.cybetro.vkstream.ui.pages;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class AbsListPage_ViewBinding<T extends AbsListPage> implements Unbinder {
	protected T target;

	/**
	 * Because T is any AbsListPage, subclass pages get these same field assignments.
	 */
	public AbsListPage_ViewBinding(T target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
		target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
		target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
		target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LinearLayout.class);
		target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
		target.headerCollapdingToolbar = Utils.findRequiredViewAsType(source, R.id.header_collapding_toolbar, "field 'headerCollapdingToolbar'", CollapsingToolbarLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because the first one ends by clearing target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.recyclerView = null;
		target.swipeLayout = null;
		target.fab = null;
		target.appbar = null;
		target.footer = null;
		target.header = null;
		target.headerCollapdingToolbar = null;

		this.target = null;
	}
}
