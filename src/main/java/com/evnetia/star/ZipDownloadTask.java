/*
 * Downloads a zip archive into the app's private files as zipdata.zip and checks that every entry
 * would land inside the files directory. It then extracts the archive with ResourceHelper.unzip
 * and deletes it. When config.json then exists in the files directory, it saves the zip name and
 * the file list returned by unzip in settings and asks the owner to load that config. Network and
 * I/O failures are logged.
 */
package com.evnetia.star;

import android.content.Context;

import com.evnetia.star.util.ResourceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

class ZipDownloadTask implements Runnable {
    private final String url;
    private final String zipName;
    final BaseApplication owner;

    ZipDownloadTask(BaseApplication owner, String url, String zipName) {
        this.owner = owner;
        this.url = url;
        this.zipName = zipName;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fout = null;
        try {
            conn = (HttpURLConnection) new URL(this.url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            // Caching is turned off so each request fetches the current archive rather than a
            // stored response.
            conn.setUseCaches(false);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                byte[] temp = new byte[1024];
                // MODE_PRIVATE without append replaces any earlier zipdata.zip, including a
                // partial one.
                fout = this.owner.openFileOutput("zipdata.zip", Context.MODE_PRIVATE);
                while (true) {
                    int i = is.read(temp);
                    if (i == -1) {
                        break;
                    }
                    fout.write(temp, 0, i);
                }
                fout.flush();
                fout.close();
                is.close();
                try {
                    File newZipFile = this.owner.getFileStreamPath("zipdata.zip");
                    // If any entry resolves outside the files directory, the archive is deleted
                    // and nothing is extracted.
                    if (!entriesStayInside(newZipFile, this.owner.getFilesDir())) {
                        newZipFile.delete();
                        return;
                    }
                    String newZipFiles = ResourceHelper.unzip(newZipFile, this.owner.getFilesDir());
                    newZipFile.delete();
                    // If neither this archive nor an earlier extract left a config.json, the name
                    // and file list are not saved and no config is loaded.
                    if (new File(this.owner.getFilesDir(), "config.json").exists()) {
                        this.owner.getConfig().setDatazipName(this.zipName);
                        this.owner.getConfig().setDatazipFiles(newZipFiles);
                        this.owner.loadConfig("config.json");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fout != null) fout.close();
                if (is != null) is.close();
            } catch (IOException e) {
            }
            if (conn != null) conn.disconnect();
        }
    }

    private static boolean entriesStayInside(File zip, File baseDir) throws IOException {
        // Canonical paths resolve ".." and symbolic links, so an entry named ../other/a.txt
        // resolves to a sibling of the files directory and fails the check.
        String basePath = baseDir.getCanonicalPath();
        // The trailing separator stops a sibling from passing the prefix test: with base
        // /data/app/files, the prefix /data/app/files/ rejects /data/app/files2/a.
        String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        ZipFile zf = new ZipFile(zip);
        try {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                String path = new File(baseDir, entries.nextElement().getName()).getCanonicalPath();
                // An entry that resolves to the base folder itself, such as "./", is allowed.
                if (!path.equals(basePath) && !path.startsWith(basePrefix)) {
                    return false;
                }
            }
        } finally {
            // Closed in finally so that an early return of false still releases the file.
            zf.close();
        }
        return true;
    }
}
