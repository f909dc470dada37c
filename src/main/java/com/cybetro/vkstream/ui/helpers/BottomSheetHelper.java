/*
 * Base for bottom sheets that live in a shared container. The constructor replaces the container's
 * content with the given layout, binds the subclass's annotated fields to it, and sets auto peek
 * height and hideable before calling decorateView. Callers then chain setters and build(),
 * followed by expand(), collapse() or hide(). expand and collapse also start the optional
 * auto-hide timer.
 */
package com.cybetro.vkstream.ui.helpers;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import java.util.concurrent.TimeUnit;

public abstract class BottomSheetHelper {
    protected final Context context;
    protected final LinearLayout container;
    private final LinearLayout contentView;
    protected final BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    /**
     * Number of seconds before auto-hide; 0 or less disables it.
     */
    private long autoHide = 0;

    public BottomSheetHelper(LinearLayout bottomSheetContainer, int bottomSheetLayout) {
        container = bottomSheetContainer;
        context = bottomSheetContainer.getContext();
        bottomSheetContainer.removeAllViews();
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer);
        contentView = (LinearLayout) LayoutInflater.from(bottomSheetContainer.getContext()).inflate(bottomSheetLayout, bottomSheetContainer, false);
        bottomSheetContainer.addView(contentView);
        // Binding runs inside this constructor, before subclass field initializers, so a bound
        // subclass field given an initializer would be overwritten after binding. Fields the
        // subclass assigns in its own constructor are still unset during decorateView.
        ButterKnife.bind(this, contentView);

        setPickHeightAuto();
        setHideable(true);
        decorateView(contentView);
    }

    public abstract void decorateView(LinearLayout contentView);

    /**
     * Hook that build() runs before returning this.
     */
    protected void onBuild() {

    }

    public final BottomSheetHelper build() {
        onBuild();
        return this;
    }

    public BottomSheetHelper expand() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        autoHide();
        return this;
    }

    public BottomSheetHelper collapse() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        autoHide();
        return this;
    }

    public BottomSheetHelper hide() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        return this;
    }

    /**
     * Collapsed, dragging and settling all count as shown; only the hidden state does not.
     */
    public boolean isShown(){
        int state  = bottomSheetBehavior.getState();
        return state!= BottomSheetBehavior.STATE_HIDDEN;
    }

    public BottomSheetHelper setHideable(boolean hideable) {
        bottomSheetBehavior.setHideable(hideable);
        return this;
    }

    /**
     * The value is in dp and is converted to pixels with ScreenUtils.dpToPx.
     */
    public BottomSheetHelper setPickHeightDP(int pickHeight) {
        bottomSheetBehavior.setPeekHeight(ScreenUtils.dpToPx(pickHeight));
        return this;
    }

    public BottomSheetHelper setPickHeightAuto() {
        bottomSheetBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
        return this;
    }

    public BottomSheetHelper setAutoHide(long seconds) {
        autoHide = seconds;
        return this;
    }

    /**
     * Each call schedules another hide on a Handler bound to the calling thread's looper, and
     * earlier ones are not cancelled. With setAutoHide(3), expand() hides the sheet 3000 ms later,
     * even if it was reopened in between.
     */
    public void autoHide(){
        if (autoHide>0){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            }, TimeUnit.SECONDS.toMillis(autoHide));
        }
    }
}
