/*
 * Plays a live stream of posts one page at a time. onCreate loads the Stream by guid, and
 * onCreateView starts the presenter's connection steps. Those steps report back through the server
 * and view callbacks, each showing a progress step in the bottom sheet. onStreamReady opens a
 * WebSocket whose messages arrive in onMessage. Post and share events are appended to the pager's
 * adapter. A countdown timer then advances one page at a time, following new posts only while the
 * user is on the last one. Back and disable cancel the presenter, socket and timer.
 */
package com.cybetro.vkstream.ui.pages;

import android.app.Fragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cybetro.vkstream.Diagnostics;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.RealmHelper;
import com.cybetro.vkstream.data.models.StreamEvent;
import com.cybetro.vkstream.data.models.db.Setting;
import com.cybetro.vkstream.data.models.db.Stream;
import com.cybetro.vkstream.rest.VkAPIService;
import com.cybetro.vkstream.rest.VkStreamingListener;
import com.cybetro.vkstream.ui.MVP.presenter.StreamPresenter;
import com.cybetro.vkstream.ui.MVP.view.IStreamServerView;
import com.cybetro.vkstream.ui.MVP.view.IStreamView;
import com.cybetro.vkstream.ui.helpers.ToolbarManager;
import com.cybetro.vkstream.ui.holders.StreamProgressBottomSheet;
import com.cybetro.vkstream.ui.pages.adapters.PostsAdapter;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

public class StreamPage extends MainPage implements VkStreamingListener.Listener, IStreamServerView, IStreamView {

  private WebSocket webSocket;
  private PostsAdapter adapter;

  @BindView(R.id.loading) View loading;

  @BindView(R.id.container) View container;
  /**
   * Has no binding annotation, so it stays null unless set elsewhere, and onCreateView checks for
   * that.
   */
  ImageView loadingImageView;
  @BindView(R.id.loadingText) TextView loadingTextView;
  @BindView(R.id.progress) ProgressBar progressBar;
  @BindView(R.id.pager) ViewPager viewPager;
  /**
   * Seconds each post stays on screen, read once when the fragment is constructed.
   */
  private final int DISPLAY_DELAY = Setting.getInt(2, 5);
  private CountDownTimer timer;

  private StreamPresenter presenter;

  private Stream stream;

  /* handlers */
  private void displayPost(final int position, final boolean force){
    // check current page before changing page [next, prev]
    if (viewPager.getCurrentItem() != adapter.getCount() -1 && !force) return;
    // Past the end means the timer ran off the last post; nothing moves until onMessage appends
    // another.
    if (position > adapter.getCount() -1) return; // it's end

    // 1. change page
    viewPager.setCurrentItem(position);

    // 2. start timer
    if (position==0) viewPager.post(new Runnable() {
      @Override
      public void run() {
        // Page 0 is normally already current, so setCurrentItem fires no onPageSelected; the timer
        // for it is started here, posted to run after the page change.
        startTimer(position);
      }
    });
  }

  private void startTimer(final int position){
    // Only one timer may run, since each would advance the pager on its own.
    if (timer!=null) timer.cancel();
    timer = null;

    // Counts 100 ms ticks: with DISPLAY_DELAY 5 this is 50, so the bar starts full at 50.
    final int progressMax = DISPLAY_DELAY *1000/100;

    progressBar.setMax(DISPLAY_DELAY);
    progressBar.setVisibility(View.VISIBLE);
    progressBar.setMax(progressMax);
    progressBar.setProgress(progressMax);

    // Runs one second longer than the bar: with DISPLAY_DELAY 5 the bar empties after about 5 s,
    // and the next post is forced at 6 s.
    timer = new CountDownTimer((DISPLAY_DELAY +1)*1000, 100) {
      @Override
      public void onFinish() {
        progressBar.setVisibility(View.INVISIBLE);
        // Forced, so it moves even when the user is not on the last page; at the end displayPost
        // returns without moving.
        displayPost(position +1, true);
      }

      @Override
      public void onTick(long millisUntilFinished) {
        // Lowers the bar by one per tick; ProgressBar keeps the value from going below zero.
        int progress = progressBar.getProgress() -1;
        progressBar.setProgress(progress);
      }
    };
    timer.start();
  }
  /* end handlers */

  /* server callbacks */
  @Override
  public void onMessage(String message) {
    // The first message of any kind swaps the loading view for the content.
    if (loading.getVisibility()==View.VISIBLE)
    {
      loading.setVisibility(View.GONE);
      container.setVisibility(View.VISIBLE);
    }

    try{
      // Malformed JSON, or any other exception, is logged and the message is dropped without
      // stopping later messages.
      StreamEvent event = new Gson().fromJson(message, StreamEvent.class);
      if (event.event!=null && (event.event.isPost() || event.event.isShare())) {
        // decided before the add: a new post is shown only to a user who was on the last post
        boolean onLastPost = viewPager.getCurrentItem() == adapter.getCount() - 1;
        adapter.add(event);
        // With onLastPost false the page stays put, and the new post just waits at the end.
        displayPost(adapter.getCount() - 1, onLastPost);
      }
    } catch (Exception e) {
      Diagnostics.e(e.getMessage());
      e.printStackTrace();
    }
  }
  /* end server callbacks */

