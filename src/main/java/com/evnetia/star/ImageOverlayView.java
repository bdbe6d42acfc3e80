/*
 * Draws a full-screen ad image for ImageActivity and turns taps into actions. The image is
 * stretched to the display, while the close and action rectangles stay in a 320x480 layout, and
 * each touch is mapped back into that space before hit testing. A tap in the close area posts
 * FinishRunnable to the UI thread. A tap in the action area opens a store link, the installer for
 * a cached package, or any other URI as a view intent. scheduleHide arms a timer with
 * FinishTimerTask, and recycleImage frees the bitmap.
 */
package com.evnetia.star;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.evnetia.star.moreexchange.data.AppData;

import java.io.File;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

class ImageOverlayView extends View {
    Bitmap image;
    final Timer timer;
    final ImageActivity activity;
    Rect closeArea;
    Rect actionArea;
    float scaleX;
    float scaleY;
    TimerTask hideTask;

    public ImageOverlayView(ImageActivity imageActivity, Context context) {
        super(context);
        this.timer = new Timer();
        this.activity = imageActivity;
        // closeBounds and actionBounds must each hold at least four values, read as left, top,
        // right and bottom in the 320x480 layout.
        this.closeArea = new Rect(this.activity.closeBounds[0], this.activity.closeBounds[1], this.activity.closeBounds[2], this.activity.closeBounds[3]);
        this.actionArea = new Rect(this.activity.actionBounds[0], this.activity.actionBounds[1], this.activity.actionBounds[2], this.activity.actionBounds[3]);
        DisplayMetrics dm = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each axis is scaled on its own, so a screen whose shape is not 2:3 gets unequal scaleX
        // and scaleY.
        this.scaleX = dm.widthPixels / 320.0f;
        this.scaleY = dm.heightPixels / 480.0f;
        Bitmap bmImg = null;
        if (this.activity.imagePath != null) {
            try {
                // decodeFile returns null for a missing or undecodable file, which leaves image
                // null so onDraw draws nothing.
                bmImg = BitmapFactory.decodeFile(this.activity.imagePath);
            } catch (Exception e) {
            }
        }
        if (bmImg != null) {
            // The bitmap is stretched to exactly the screen size, ignoring aspect ratio, matching
            // the way touch points are scaled.
            this.image = Bitmap.createScaledBitmap(bmImg, dm.widthPixels, dm.heightPixels, true);
        }
    }

    public void recycleImage() {
        if (this.image != null) {
            this.image.recycle();
            // Nulled after recycle so onDraw does not draw a recycled bitmap.
            this.image = null;
        }
    }

    public void scheduleHide() {
        // A duration of zero or less arms no timer; Timer.schedule treats the value as
        // milliseconds.
        if (this.activity.duration > 0) {
            this.hideTask = new FinishTimerTask(this);
            this.timer.schedule(this.hideTask, this.activity.duration);
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.image != null) {
            canvas.drawBitmap(this.image, 0.0f, 0.0f, null);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Example: on a 640x960 display, scaleX and scaleY are both 2, so a tap at (200, 300) is
        // tested as the point (100, 150).
        int x = (int) (event.getX() / this.scaleX);
        int y = (int) (event.getY() / this.scaleY);
        // The close check does not return, so a point inside both rectangles also runs the action.
        if (this.closeArea.contains(x, y)) {
            this.activity.runOnUiThread(new FinishRunnable(this));
        }
        if (this.actionArea.contains(x, y) && this.activity.action != null && !"".equals(this.activity.action)) {
            try {
                if (this.activity.action.trim().startsWith("market://")) {
                    if (((GameApplication) this.activity.getApplication()).isVendingInstalled()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.action));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.activity.startActivity(intent);
                        this.activity.finish();
                    } else {
                        String packageName = "";
                        if (this.activity.action.startsWith("market://details?id=")) {
                            packageName = this.activity.action.substring("market://details?id=".length());
                        }

                        AppData appData = ((GameApplication) this.activity.getApplication()).findAppData(packageName);
                        Locale local = Locale.getDefault();
                        // Locale.CHINA matches only language zh with country CN. Any other locale
                        // opens the store's https page when a package name was found. In that
                        // locale, the link comes from the AppData returned by findAppData, and
                        // nothing happens when none is found.
                        if (!Locale.CHINA.equals(local)) {
                            if (!TextUtils.isEmpty(packageName)) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    this.activity.startActivity(intent);
                                    this.activity.finish();
                                } catch (Exception e) {
                                }
                            }
                        } else if (appData != null) {
                            try {
                                Intent mainIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appData.action));
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                this.activity.startActivity(mainIntent);
                                this.activity.finish();
                            } catch (Exception e) {
                            }
                        }
                    }
                } else if ("autoinstall".equals(this.activity.action)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The APK is expected at cachePath/<packageName>.apk and is opened with the
                    // package-archive MIME type so the system installer handles it. Unlike the
                    // other branches, this one leaves the activity open.
                    intent.setDataAndType(Uri.parse("file://" + new File(GameApplication.cachePath + File.separator + this.activity.packageName + ".apk")), "application/vnd.android.package-archive");
                    this.activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.action));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                }
            } catch (Exception e) {
                // A failure to start an activity, such as no app handling the URI, is logged and
                // finishes the activity. The inner catches in the market branch finish nothing.
                e.printStackTrace();
                this.activity.finish();
            }
        }
        // The event is passed on to View's handler, and its result is returned whether or not a
        // rectangle was hit.
        return super.onTouchEvent(event);
    }
}
