/*
 * Wires an EventPage's view fields to the views in its inflated layout, and sends clicks on one
 * view to the page's onLinkClick. The constructor does all lookups at bind time. unbind later
 * clears those fields and the listener, and it can run only once.
 */
package com.cybetro.vkstream.ui.pages;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EventPage_ViewBinding<T extends EventPage> implements Unbinder {
  protected T target;

  /**
   * Holds the view with the click listener so unbind can detach it.
   */
  private View view2131689749;

  public EventPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view is of another
    // type, so the layout must contain every one of these ids.
    target.textView = Utils.findRequiredViewAsType(source, 2131689668, "field 'textView'", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, 2131689748, "field 'avatarView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, 2131689682, "field 'nameView'", TextView.class);
    target.tagsView = Utils.findRequiredViewAsType(source, 2131689755, "field 'tagsView'", TextView.class);
    target.copyTitleView = Utils.findRequiredViewAsType(source, 2131689750, "field 'copyTitleView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, 2131689641, "field 'titleView'", TextView.class);
    target.linkContainer = Utils.findRequiredView(source, 2131689751, "field 'linkContainer'");
    target.linkImageView = Utils.findRequiredViewAsType(source, 2131689753, "field 'linkImageView'", ImageView.class);
    target.linkView = Utils.findRequiredViewAsType(source, 2131689752, "field 'linkView'", TextView.class);
    target.photosContainer = Utils.findRequiredViewAsType(source, 2131689754, "field 'photosContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131689749, "method 'onLinkClick'");
    view2131689749 = view;
    // The debouncing listener collapses rapid repeat clicks into one onLinkClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLinkClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after a failed bind, ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;
    target.avatarView = null;
    target.nameView = null;
    target.tagsView = null;
    target.copyTitleView = null;
    target.titleView = null;
    target.linkContainer = null;
    target.linkImageView = null;
    target.linkView = null;
    target.photosContainer = null;

    // Detaching the listener stops the view's anonymous listener from keeping the target
    // reachable.
    view2131689749.setOnClickListener(null);
    view2131689749 = null;

    this.target = null;
  }
}
