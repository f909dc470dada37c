/*
 * Connects a StreamPage to its inflated layout. The constructor looks up five views by id and
 * stores them in the page's fields, then finds four buttons and gives each a debouncing click
 * listener that calls the page's previous, next, pause or save handler. Each button view is also
 * kept in a field of this binding so that unbind can detach its listener later. unbind undoes the
 * work once, clearing the page's fields and every listener; a second call throws.
 */
package com.cybetro.vkstream.ui.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

/**
 * Holds the page only between construction and unbind; target becomes null once the bindings are
 * cleared, which is how a repeated unbind is detected.
 */
public class StreamPage_ViewBinding<T extends StreamPage> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the prev button; the next three fields do the
   * same for the next, pause and save buttons.
   */
  private View view2131689766;

  private View view2131689769;

  private View view2131689768;

  private View view2131689767;

  @UiThread
  public StreamPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView lookup throws when the id is missing from source, or when the view has
    // the wrong type, and the quoted text names the field in that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loadingTextView = Utils.findRequiredViewAsType(source, R.id.loadingText, "field 'loadingTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.prev, "method 'onPrevClick'");
    view2131689766 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onPrevClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrevClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onNextClick'");
    view2131689769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pause, "method 'onPauseClick'");
    view2131689768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPauseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onSaveClick'");
    view2131689767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.container = null;
    target.loading = null;
    target.loadingTextView = null;
    target.progressBar = null;

    // Listeners are detached before the references are dropped, so the buttons stop holding
    // anonymous listeners that capture the page.
    view2131689766.setOnClickListener(null);
    view2131689766 = null;
    view2131689769.setOnClickListener(null);
    view2131689769 = null;
    view2131689768.setOnClickListener(null);
    view2131689768 = null;
    view2131689767.setOnClickListener(null);
    view2131689767 = null;

    this.target = null;
  }
}
