/*
 * Base class for the app's framed dialogs, which places each subclass's content layout inside a
 * shared frame with a title, up to three buttons and a container. onCreate builds a Config and
 * lets the subclass fill it through configure. onCreateDialog, onCreateView, onActivityCreated and
 * onStart then read that Config to set cancelability, the title, button labels and orientation,
 * background, dimming, window size and animation. Every later step reads config, so configure has
 * to run in onCreate before the dialog or its view is built.
 */
package com.cybetro.vkstream.ui.pages.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybetro.vkstream.App;
import com.cybetro.vkstream.R;

public abstract class AbsDialogFragment extends DialogFragment {
    protected abstract int getResourceId();
    protected abstract void configure(Config config);
    protected abstract void onCreateView(View view);


    @BindView(R.id.negativeButton) Button negativeButton;
    @BindView(R.id.neutralButton) Button neutralButton;
    @BindView(R.id.positiveButton) Button positiveButton;
    @BindView(R.id.title) TextView titleView;
    @BindView(R.id.buttons) LinearLayout buttonsContainer;
    @BindView(R.id.dialogContainer) View dialogContainer;
    /**
     * Created in onCreate and read by each later callback.
     */
    private Config config;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.config = new Config();
        configure(config);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Uses whatever configure left in isCancelable; with the boolean default of false, back
        // presses and outside touches do not cancel the dialog.
        dialog.setCancelable(config.isCancelable);


        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shared frame is inflated first, then the subclass layout is inflated with no parent
        // and appended to the frame's container LinearLayout.
        View root = inflater.inflate(R.layout.fragment_alert_dialog, container);
        View content = LayoutInflater.from(getActivity()).inflate(getResourceId(), null);

        LinearLayout layout = (LinearLayout) root.findViewById(R.id.container);
        layout.addView(content);

        // Binding happens on root after the content has been added, so ids from both the frame and
        // the subclass layout resolve, including subclass fields such as
        // ReleaseNotesDialog.textView.
        ButterKnife.bind(this, root);
        // An empty or null title hides the title view entirely, instead of leaving a blank line.
        boolean hasTitle = !TextUtils.isEmpty(config.title);
        titleView.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        if (hasTitle) titleView.setText(config.title);

        buttonsContainer.setOrientation(config.isVerticalButtons ?
                LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        
        // A button whose label is empty or null is set to GONE, so the dialog shows only the
        // buttons that configure gave a label.
        setButton(negativeButton, config.negativeTitle);
        setButton(neutralButton, config.neutralTitle);
        setButton(positiveButton, config.positiveTitle);

        // Window styling is applied before the subclass hook runs, and that hook receives the
        // content view rather than the frame.
        updateDialogUI();
        onCreateView(content);

        return root;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getDialog() is null when the fragment is not shown as a dialog, and then there is no
        // window to size.
        if (getDialog() == null) return;

        Window window = getDialog().getWindow();

        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        // A non-zero width or height is a fraction of the display size. For example, width 0.9 on
        // a display 1080 pixels wide gives (int)(1080 * 0.9) = 972 pixels. Zero means wrap
        // content.
        int width = config.width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : (int)( size.x * config.width);
        int height = config.height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : (int)( size.y * config.height);
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    private void setButton(Button button, String title){
        if (!TextUtils.isEmpty(title)) button.setText(title);
        else button.setVisibility(View.GONE);
    }

    private void updateDialogUI(){
        // Called from onCreateView, which runs after onCreateDialog when the fragment is shown as
        // a dialog, so getDialog() returns the dialog's owner here.
        if (config.isTransparent)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // bgColor is a nullable Integer so that null can mean "keep the layout's background",
        // separate from a colour value of 0.
        if (config.bgColor != null) dialogContainer.setBackgroundColor(config.bgColor);

        // dimBehind starts false, so the dim flag is cleared unless configure turned it on.
        if (!config.dimBehind) getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }


    // region >>>>>>>>  user actions


    @OnClick(R.id.negativeButton) public void onNegativeClick() { dismiss(); }
    /**
     * Like the negative handler, these only dismiss; a subclass can override one and call super to
     * keep the dismissal.
     */
    @OnClick(R.id.neutralButton) public void onNeutralClick() { dismiss(); }
    @OnClick(R.id.positiveButton) public void onPositiveClick() { dismiss(); }


    @Override
    public void onStart() {
        super.onStart();

        // animation 1 selects the slide_right_animation style. Any other non-zero value leaves the
        // local at 0, so nothing is applied and the window keeps its default animation.
        if (getDialog() != null && config.animation != 0) {
            int animation = 0;
            if (config.animation == 1) {//slide right
                animation = R.style.slide_right_animation;
            }

            if (animation > 0) getDialog().getWindow().setWindowAnimations(animation);
        }
    }



    /**
     * Collects the options that the dialog callbacks read. The setters return this so that calls
     * can be chained, as in configure.
     */
    public static class Config {
        private boolean isTransparent, dimBehind, isCancelable;
        private float width, height;
        private String title, negativeTitle, neutralTitle, positiveTitle;
        private boolean isVerticalButtons;
        private Integer bgColor;

        /**
         * 0 - default
         * 1 - slide right
         */
        private int animation;

        private String getString(int resource){
            // A resource id of 0 or below maps to null, which setButton treats as no label, so
            // that button is hidden.
            return resource > 0 ? App.getApplication().getString(resource) : null;
        }

        public Config setTitle(String title) {
            this.title = title;
            return this;
        }

        public Config setPositiveTitle(@StringRes int resource) {
            positiveTitle = getString(resource);
            return this;
        }

    }
}
