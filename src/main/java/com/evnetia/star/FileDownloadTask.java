/*
 * Fetches a URL with 30-second connect and read timeouts and stores the body at targetPath. Each
 * catch block repeats the same rename-or-delete step as the normal path, so the temp file is
 * handled however the try ends. The finally block closes whatever streams were opened and
 * disconnects.
 */
package com.evnetia.star;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

// 先下载到临时文件,读取完整后才改名为目标文件,否则删除临时文件
class FileDownloadTask implements Runnable {
    private final String targetPath;
    private final String url;
    final BaseApplication owner;

    FileDownloadTask(BaseApplication owner, String targetPath, String url) {
        this.owner = owner;
        this.targetPath = targetPath;
        this.url = url;
    }

    @Override
    public void run() {
        // Example: target /data/x/a.png gives temp /data/x/a.png_tmp in the same folder, so the
        // rename stays within one directory.
        String tempPath = String.valueOf(this.targetPath) + "_tmp";
        boolean downloadSuccess = false;
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fo = null;
        try {
            conn = (HttpURLConnection) new URL(this.url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            // Any status other than 200, including other 2xx codes, skips the write and leaves
            // downloadSuccess false, so the code below deletes any leftover temp file.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                fo = new FileOutputStream(tempPath);
                BufferedInputStream bis = new BufferedInputStream(is);
                byte[] temp = new byte[1024];
                while (true) {
                    int i = bis.read(temp);
                    if (i == -1) {
                        break;
                    }
                    fo.write(temp, 0, i);
                }
                // Set as soon as the read loop reaches end of stream; from here on, every path
                // renames the temp file instead of deleting it.
                downloadSuccess = true;
                fo.flush();
                fo.close();
                is.close();
            }
            File tempFile = new File(tempPath);
            if (downloadSuccess) {
                tempFile.renameTo(new File(this.targetPath));
            } else if (tempFile.exists()) {
                tempFile.delete();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            File tempFile = new File(tempPath);
            if (downloadSuccess) {
                tempFile.renameTo(new File(this.targetPath));
            } else if (tempFile.exists()) {
                tempFile.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            File tempFile = new File(tempPath);
            if (downloadSuccess) {
                tempFile.renameTo(new File(this.targetPath));
            } else if (tempFile.exists()) {
                tempFile.delete();
            }
        } catch (Throwable th) {
            // Errors and unchecked exceptions get the same rename-or-delete step and are rethrown
            // to the caller after the finally block runs.
            File tempFile = new File(tempPath);
            if (downloadSuccess) {
                tempFile.renameTo(new File(this.targetPath));
            } else if (tempFile.exists()) {
                tempFile.delete();
            }
            throw th;
        } finally {
            try {
                // Closing streams already closed on the success path has no effect. An IOException
                // here is ignored so that disconnect still runs.
                if (fo != null) fo.close();
                if (is != null) is.close();
            } catch (IOException e) {
            }
            if (conn != null) conn.disconnect();
        }
    }
}
