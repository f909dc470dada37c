/*
 * Base for pages that show a swipe-to-refresh list inside a coordinator layout, with an optional
 * header, footer and floating button. onCreateView sets up the layout manager, the header and
 * footer holders and their scroll behaviours, the divider, the item click listener and the
 * adapter; subclasses change the result by overriding the hook methods. A refresh shows the
 * spinner and resets the adapter. When the adapter reports a load, the page calls onDataReady and
 * then, after getDelayHideLoading milliseconds, stops the spinner and applies the swipe setting
 * again.
 */
package com.cybetro.vkstream.ui.pages;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cybetro.common.views.BottomFixBehavior;
import com.cybetro.common.views.BottomNavigationBehavior;
import com.cybetro.common.views.DividerItemDecoration;
import com.cybetro.common.views.RecyclerItemClickListener;
import com.cybetro.vkstream.Diagnostics;
import com.cybetro.vkstream.OnLoadListener;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.ui.MVP.view.IListView;
import com.cybetro.vkstream.ui.adapters.StateAdapter;
import com.cybetro.vkstream.ui.holders.ListPageToolbarConfig;
import com.cybetro.vkstream.ui.holders.PageViewHolder;

public abstract class AbsListPage<A extends StateAdapter> extends MainPage implements IListView{

	@BindView(R.id.recyclerView)
	protected RecyclerView	recyclerView;
	@BindView(R.id.swipeLayout)
	protected SwipeRefreshLayout swipeLayout;

	@BindView(R.id.fab)
	FloatingActionButton fab;

	@BindView(R.id.appbar)
	AppBarLayout appbar;
	@BindView(R.id.footer)
	LinearLayout	footer;
	@BindView(R.id.header)
	LinearLayout	header;
	@BindView(R.id.header_collapding_toolbar)
	CollapsingToolbarLayout headerCollapdingToolbar;

	/**
	 * Created lazily by getAdapter; onCreateView stores it here so the anonymous listeners below
	 * can reach it.
	 */
	private A				adapter;
	/**
	 * Set only when hasDivider returns true; the load listener removes it when the adapter is
	 * empty.
	 */
	private DividerItemDecoration itemDecoration;

	public abstract A createAdapter();

	/**
	 * Footer
	 */
	public final void createFooter(LinearLayout container) {
		// A null holder means the subclass shows no footer, so create() runs only on a real
		// holder.
		PageViewHolder holder = onCreateFooter(container);
		if(holder != null) holder.create();
	}

	/**
	 * Header
	 */
	public final void createHeader(LinearLayout container) {
		PageViewHolder holder = onCreateHeader(container);
		if(holder != null) holder.create();
	}

    @Override
	protected int getResourceId()
	{
		return R.layout.page_list;
	}

	public A getAdapter() {
		// The adapter is never reset to null, so createAdapter runs at most once per page object,
		// and onCreateView and refresh share that one instance.
		if(adapter == null) adapter = createAdapter();
		return adapter;
	}

	protected long getDelayHideLoading() {
		// Milliseconds the spinner stays visible after a load; zero or less stops it at once,
		// without a timer.
		return 500;
	}

    public RecyclerView.LayoutManager getLayoutManager() {
        // Each call builds a new manager, which is meant to be attached to one RecyclerView.
        return new LinearLayoutManager(getActivity());
    }

    public RecyclerItemClickListener.OnItemClickListener getOnItemClickListener() {
        return null;
    }

	public boolean hasDivider() {
		return true;
	}

	/**
	 * When this returns true, swipe-to-refresh is switched off after a load completes and stays
	 * off on later layout changes.
	 */
	public boolean isDataLoadedOnce() {
		return false;
	}

	/**
	 * When this returns true, a restored page may refresh again, subject to getDataImmediately.
	 */
	protected boolean isRefreshDataOnRestore() {
		return false;
	}

	protected boolean isSwipeAvailable() {
		return true;
	}

	protected ListPageToolbarConfig onConfigFooter() {
		return null;
	}

	protected ListPageToolbarConfig onConfigHeader() {
		return null;
	}

	public PageViewHolder onCreateFooter(LinearLayout container) {
		return null;
	}

	/**
	 * Header
	 */
	public PageViewHolder onCreateHeader(LinearLayout container) {
		return null;
	}

