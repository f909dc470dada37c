/*
 * Drives the diagnostics drawer's database export and import through Robolectric, checking toasts,
 * permission requests and the Realm data left behind. importFromDrawer clicks the import item and
 * confirms the dialog with its positive button. Each test first sets Diagnostics.DEBUG and clicks
 * the "Diagnostics" item before export or import. The first test runs in a fixed order: import
 * with no file, export with permission, wipe the streams, import with permission denied, then
 * import with permission on a new activity. Each step relies on the file and permission state the
 * step before it left.
 */
package com.cybetro.vkstream.ui.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import com.cybetro.vkstream.App;
import com.cybetro.vkstream.AppTest;
import com.cybetro.vkstream.Diagnostics;
import com.cybetro.vkstream.data.RealmHelper;
import com.cybetro.vkstream.data.models.db.Stream;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import io.realm.Realm;

import static com.cybetro.vkstream.ui.activities.MainScreenTest.clickDrawerItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DatabaseTest extends AppTest {

    private static void importFromDrawer(MainActivity activity) {
        clickDrawerItem(activity, "Import database");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    @Test
    public void databaseIsExportedAndImportedFromExternalStorage() {
        stream("Авто");
        signedIn();
        Diagnostics.DEBUG = true;
        MainActivity activity = openMain();
        clickDrawerItem(activity, "Diagnostics");

        importFromDrawer(activity);
        // Before any export there is no file on external storage, so the import reports it and the
        // activity stays open.
        assertEquals("Database file not found", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        shadowOf(App.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickDrawerItem(activity, "Export database");
        // Export goes through Dexter, which starts its own activity for the permission; building
        // that activity from the captured intent is what lets the export run.
        Intent permission = shadowOf(activity).getNextStartedActivity();
        Robolectric.buildActivity(DexterActivity.class, permission).setup();
        idle(0);
        assertEquals("Realm copied", ShadowToast.getTextOfLatestToast());
        // The export writes "default.realm" at the root of external storage, and this is the file
        // the later imports read.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "default.realm").isFile());

        // All streams are deleted, so the final count of one can only come from the restored file.
        RealmHelper.get().executeTransaction(realm -> realm.delete(Stream.class));
        // without storage permission the import only asks for it
        shadowOf(App.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        importFromDrawer(activity);
        assertEquals("Database not restored", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(activity).getLastRequestedPermission());

        shadowOf(App.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = openMain();
        clickDrawerItem(activity, "Diagnostics");
        importFromDrawer(activity);
        assertTrue(activity.isFinishing());
        assertEquals("Database restored from file, please restart the app", ShadowToast.getTextOfLatestToast());

        // Realm is initialised again before the query; the stream created at the start is counted
        // exactly once, which shows the file replaced the emptied data.
        Realm.init(App.getApplication());
        assertEquals(1, RealmHelper.get().where(Stream.class).equalTo("name", "Авто").count());
    }

    @Test
    public void exportAsksAgainWhenAReasonIsDue() {
        signedIn();
        Diagnostics.DEBUG = true;
        MainActivity activity = openMain();
        clickDrawerItem(activity, "Diagnostics");
        // With the rationale flag set for storage, the permission request comes from the
        // DexterActivity, not from the main one.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);

        clickDrawerItem(activity, "Export database");
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle(0);
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertNotNull(request);

        shadowOf(App.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is delivered by hand with the captured request code and permissions, as the
        // system would deliver it after the user accepts; only then does the export finish.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle(0);
        assertEquals("Realm copied", ShadowToast.getTextOfLatestToast());
    }
}
