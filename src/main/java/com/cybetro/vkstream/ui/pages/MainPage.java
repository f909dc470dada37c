/*
 * Base fragment for the app's pages. It fixes the lifecycle order and leaves subclasses only hooks
 * to fill in. onCreateView inflates getResourceId, binds the views and calls the subclass hook. It
 * then runs any update that was asked for before the view existed. update builds the tutorial
 * sheet and the toolbar data and then calls onUpdate. While resumed, the fragment is registered
 * with EventBus. On pause it drops its EventBus, toolbar and purchase registrations. Detach runs
 * disable, which hides the bottom sheet and closes the shared Realm.
 */
package com.cybetro.vkstream.ui.pages;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cybetro.vkstream.Preferences;
import com.cybetro.vkstream.billing.MVP.presenter.PurchasePresenter;
import com.cybetro.vkstream.billing.MVP.view.PurchaseCallback;
import com.cybetro.vkstream.data.RealmHelper;
import com.cybetro.vkstream.ui.helpers.ActivityPagerCallback;
import com.cybetro.vkstream.ui.helpers.Backable;
import com.cybetro.vkstream.ui.helpers.BottomSheetHelper;
import com.cybetro.vkstream.ui.helpers.IToolbarCallback;
import com.cybetro.vkstream.ui.helpers.ToolbarManager;
import com.cybetro.vkstream.ui.holders.TutorialBottomHelper;

import org.cryse.widget.persistentsearch.PersistentSearchView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class MainPage extends Fragment implements Backable {
  private View view;
  private boolean isRestored = false;
  private boolean needUpdate = false;
  protected BottomSheetHelper bottomSheetHelper;

  /**
   * Layout inflated once per onCreateView; it must contain every id the subclass binds.
   */
  protected abstract int getResourceId();

  public abstract boolean isSingleInstance();

  protected abstract void onCreateView(View view);

  protected abstract void onUpdate();

  /**
   * Zero, the default, means no menu, because onCreateOptionsMenu inflates only positive ids.
   */
  protected int getMenuResource() {
    return 0;
  }

  /**
   * When non-null, [0] and [1] are passed to TutorialBottomHelper by update, so the array needs at
   * least two entries; null skips the tutorial.
   */
  protected int[] getTutorialData() {
    return null;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    log("onActivityCreated");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The subclass hook must see bound views, so binding comes before it, and isRestored is set
    // only afterwards.
    setHasOptionsMenu(true);
    view = inflater.inflate(getResourceId(), container, false);

    ButterKnife.bind(this, view);
    onCreateView(view);

    isRestored = true;
    // Picks up an update() that arrived before the view existed, for example update called right
    // after the fragment was added.
    if (needUpdate) update();

    return view;
  }

  @Override
  public final void onDetach() {
    super.onDetach();
    // Final so every subclass gets disable's cleanup; subclasses extend it through onDisable
    // instead.
    disable();
  }

  @Override
  public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    if (getMenuResource()>0) {
      inflater.inflate(getMenuResource(), menu);

      onCreateMenu(menu);
    }
  }

  protected void onCreateMenu(Menu menu){}

  @SuppressWarnings("unused")
  @Subscribe
  public final void fakeSubscriber(Object event){}

  @Override
  public void onResume() {
    super.onResume();

    EventBus.getDefault().register(this);
  }

  @Override
  public void onPause() {
    super.onPause();

    // Mirror of the registrations made elsewhere; removal happens here on every pause.
    if (this instanceof IToolbarCallback)
      ToolbarManager.instance().remove((IToolbarCallback) this);

    if (this instanceof PurchaseCallback)
      PurchasePresenter.instance().removeCallback((PurchaseCallback) this);

    EventBus.getDefault().unregister(this);
  }

  /**
   * Returns the view kept from the last onCreateView, which is null before the first one.
   */
  public View getView() {
    return view;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home goes back through the activity, then the item still falls through to the framework
    // handler.
    if (item.getItemId()==android.R.id.home) {
      getActivity().onBackPressed();
    }

    return super.onOptionsItemSelected(item);
  }

  public boolean isRestored() {
    return isRestored;
  }

  public void refresh() {}

  /**
   * The data carries this fragment's tag. The subclass fills it in. A non-empty headerImageUrl
   * triggers onToolbarHasImage before ToolbarManager receives it.
   */
  private void updateToolbar(){
    ToolbarManager.Data data = new ToolbarManager.Data(getTag());
    onUpdateToolbar(data);

    if (!TextUtils.isEmpty(data.headerImageUrl))
      onToolbarHasImage();

    ToolbarManager.instance().update(data);
  }

  protected  void onUpdateToolbar(ToolbarManager.Data data) {}
  protected void onToolbarHasImage(){}

  public final void update(){
    log("update");

    // A missing or finishing activity makes update a no-op, because the tutorial and toolbar steps
    // need it.
    if (getActivity()==null || getActivity().isFinishing()) return;

    // view is not created yet, the update runs from onCreateView
    if (!isRestored()) {
      needUpdate = true;
      return;
    }

    // The tutorial is built only when the page supplies data and Preferences allows it for this
    // page; the resulting helper also becomes the sheet that back presses and disable hide.
    if (getTutorialData()!=null && Preferences.showTutorial(this)) {
      bottomSheetHelper = new TutorialBottomHelper(getActivityPagerCallback().getBottomSheetContainer()
          , getTutorialData()[0]
          , getTutorialData()[1])
          .build();
    }

    updateToolbar();

    onUpdate();
  }

  private void log(String text){
  }

  /**
   * A visible search view takes priority over a visible bottom sheet; true tells the caller the
   * press was consumed, false lets normal back navigation run.
   */
  public boolean onBackPressed() {
    boolean isBackHandled = false;

    PersistentSearchView mSearchView = getActivityPagerCallback().getToolbarSearchView();
    if (mSearchView!=null && mSearchView.isShown()) {
      mSearchView.closeSearch();
      isBackHandled = true;
    } else if (bottomSheetHelper!=null && bottomSheetHelper.isShown()) {
      bottomSheetHelper.hide();
      isBackHandled = true;
    }

    return isBackHandled;
  }
  public boolean skipBackStack(){return false;}

  protected void onDisable(){}
  protected final ActivityPagerCallback getActivityPagerCallback(){return (ActivityPagerCallback) getActivity();}

  public final void disable(){
    if (bottomSheetHelper!=null) bottomSheetHelper.hide();
    // Closes the shared Realm on every disable, so objects read from it must be copied out if a
    // page needs them later.
    RealmHelper.get().close();

    if (this instanceof PurchaseCallback)
      PurchasePresenter.instance().removeCallback((PurchaseCallback) this);

    onDisable();
  }
}
