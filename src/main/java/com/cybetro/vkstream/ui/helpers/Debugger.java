package com.cybetro.vkstream.ui.helpers;

import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;

import com.cybetro.vkstream.App;
import com.cybetro.vkstream.data.RealmBackupRestore;
import com.cybetro.vkstream.data.RealmHelper;

import io.realm.Realm;

import java.io.File;

public class Debugger {

    /**
     * Copies the open realm to default.realm at the external storage root. Any old copy is deleted
     * first because writeCopyTo refuses an existing file.
     */
    public static void copyRealm(){
        File output = new File(Environment.getExternalStorageDirectory(), "default.realm");
        if (output.exists()){
            output.delete();
        }

        Realm realm = RealmHelper.getInstance().getRealm();
        realm.writeCopyTo(output);

        Toast.makeText(App.getApplication(), "Realm copied", Toast.LENGTH_SHORT).show();
    }

    /**
     * Restores only when the file exists. The activity is finished before the restore, and the
     * user must restart the app; a restore that could not copy the file says so.
     */
    public static void restoreRealm(Activity activity){
        File output = new File(Environment.getExternalStorageDirectory(), "default.realm");
        boolean exist = output.exists();

        if (!exist) {
            Toast.makeText(activity, "Database file not found", Toast.LENGTH_SHORT).show();
        } else {
            activity.finish();
            if (new RealmBackupRestore(activity).restore())
                Toast.makeText(App.getApplication(), "Database restored from file, please restart the app", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(App.getApplication(), "Database not restored", Toast.LENGTH_SHORT).show();
        }
    }
}
