package com.cybetro.vkstream.data;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class RealmBackupRestore {
    private static final String TAG = RealmBackupRestore.class.getName();
    private Realm realm;
    private Activity activity;

    //Backup storage permissions
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public RealmBackupRestore(Activity activity) {
        realm = RealmHelper.getInstance().getRealm();
        this.activity = activity;
    }
    private File EXPORT_REALM_PATH = Environment.getExternalStorageDirectory();

    private String EXPORT_REALM_FILE_NAME = "default.realm";
    private String IMPORT_REALM_FILE_NAME = "default.realm";

    /**
     * Returns whether the permission is granted; if not, asks for it, and the answer comes later.
     */
    private boolean checkStoragePermissions(Activity activity) {
        int permissionExternalMemory = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if(permissionExternalMemory != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 1);
            return false;
        }
        return true;
    }

    /**
     * Copy backup realm file from external to internal
     * @param originalFilePath old backup realm path
     * @param newFileName new file name
     * @return new realm path
     */
    private String copyBundledRealmFile(String originalFilePath, String newFileName) {
        File newFile = new File(activity.getApplicationContext().getFilesDir(), newFileName);
        // The backup is opened first, so a missing one leaves the app's file untouched.
        try (FileInputStream inputStream = new FileInputStream(new File(originalFilePath));
             FileOutputStream outputStream = new FileOutputStream(newFile)) {
            byte[] buf = new byte[1024];

            int bufLength;
            while ((bufLength = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, bufLength);
            }

            return newFile.getAbsolutePath();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns whether the backup was copied. Without storage permission it only asks for it, so
     * the user imports again once it is granted.
     */
    public boolean restore() {
        if (!checkStoragePermissions(activity)) return false;

        String oldFilePath = EXPORT_REALM_PATH + "/" + EXPORT_REALM_FILE_NAME;

        Log.d(TAG, "oldFilePath = " + oldFilePath);

        // the open realm is closed first, so its file is not replaced underneath it
        realm.close();
        if (copyBundledRealmFile(oldFilePath, IMPORT_REALM_FILE_NAME) == null) return false;

        Log.d(TAG, "Data restore is done");
        return true;
    }
}
