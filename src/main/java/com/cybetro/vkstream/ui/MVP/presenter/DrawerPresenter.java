/*
 * Maps drawer item ids to actions on the held Activity: restoring or copying the local database
 * through Debugger, opening a feedback email, and opening the market rating page. Import asks for
 * confirmation in a dialog first. Export first obtains storage write permission through Dexter.
 */
package com.cybetro.vkstream.ui.MVP.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import com.cybetro.vkstream.Diagnostics;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.ui.helpers.Debugger;
import com.cybetro.vkstream.ui.pages.dialogs.RateDialog;
import com.cybetro.vkstream.utils.FeedbackEmail;
import com.cybetro.vkstream.utils.Utils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public class DrawerPresenter {
    private final Activity activity;

    public DrawerPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ids 1 to 5 each select one action, for example 3 sends the feedback email; any other id does
     * nothing.
     */
    public void execute(long itemId) {
        if (itemId == 1L) importDatabase();
        else if (itemId == 2L) exportDatabase();
        else if (itemId == 3L) contactUs();
        else if (itemId == 4L) rateGooglePlay();
        else if (itemId == 5L) purchase();
    }


    private void importDatabase() {
        // The restore runs only when the user taps OK; cancel has no listener, so it just
        // dismisses the dialog and nothing changes.
        Utils.getDialog(activity)
                .setMessage(R.string.dialog_load_database)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Debugger.restoreRealm(activity);
                    }
                })
                .show();
    }
    private void exportDatabase() {
        // The copy runs only once WRITE_EXTERNAL_STORAGE is granted. A denial is only logged, so
        // nothing is exported and this code shows the user nothing; a rationale request goes on to
        // ask the user again.
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        Diagnostics.i("onPermissionGranted");
                        Debugger.copyRealm();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Diagnostics.i("onPermissionDenied");
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        Diagnostics.i("onPermissionRationaleShouldBeShown");
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    private void contactUs() {
        // Builds a FeedbackEmail for this activity, addressed to the fixed feedback address, and
        // sends it.
        new FeedbackEmail(activity)
                .setEmail("feedback@app.example")
                .build()
                .send();
    }

    private void purchase() {

    }

    private void rateGooglePlay() {
        RateDialog.openMarket(activity);
    }

    /**
     * Ids below 100 count as predefined, so 5 is predefined and 100 is not. This does not check
     * that execute handles the id: 42 is predefined, yet execute ignores it.
     */
    public boolean isPredefined(long itemId) {
        return itemId < 100L;
    }
}
