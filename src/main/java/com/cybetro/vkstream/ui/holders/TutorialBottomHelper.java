/*
 * Shows a collapsible bottom sheet with a title and a description taken from string resources.
 * Tapping the title toggles the sheet between expanded and hidden, and tapping the description
 * hides it. The constructor fills in both texts as soon as the fields are set, and onBuild leaves
 * the sheet collapsed with an 80 dp setting.
 */
package com.cybetro.vkstream.ui.holders;

import android.support.design.widget.BottomSheetBehavior;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cybetro.vkstream.R;
import com.cybetro.vkstream.ui.helpers.BottomSheetHelper;

public class TutorialBottomHelper extends BottomSheetHelper {

    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.subtitle)
    TextView subtitle;

    private final int title;
    private final int description;

    public TutorialBottomHelper(LinearLayout container, int title, int description) {
        super(container, R.layout.view_tutorial);
        this.title = title;
        this.description = description;

        // This runs after title and description are assigned, because it reads them, and the bound
        // views must already exist at this point.
        onCreate();
    }

    @OnClick(R.id.title)
    public void onTitleClick(){
        // An expanded sheet is hidden; any other state (collapsed, hidden, settling) leads to
        // expand().
        if (BottomSheetBehavior.STATE_EXPANDED == bottomSheetBehavior.getState())
            hide();
        else expand();
    }

    @OnClick(R.id.subtitle)
    public void onDescriptionClick(){
        hide();
    }


    @Override
    public void decorateView(LinearLayout view) {

    }

    @Override
    protected void onBuild() {
        // The 80 dp value is set before collapse() so that the collapsed state uses it.
        setPickHeightDP(80);
        collapse();
    }

    private void onCreate(){
        titleView.setText(title);
        subtitle.setText(description);
    }
}
