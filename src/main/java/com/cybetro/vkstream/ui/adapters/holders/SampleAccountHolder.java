/*
 * Account row whose delete icon shows, on each tap, either an inline bottom sheet titled with the
 * row's text or a bottom sheet dialog, picked at random. Both paths go through the host's
 * ActivityPagerCallback. Its update hooks leave the bound views unchanged.
 */
package com.cybetro.vkstream.ui.adapters.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.models.db.Account;
import com.cybetro.vkstream.ui.helpers.BottomSheetHelper;
import com.cybetro.vkstream.ui.pages.bottom_sheets_dialogs.SampleBottomSheetDialog;

import java.util.Random;

public class SampleAccountHolder extends BaseHolder<Account> {

    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;

    protected SampleAccountHolder(View itemView) {
        super(itemView);
    }

    @OnClick(R.id.ivDelete)
    public void onCloseClick(View view) {
        // The name is read from the sibling textView under the tapped icon's parent, not from the
        // bound field.
        View parent = (View) view.getParent();
        TextView name = (TextView) parent.findViewById(R.id.textView);
        String value = name.getText().toString();

        // A new Random on each tap gives roughly even odds for each path.
        if (new Random().nextBoolean())
            showBottomSheet(value);
        else
            showBottomSheetDialog();
    }

    private void showBottomSheet(final String text) {
        LinearLayout container = getActivityPagerCallback().getBottomSheetContainer();

        // The anonymous subclass fills tvTitle with the captured text when the helper decorates
        // its layout, which is why the parameter is final.
        BottomSheetHelper bottomSheetHelper = new BottomSheetHelper(container, 2130968610) {
            @Override
            public void decorateView(LinearLayout linearLayout) {
                ((TextView)linearLayout.findViewById(R.id.tvTitle)).setText(text);
            }
        };
        bottomSheetHelper
                .setPickHeightDP(80)
                .setAutoHide(5)
                .collapse();
    }

    private void showBottomSheetDialog(){
        getActivityPagerCallback().showBottomSheetDialog(new SampleBottomSheetDialog());
    }

    @Override
    protected void onUpdateView(Account object) {

    }

    @Override
    protected void onUpdateEmptyObjectView() {

    }
}
