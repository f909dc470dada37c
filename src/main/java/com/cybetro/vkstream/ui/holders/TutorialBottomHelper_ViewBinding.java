/*
 * Binds the title and subtitle views of a TutorialBottomHelper and routes their clicks to
 * onTitleClick and onDescriptionClick through debouncing listeners. unbind undoes each step.
 * unbind works once per binding: it clears target at the end, so a second call finds it null and
 * throws.
 */
package com.cybetro.vkstream.ui.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybetro.vkstream.R;

public class TutorialBottomHelper_ViewBinding<T extends TutorialBottomHelper> implements Unbinder {
    protected T target;

    /**
     * These keep the bound views so unbind can detach the click listeners from the same objects.
     */
    private View view2131689641;
    private View view2131689649;

    public TutorialBottomHelper_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when source has no view with this id, and the description string
        // names the field and method that need it in that error.
        view = Utils.findRequiredView(source, R.id.title, "field 'titleView' and method 'onTitleClick'");
        target.titleView = Utils.castView(view, R.id.title, "field 'titleView'", TextView.class);
        view2131689641 = view;
        // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a
        // fast double tap calls onTitleClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle' and method 'onDescriptionClick'");
        target.subtitle = Utils.castView(view, R.id.subtitle, "field 'subtitle'", TextView.class);
        view2131689649 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDescriptionClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind is refused, because the first one ends by clearing target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleView = null;
        target.subtitle = null;

        // The listeners are removed so the views no longer hold anonymous objects that reference
        // target.
        view2131689641.setOnClickListener(null);
        view2131689641 = null;
        view2131689649.setOnClickListener(null);
        view2131689649 = null;

        this.target = null;
    }
}
