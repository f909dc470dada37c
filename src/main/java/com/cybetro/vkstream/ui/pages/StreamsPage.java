/*
 * Shows the stored streams through a StreamAdapter, which gets this page as its callback, and
 * drives their creation, editing and deletion. Adding from the menu and editing from the adapter
 * both open a create-stream bottom sheet. When that sheet reports a ready stream, the stream is
 * saved and the pager moves to an EditStreamPage. Deletion goes through a confirmation bottom
 * sheet, and onDeleted removes the stream from the adapter and then deletes it. Only one sheet is
 * kept in bottomSheetHelper at a time, and each new sheet hides and replaces the previous one.
 */
package com.cybetro.vkstream.ui.pages;

import android.Manifest;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.cybetro.vkstream.Diagnostics;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.models.db.Stream;
import com.cybetro.vkstream.ui.MVP.view.ICreateStreamListener;
import com.cybetro.vkstream.ui.MVP.view.IStreamActionsView;
import com.cybetro.vkstream.ui.adapters.StreamAdapter;
import com.cybetro.vkstream.ui.helpers.CreateStreamBottomSheet;
import com.cybetro.vkstream.ui.helpers.Debugger;
import com.cybetro.vkstream.ui.helpers.DeleteStreamBottomSheet;
import com.cybetro.vkstream.ui.helpers.ToolbarManager;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

public class StreamsPage extends AbsListPage<StreamAdapter> implements ICreateStreamListener, IStreamActionsView {

    //region >>>>>>>>>>>> LIFE CYCLE
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateMenu(Menu menu) {
        super.onCreateMenu(menu);
        // The copy-database item stays hidden unless Diagnostics.DEBUG is true.
        menu.findItem(R.id.action_copy_database).setVisible(Diagnostics.DEBUG);
    }
    //endregion

    @Override
    protected int[] getTutorialData() {
        // Two string resources used as this page's tutorial text.
        return new int[]{
                R.string.streamListDesc1,
                R.string.streamListDesc2
        };
    }


    @Override
    public boolean isSingleInstance() {
        return true;
    }

    @Override
    public boolean getDataImmediately() {
        return true;
    }

    @Override
    protected int getMenuResource() {
        return R.menu.menu_streams;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add){
            // A new, empty Stream goes through the same form that editing uses, so creating and
            // editing share one path.
            showStreamForm(new Stream());
        } else if (item.getItemId() == R.id.action_settings){
            getActivityPagerCallback().onPage(new SettingsPage());
        } else if (item.getItemId() == R.id.action_copy_database){
            // Copying the database needs permission to write to external storage, so Dexter checks
            // or requests it first, and Debugger.copyRealm runs only from onPermissionGranted. A
            // denial does nothing here, because only onPermissionGranted is overridden.
            Dexter.withActivity(getActivity())
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new BasePermissionListener() {
                        @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                            Debugger.copyRealm();
                        }
                    }).check();
        }
        // Every item, handled here or not, still goes on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public StreamAdapter createAdapter() {
        return new StreamAdapter(getActivity(), this);
    }


    @Override
    protected void onUpdateToolbar(ToolbarManager.Data data) {
        data.setTitle(com.mikepenz.materialdrawer.R.string.app_name);
    }

    @Override
    protected void onUpdate() {
        getAdapter().update();
    }

    /**
     * Any open sheet is hidden and forgotten first, so two sheets never stack in the shared
     * bottom-sheet container. The new sheet expands at once with its pick height set to 80 dp.
     */
    private void showStreamForm(Stream stream){
        if (bottomSheetHelper != null) {
            bottomSheetHelper.hide();
            bottomSheetHelper = null;
        }
        bottomSheetHelper = new CreateStreamBottomSheet(
                getActivityPagerCallback().getBottomSheetContainer(),
                stream,
                this)
                .setPickHeightDP(80).expand();
    }


    @Override
    public void onStreamReady(Stream stream) {
        // The stream is saved before navigating, so EditStreamPage receives one that is already
        // stored. The sheet is hidden but bottomSheetHelper keeps it; the next showStreamForm or
        // delete request hides it again and replaces it.
        stream.save();
        if (bottomSheetHelper != null) bottomSheetHelper.hide();

        getActivityPagerCallback().onPage(EditStreamPage.instance(stream));
    }

    @Override
    public void onEditStream(Stream stream) {
        showStreamForm(stream);
    }

    @Override
    public void onDataReady() {}

    @Override
    public void onReset() {}


    @Override
    public void onDeleteStreamRequested(Stream stream) {
        if (bottomSheetHelper != null) {
            bottomSheetHelper.hide();
            bottomSheetHelper = null;
        }
        bottomSheetHelper = new DeleteStreamBottomSheet(
                getActivityPagerCallback().getBottomSheetContainer(),
                stream,
                this)
                .setPickHeightAuto().expand();
    }

    @Override
    public void onDeleted(Stream stream) {
        // The adapter entry is removed before the stored record is deleted.
        getAdapter().remove(stream);
        stream.delete();
    }
}
