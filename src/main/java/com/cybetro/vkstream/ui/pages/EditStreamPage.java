/*
 * Edits the rule list of one stored stream. The page loads the stream by the guid in its
 * arguments, works on a detached copy, and shows its rules as chips; rules are added through a
 * creation sheet and removed through a delete sheet. Saving replaces the stream's rules with the
 * adapter's items, marks the stream ready, stores it and leaves the page, or shows a snackbar when
 * there are no rules. A tutorial sheet appears when the preferences allow it.
 */
package com.cybetro.vkstream.ui.pages;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.cybetro.vkstream.Preferences;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.RealmHelper;
import com.cybetro.vkstream.data.models.db.Rule;
import com.cybetro.vkstream.data.models.db.Stream;
import com.cybetro.vkstream.ui.MVP.view.ICreateRuleListener;
import com.cybetro.vkstream.ui.MVP.view.ICreateStreamView;
import com.cybetro.vkstream.ui.MVP.view.IRuleActionsView;
import com.cybetro.vkstream.ui.adapters.RuleAdapter;
import com.cybetro.vkstream.ui.helpers.SnackbarHelper;
import com.cybetro.vkstream.ui.helpers.ToolbarManager;
import com.cybetro.vkstream.ui.holders.CreateRuleBottomSheet;
import com.cybetro.vkstream.ui.holders.CreateStreamFooter;
import com.cybetro.vkstream.ui.holders.DeleteRuleBottomSheet;
import com.cybetro.vkstream.ui.holders.PageViewHolder;
import com.cybetro.vkstream.ui.holders.TutorialBottomHelper;

import java.util.List;

public class EditStreamPage extends AbsListPage<RuleAdapter> implements
		ICreateRuleListener, ICreateStreamView,IRuleActionsView {

	/**
	 * This is a detached copy of the edited stream. onUpdate, onUpdateToolbar and onStartSaving
	 * use it without a null check.
	 */
	private Stream stream;

	private void createItem() {
		// The field is reassigned, so only the newest sheet is referenced here. It opens expanded
		// with the 80 dp setting.
		bottomSheetHelper = new CreateRuleBottomSheet(getActivityPagerCallback().getBottomSheetContainer(), this)
				.setPickHeightDP(80)
				.expand();
	}

	public static MainPage instance(Stream stream){
		Bundle args = new Bundle();
		// Only the guid goes into the arguments; onCreate looks the stream up again by it.
		args.putString("ARG_STREAM", stream.realmGet$guid());
		EditStreamPage page = new EditStreamPage();
		page.setArguments(args);
		return page;
	}

	@Override
	public RuleAdapter createAdapter() {
		return new RuleAdapter(getActivity(), this);
	}

	@Override
	public boolean getDataImmediately() {
		// Returning false means AbsListPage does not call refresh when the view is created.
		return false;
	}

	@Override
	public RecyclerView.LayoutManager getLayoutManager() {
		ChipsLayoutManager layoutManager = ChipsLayoutManager.newBuilder(getActivity())
				//set vertical gravity for all items in a row
				.setChildGravity(Gravity.TOP)
				//whether RecyclerView can scroll
				.setScrollingEnabled(true)
				//set gravity resolver where you can determine gravity for item in position
				.setGravityResolver(new IChildGravityResolver() {
					@Override
					public int getItemGravity (int position) {
						return Gravity.CENTER;
					}
				})
				//set row strategy
				.setRowStrategy(5)
				.build();

		return layoutManager;
	}

	@Override
	protected int getMenuResource() {
		return R.menu.menu_create_stream;
	}

	@Override
	public boolean isSingleInstance() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The query returns a live database object; copyFromRealm detaches it so that
		// onStartSaving can change its rule list without a database transaction.
		stream = RealmHelper.get().where(Stream.class)
				.equalTo("guid", getArguments().getString("ARG_STREAM")).findFirst();
		if (stream != null) stream = RealmHelper.get().copyFromRealm(stream);
	}

	@Override
	public PageViewHolder onCreateFooter(LinearLayout container) {
		return new CreateStreamFooter(container, this);
	}

    @Override
    protected void onCreateView(View v) {
        super.onCreateView(v);

		// The tutorial sheet is built only when Preferences.showTutorial returns true for this
		// page, and it then takes over the bottomSheetHelper field.
		if(Preferences.showTutorial(this))
			bottomSheetHelper = new TutorialBottomHelper( getActivityPagerCallback().getBottomSheetContainer(),
					R.string.tut_create_post_tilte, R.string.tut_create_stream_description)
				.build();
    }

	@Override
	public void onDataReady() {

	}

	@Override
	public void onDeleteRequestedRule(Rule rule) {
		// Each delete request opens a new sheet for that rule, with automatic height and already
		// expanded.
		bottomSheetHelper = new DeleteRuleBottomSheet(getActivityPagerCallback().getBottomSheetContainer()
							, rule, this)
				.setPickHeightAuto().expand();
	}

	@Override
	public void onDeleted(Rule rule) {
		// This removes the rule from the adapter only; the stream's list changes when
		// onStartSaving runs.
		getAdapter().remove(rule);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// super.onOptionsItemSelected still runs for every item, including the add action.
		if (item.getItemId() == R.id.action_rule_add) createItem();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onReset() {

	}

	@Override
	public void onRuleReady(String type, String query) {
		Rule item = new Rule(type, query);
		// contains relies on Rule.equals. A rule equal to an existing item only produces the toast
		// and is neither saved nor added.
		if (getAdapter().getItems().contains(item)) {
			Toast.makeText(getActivity(), R.string.err_items_must_be_unique, Toast.LENGTH_SHORT).show();
		} else {
			item.save();
			// The rule is appended at the end: with 3 items it is inserted at position 3.
			getAdapter().addItem(getAdapter().getItems().size(), item);
		}
	}

	@Override
	public void onStartSaving() {
		List<Rule> items = getAdapter().getItems();
		if(items.size() ==0) SnackbarHelper.get(getActivityPagerCallback().getCoordinatorLayout()
												, R.string.err_rules_empty).show();
		else {
			// The list is cleared and refilled, so the stream ends up with the adapter's items in
			// the adapter's order, including any removals.
			stream.realmGet$rules().clear();
			for(Rule item : items) stream.realmGet$rules().add(item);
			stream.realmSet$isReady(true);
			stream.save();
			// The page is left only when saving succeeds; with an empty list the user stays here.
			getActivity().onBackPressed();
		}
	}

	@Override
	protected void onUpdate() {
		// The adapter is filled from the rules of the copy loaded in onCreate.
		getAdapter().update(stream.realmGet$rules());
	}

	@Override
	protected void onUpdateToolbar(ToolbarManager.Data data) {
		data.setTitle(R.string.main_title_edit_feed)
				.setSubTitle(stream.realmGet$name())
				.setShowHome(true);
	}

}