	@Override
	protected void onCreateView(View v) {

		recyclerView.setLayoutManager(getLayoutManager());

		// The holders are created in their containers first, then configHeader and configFooter
		// adjust the layout params of the header and footer areas.
		createFooter(footer);
		createHeader(header);
		configHeader();
		configFooter();

		if(hasDivider()) {
			itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
			recyclerView.addItemDecoration(itemDecoration);
		}

		setOnItemClickListener();

		if(fab != null) fab.setVisibility(showFAB() ? View.VISIBLE : View.GONE);

		adapter = getAdapter();

		adapter.setOnLoadListener(new OnLoadListener() {

			@Override
			public void onLoad() {
				// When a load is empty the decoration is removed, and it is not added back in this
				// view.
				if(adapter.isEmpty() && itemDecoration != null)
					recyclerView.removeItemDecoration(itemDecoration);
				onDataReady();

				// A CountDownTimer whose interval equals its total length fires onFinish once
				// after the delay. For example, the default 500 keeps the spinner visible for half
				// a second after the data arrives.
				if(getDelayHideLoading() > 0) new CountDownTimer(getDelayHideLoading(), getDelayHideLoading()) {

					@Override
					public void onTick(long millisUntilFinished) {}
					@Override
					public void onFinish() {
						onCompleteRefreshing();
					}
				}.start();

				else onCompleteRefreshing();
			}

		});

		recyclerView.setAdapter(adapter);
		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull by the user first lets the subclass clear its own state in onReset, then
				// resets the adapter.
				onReset();
				adapter.reset();
			}
		});

		// A fresh page loads only if getDataImmediately allows it; a restored page also needs
		// isRefreshDataOnRestore to be true.
		if(!isRestored() || isRefreshDataOnRestore())
			if(getDataImmediately()) refresh();
	}

	/**
	 * When the toolbar has an image, the list loses its coordinator behaviour and the collapsing
	 * toolbar only snaps instead of scrolling away.
	 */
	@Override
	protected final void onToolbarHasImage() {

		((CoordinatorLayout.LayoutParams)swipeLayout.getLayoutParams()).setBehavior(null);

		((AppBarLayout.LayoutParams)headerCollapdingToolbar.getLayoutParams())
				.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
	}

	@Override
	public void refresh() {
		// The work is posted to the view's queue so the spinner and the adapter reset run after
		// the current pass, not inside it.
		swipeLayout.post(new Runnable() {
			@Override
			public void run() {
				swipeLayout.setRefreshing(true);
				adapter.reset();
			}
		});
	}

	public void setOnItemClickListener() {
		RecyclerItemClickListener.OnItemClickListener l = getOnItemClickListener();
		if(l != null)
			recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), l));
	}

	protected boolean showFAB() {
		return false;
	}

    private void configFooter() {
        // Without a config the footer keeps its layout behaviour; hideOnScroll selects a hiding
        // behaviour, and otherwise a fixed one is used.
        ListPageToolbarConfig config = onConfigFooter();
        if(config != null) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) footer.getLayoutParams();

            if(config.hideOnScroll)
                params.setBehavior(new BottomNavigationBehavior());
            else params.setBehavior(new BottomFixBehavior());
        }
    }

	private void configHeader() {

		// The app bar is expanded on every call, even without a config, so the header starts fully
		// shown.
		appbar.setExpanded(true);

		ListPageToolbarConfig config = onConfigHeader();
		if(config != null) {
			AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) headerCollapdingToolbar.getLayoutParams();

			if(config.hideElevation) {

				// From API 25 the elevation is held at 0.1 by a StateListAnimator with one
				// catch-all state (an empty state set matches every state); older versions use
				// setTargetElevation(0).
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1){
					StateListAnimator stateListAnimator = new StateListAnimator();
					ObjectAnimator animator = ObjectAnimator.ofFloat(appbar, "elevation", 0.1f);
					stateListAnimator.addState(new int[]{}, animator);
					appbar.setStateListAnimator(stateListAnimator);
				}
				else appbar.setTargetElevation(0);

			}

			Diagnostics.i(this, "configHeader w/hideElevation = " + config.hideElevation);

			// With hideOnScroll the bar scrolls away with the content and comes back on any upward
			// scroll; otherwise it only snaps.
			if(config.hideOnScroll)
				params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
					      | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
			else
				params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
		}
	}

	private void onCompleteRefreshing() {

        swipeLayout.setRefreshing(false);
        // After each load the swipe gesture is enabled or disabled again according to
        // isSwipeAvailable.
        swipeLayout.setEnabled(isSwipeAvailable());


        // The listener disables swiping on every later layout change, so after this load the
        // gesture stays off whatever isSwipeAvailable returns.
        if(isDataLoadedOnce())
            swipeLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    swipeLayout.setEnabled(false);
                }
            });

    }


}