  /* stream rules callbacks */
  @Override
  public void onRulesReady() {
    ((StreamProgressBottomSheet)bottomSheetHelper).display(2131231847);
    // The rules come from the copied Stream loaded in onCreate.
    presenter.saveRemoteRules(stream.rules);
  }
  /* end stream rules callbacks */

  /* stream view callbacks */
  @Override
  public void onStreamReady() {
    getActivityPagerCallback().expandCollapseToolbar(true);

    // The client is used only for this socket, so its dispatcher executor is shut down right after
    // the socket is requested.
    String url = VkAPIService.Factory.getServerUrl();
    OkHttpClient client = new OkHttpClient();

    webSocket = client.newWebSocket(
        new Request.Builder().url(url).build(),
        new VkStreamingListener(getActivity(), this));

    client.dispatcher().executorService().shutdown();
  }

  public static StreamPage instance(Stream stream) {
    Bundle args = new Bundle();
    // Only the guid travels in the arguments; onCreate looks the Stream up again from Realm.
    args.putString("ARG_STREAM", stream.guid);

    StreamPage fragment = new StreamPage();
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public boolean isSingleInstance() {
    return false;
  }
  /* end stream view callbacks */

  /* stream server callbacks */
  @Override
  public void onServerConnected() {
    ((StreamProgressBottomSheet)bottomSheetHelper).display(2131231871);

    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        loadingTextView.setText(2131231817);
        loadingTextView.setVisibility(View.VISIBLE);
        bottomSheetHelper.hide();
      }
    }, 2000);
  }

  @Override
  public void onSavingRemoteRules() {

  }

  @Override
  public void onServerSaved(boolean error) {
    ((StreamProgressBottomSheet)bottomSheetHelper).display(2131231850);
    presenter.prepareConnection();
  }
  /* stream server callbacks */

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // copyFromRealm gives an unmanaged copy, which stays usable after disable closes the shared
    // Realm.
    stream = RealmHelper.get().where(Stream.class).equalTo("guid", getArguments().getString("ARG_STREAM")).findFirst();
    if (stream!=null)
      stream = RealmHelper.get().copyFromRealm(stream);

    // The presenter gets this page both as its stream view and as its server view.
    presenter = new StreamPresenter(this)
        .setServerView(this);
  }

  @Override
  protected int getResourceId() {
    return 2130968691;
  }


  @Override
  protected void onCreateView(View view) {

    if (loadingImageView!=null)
      Glide
        .with(getActivity())
        .load(2130837649)
        .asGif()
        .into(loadingImageView);

    adapter = new PostsAdapter(getChildFragmentManager());
    viewPager.setAdapter(adapter);
    // Keeps three pages on each side of the current one alive in the pager.
    viewPager.setOffscreenPageLimit(3);
    viewPager.setClipToPadding(false);
    // Every page change restarts the countdown for the newly selected post, whether it came from a
    // swipe, a button or the timer.
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(final int position) {
        startTimer(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    // Replaces any tutorial sheet from MainPage, so later casts to StreamProgressBottomSheet rely
    // on this assignment.
    bottomSheetHelper = new StreamProgressBottomSheet(getActivityPagerCallback().getBottomSheetContainer());
    ((StreamProgressBottomSheet)bottomSheetHelper).display(2131231838);

    // onServerSaved calls prepareConnection again after the server step.
    presenter.prepareConnection();
  }

  /**
   * Shows the post one before the current one. Does nothing on the first.
   */
  @OnClick(R.id.prev) public void onPrevClick() {
    // Negative means the current page is the first one.
    int position = viewPager.getCurrentItem() -1;

    if (position<0) return;
    displayPost(position, true);
  }

  /**
   * Shows the post one after the current one. Does nothing when already on the last.
   */
  @OnClick(R.id.next) public void onNextClick() {
    int position = viewPager.getCurrentItem() +1;
    final int lastPage = adapter.getCount() -1;

    if (position>lastPage) return;
    displayPost(position, true);
  }

  @OnClick(R.id.pause) public void onPauseClick() {
    // Pausing only stops the countdown; the next page change starts a new one.
    if (timer!=null) timer.cancel();
  }

  @OnClick(R.id.save) public void onSaveClick() {
    // Save acts only when the current pager fragment is an EventPage.
    Fragment currentFragment = adapter.getItem(viewPager.getCurrentItem());
    if (!(currentFragment instanceof  EventPage)) return;

    EventPage eventPage = (EventPage) currentFragment;
    eventPage.savePost();
  }

  @Override
  public boolean onBackPressed() {

    // Before the socket opens, back cancels the pending presenter work; afterwards, only onDisable
    // cancels it.
    if (webSocket==null) presenter.cancel();
    if (timer!=null) timer.cancel();

    // Always false, so MainPage's search and sheet handling is skipped and normal back navigation
    // proceeds.
    return false;
  }

  @Override
  protected void onUpdate() {

  }

  @Override
  protected void onUpdateToolbar(ToolbarManager.Data data) {
    // Uses the stream loaded in onCreate for the subtitle.
    data.setTitle(2131231826).setSubTitle(stream.name);
  }

  @Override
  protected void onDisable() {

    // Presenter and socket are null-checked, since disable can run before either exists.
    if (presenter!=null) presenter.cancel();
    if (webSocket!=null) webSocket.cancel();

    // Undoes the toolbar expansion made in onStreamReady.
    getActivityPagerCallback().expandCollapseToolbar(false);
  }
}
