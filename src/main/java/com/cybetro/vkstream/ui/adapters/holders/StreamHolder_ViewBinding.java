/*
 * Binding for StreamHolder: fills nameView, rulesView and imageView, and wires three debounced
 * click targets (the whole layout, ivDelete and ivEdit) to onClick, onDelete and onEdit. On unbind
 * it clears the fields and listeners.
 */
package com.cybetro.vkstream.ui.adapters.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class StreamHolder_ViewBinding<T extends StreamHolder> implements Unbinder {
  protected T target;

  /**
   * There is one field per click target, each kept only so that unbind can detach its listener.
   */
  private View view2131689680;

  private View view2131689685;

  private View view2131689684;

  public StreamHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.nameView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'nameView'", TextView.class);
    target.rulesView = Utils.findRequiredViewAsType(source, R.id.rulesView, "field 'rulesView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imagaView, "field 'imageView'", ImageView.class);
    // The reused local view holds each target in turn before that target is stored in its own
    // field.
    view = Utils.findRequiredView(source, R.id.layout, "method 'onClick'");
    view2131689680 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete, "method 'onDelete'");
    view2131689685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEdit, "method 'onEdit'");
    view2131689684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameView = null;
    target.rulesView = null;
    target.imageView = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into this holder.
    view2131689680.setOnClickListener(null);
    view2131689680 = null;
    view2131689685.setOnClickListener(null);
    view2131689685 = null;
    view2131689684.setOnClickListener(null);
    view2131689684 = null;

    this.target = null;
  }
}
