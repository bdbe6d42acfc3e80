/*
 * Keeps app settings in the default SharedPreferences and works out a folder under external
 * storage named after the package. The constructor creates that folder, makes sure a device id
 * exists and reads the SDK level. The id is generated on first use and saved together with the
 * install time. It is then held in a static field that every instance reuses. Each setter commits
 * its single value at once.
 */
package com.evnetia.star;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.UUID;

public class AppStorage {
    protected String storagePath = "";
    protected int sdkVersion = 0;
    protected static String udidCache = null;
    // 实现类似cookies存字符串,读写都到一个prefs文件
    protected SharedPreferences prefs = null;

    public AppStorage(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        File storageDir = Environment.getExternalStorageDirectory();

        // Example: with external storage at /sdcard and package com.example.app, the path becomes
        // /sdcard/Android/com.example.app.
        this.storagePath = String.valueOf(storageDir.getPath()) + File.separator + "Android" + File.separator
                + context.getPackageName();
        try {
            // When the folder is missing and can't be created, storagePath becomes null, so
            // callers of getStoragePath must handle null.
            if (!ensureStorageDir()) {
                this.storagePath = null;
            }
            // Called here so that a first launch writes the id and installTime; after that,
            // getInstallTime returns the saved time instead of -1.
            getUdid();
            // Build.VERSION.SDK is a string. An exception from parsing it, or from either step
            // above, lands in the catch and leaves sdkVersion at 0.
            this.sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        } catch (Exception e) {
            this.sdkVersion = 0;
        }
    }

    private boolean ensureStorageDir() {
        boolean exists = true;
        try {
            File dir = new File(this.storagePath);
            if (!dir.exists()) {
                // mkdirs returns false when the folder can't be created. A path that already
                // exists counts as success without checking that it is a directory.
                exists = dir.mkdirs();
            }
        } catch (Exception e) {
            exists = false;
        }
        return exists;
    }

    public long getInstallTime() {
        // -1 means no id has been created yet, since installTime is written only alongside a new
        // id.
        return this.prefs.getLong("installTime", -1);
    }

    public void setImageVersion(int versionNo) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt("image_version", versionNo);
        // commit writes synchronously on the calling thread and returns once the value is stored;
        // the other setters work the same way.
        editor.commit();
    }

    public void setNotifyLastTime(long lastTime) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong("notify_last_time", lastTime);
        editor.commit();
    }

    public void setPushLastTime(String lastTime) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("push_lasttime", lastTime);
        editor.commit();
    }

    public String getStoragePath() {
        return this.storagePath;
    }

    public void setJsonUpdateTime(long tmpTime) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong("json_update_time", tmpTime);
        editor.commit();
    }

    public void setDatazipName(String zipName) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("datazip_name", zipName);
        editor.commit();
    }

    public String getUdid() {
        if (udidCache != null) {
            return udidCache;
        }
        String udid = this.prefs.getString("udid", null);
        if (udid == null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            udid = UUID.randomUUID().toString();
            editor.putString("udid", udid);
            editor.putLong("installTime", System.currentTimeMillis());
            editor.commit();
        }
        udidCache = udid;
        return udid;
    }

    public void setDatazipFiles(String files) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("datazip_files", files);
        editor.commit();
    }

    public long getNotifyLastTime() {
        return this.prefs.getLong("notify_last_time", -1);
    }

    public int getImageVersion() {
        return this.prefs.getInt("image_version", -1);
    }

    public String getDatazipName() {
        return this.prefs.getString("datazip_name", "0.0");
    }

    public String getDatazipFiles() {
        return this.prefs.getString("datazip_files", "");
    }
}
