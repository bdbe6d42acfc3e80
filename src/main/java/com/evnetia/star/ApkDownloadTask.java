package com.evnetia.star;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ApkDownloadTask implements Runnable {

    /**
     * Notifier whose dispatch receives the entry again once the file is complete.
     */
    final PushNotifier owner;
    
    private final AdvertSettings pushInfo;

    ApkDownloadTask(PushNotifier owner, AdvertSettings apkInfo) {
        this.owner = owner;
        pushInfo = apkInfo;
    }

    @Override
    public void run() {
        // Returning here does not touch pendingPushes, so the entry stays marked as pending.
        if ( TextUtils.isEmpty(this.pushInfo.downloadUrl) ) {
            return;
        }
        if ( !pushInfo.downloadUrl.startsWith("http://") ) {
            return;
        }

        System.currentTimeMillis();
        boolean status = false;
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(pushInfo.downloadUrl);
            conn = (HttpURLConnection)url.openConnection();
            // Only the connect step has a 10-second limit; reads from the stream have none set
            // here.
            conn.setConnectTimeout(10000);
            
            // Any status other than 200 leaves status false, so the finally block deletes the
            // target path even though no file was opened.
            if ( conn.getResponseCode() == HttpURLConnection.HTTP_OK ) {
                is = conn.getInputStream();
                
                // The path is cachePath/fileName.apk and must match the one PushNotifier builds in
                // dispatch and in the show methods, or the finished file is never found.
                fos = new FileOutputStream(
                        new StringBuilder(String.valueOf(GameApplication.cachePath))
                            .append(File.separator)
                            .append(pushInfo.fileName)
                            .append(".apk").toString());
                BufferedInputStream bis = new BufferedInputStream(is);
                byte[] btBuffer = new byte[1024];
                int i = 0;
                // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
                while ( (i=bis.read(btBuffer)) != -1 ) {
                    fos.write(btBuffer, 0, i);
                }
                
                fos.flush();
                fos.close();
                is.close();
                // Set only after the whole body is written and both streams are closed, so an
                // exception during the copy leaves it false.
                status = true;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            System.currentTimeMillis();
            // On success the streams were already closed above, and closing a closed
            // FileOutputStream again has no effect.
            try {
                if ( fos != null ) fos.close();
                if ( is != null ) is.close();
            } catch (IOException e) {
            }
            if ( conn != null ) conn.disconnect();
            
            if ( status ) {
                // Clears the flag before calling dispatch. dispatch still runs canNotify, so the
                // interval or installed-package checks can still stop the notification.
                PushNotifier.pendingPushes.put(pushInfo, false);
                owner.dispatch(pushInfo);
            }
            else {
                // 下载失败，删除不完整的安装包
                File apkFile = new File(
                        new StringBuilder(String.valueOf(GameApplication.cachePath))
                        .append(File.separator)
                        .append(pushInfo.fileName)
                        .append(".apk").toString());
                // Removes a partial file so that a later dispatch does not treat it as a finished
                // download and offer it for install.
                try {
                    apkFile.delete();
                } catch (Exception e) {
                    ;
                }
            }
        }
    }
    
}
