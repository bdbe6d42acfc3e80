/*
 * Decides whether an ad entry may become a status-bar notification and posts it in one of four
 * layouts. dispatch is the entry point. canNotify checks an expiry day, a minimum gap since the
 * last notification, and whether a target package is installed. An entry that needs an installer
 * file is posted at once if the file is cached; otherwise an ApkDownloadTask is queued, and that
 * task calls dispatch again after a successful download. The static pendingPushes map is shared
 * with that task. After each post, dispatch stores the notify and push times in the app config and
 * calls saveRecord.
 */
package com.evnetia.star;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.evnetia.star.util.ResourceHelper;
import com.evnetia.star.moreexchange.cache.ImageCache;
import com.google.a.a.GcmRegistrar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

public class PushNotifier {

    /**
     * Keys are AdvertSettings entries and values are Boolean: true while a download is queued or
     * running, false once a download has finished. Lookups rely on the entry's equals and
     * hashCode.
     */
    @SuppressWarnings("rawtypes")
    public static Map pendingPushes;

    /**
     * Set only when the application context is a GameApplication. The same condition guards
     * context and notificationManager, which dispatch and every show method use.
     */
    protected GameApplication app;
    private NotificationManager notificationManager;
    /**
     * A fixed-width two-digit year, month and day, so comparing two such strings as text in
     * canNotify orders them by date within one century.
     */
    private static DateFormat dateFormat = new SimpleDateFormat("yyMMdd");
    /**
     * Format of the push time that dispatch writes to the config after each post.
     */
    private static DateFormat timestampFormat = new SimpleDateFormat("yyyy/MM/dd/HH:mm:ss");

    /**
     * Values of AdvertSettings.style tested in dispatch. Any other value is routed to
     * showImageNotification.
     */
    public static int STYLE_STANDARD = 0;
    public static int STYLE_IMAGE = 1;
    public static int STYLE_PUSH = 2;

    private Context context;
    /**
     * Every construction replaces the static pendingPushes map. It also fills customIcons the
     * first time it runs in the process.
     */
    public PushNotifier(Context context) {
        if (context.getApplicationContext() instanceof GameApplication) {
            this.app = (GameApplication) context.getApplicationContext();
            this.context = context;
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // A synchronized map because ApkDownloadTask writes to it from its own run method.
        // Replacing it drops every pending flag held by an earlier instance.
        pendingPushes = Collections.synchronizedMap(new HashMap());

        // customIcons is static, so the resource lookup happens only once per process.
        if (null == customIcons) {
            List<Integer> tmpList = new ArrayList<Integer>();

            int resId = ResourceHelper.getDrawableId(context, "common_push1easygame");
            // getDrawableId is treated as returning 0 when the drawable is missing. In that case
            // customIcons stays empty, and iconType 2 keeps the star_on icon.
            if ( resId != 0 ) {
                tmpList.add(resId);
            }

            customIcons = tmpList.toArray(new Integer[0]);
        }
    }

    /**
     * Drawable ids used for iconType 2. It is filled in the constructor and may be an empty array.
     */
    public static Integer[] customIcons = null;

    /**
     * Registers the notification ad type (0x20) with GCM and posts one picked push item.
     * testMode is kept for the callers' signature; nothing here differs in it.
     */
    public void startPushNotification(boolean testMode) {
        // initialize is called before addAdType here and in startIconAd.
        GcmRegistrar.initialize(context);
        GcmRegistrar.addAdType(context, 0x20);
        // pickPushItem may return null, and then nothing is posted.
        AdvertSettings info = app.pickPushItem();
        if (info != null) {
            dispatch(info);
        }
    }

    /**
     * Registers the icon ad type (0x40) with GCM.
     */
    public void startIconAd() {
        // Registers the icon ad type only and posts nothing.
        GcmRegistrar.initialize(context);
        GcmRegistrar.addAdType(context, 0x40);
    }

    /**
     * 系统应用的预设图标
     */
    public static final int[] defaultIcons = new int[] {
        android.R.drawable.star_on,
        android.R.drawable.ic_input_add,
    };

    /**
     * 调度一个推送
     *
     * 检查可行性 -> 确定是否需要下载 -> 依据推送类型确定行为
     */
    public void dispatch(AdvertSettings info) {
        // Nothing happens, not even a download, unless all checks in canNotify pass.
        if ( this.canNotify(info) ) {
            // Entries with an installer are posted only after the file exists under cachePath,
            // using the same path rule as ApkDownloadTask.
            if ( info.apkDownload ) {
                //第一步：查找指定的apk文件是否存在于Cache文件夹。
                File fileIsExisted = new File(GameApplication.cachePath + File.separator + info.fileName + ".apk");
                //如果文件存在，依据类型显示通知
                if (fileIsExisted.exists()) {
                    // Same style routing as the branch without a download below: standard, icon,
                    // push layout, or the image layout for any other value.
                    if (info.style == STYLE_STANDARD) {
                        showStandardNotification(info);
                    }
                    else if ( STYLE_IMAGE == info.style ) {
                        showIconNotification(info);
                    } else if ( STYLE_PUSH == info.style ) {
                        showPushLayoutNotification(info);
                    } else {
                        showImageNotification(info);
                    }

                    //更新通知时间
                    this.app.getConfig().setNotifyLastTime(System.currentTimeMillis());
                    // Reads the stored time back so the push time string is formatted from the
                    // exact value saved.
                    long x = this.app.getConfig().getNotifyLastTime();
                    this.app.getConfig().setPushLastTime(timestampFormat.format(new Date(x)));
                    // Adds a timestamped line with the file name to the cfg properties file.
                    this.saveRecord(info);

                } else {
                    //否则下载安装包
                    if ( pendingPushes.get(info) != null && (Boolean)pendingPushes.get(info) ) {
                        // A value of true means a download is already queued or running, so no
                        // second task is started. A failed download leaves this true until a new
                        // PushNotifier replaces the map.
                        ;//has pending request
                    } else {
                        // The flag is set before submitting. A repeat dispatch while the task is
                        // still queued therefore reaches the branch above instead of starting a
                        // duplicate download. For example, the first call finds no file and
                        // submits; a second call is skipped; the task then sets false and calls
                        // dispatch, which finds the file and posts.
                        pendingPushes.put(info, true);
                        this.app.submit(new ApkDownloadTask(this, info));
                    }
                }
            } else {
                // No file is needed here, so the notification is posted at once and then the same
                // time and record updates follow.
                if (info.style == STYLE_STANDARD) {
                    showStandardNotification(info);
                } else if ( STYLE_IMAGE == info.style ) {
                    showIconNotification(info);
                } else if ( STYLE_PUSH == info.style ) {
                    showPushLayoutNotification(info);
                } else {
                    showImageNotification(info);
                }
                //更新通知时间
                this.app.getConfig().setNotifyLastTime(System.currentTimeMillis());
                long x = this.app.getConfig().getNotifyLastTime();
                this.app.getConfig().setPushLastTime(timestampFormat.format(new Date(x)));
                // 保存推送
                this.saveRecord(info);
            }
        }
    }
    
    /**
     * 是否能popup一个Notification
     */
    private boolean canNotify(AdvertSettings adSetting) {
        //检查是否过期
        String today = dateFormat.format(new Date());
        // The check is skipped when no expiry is set. Because the comparison is strictly greater,
        // the expiry day itself still passes.
        if (Constant.push_expire_date != null && ! "".equals(Constant.push_expire_date)) {
            if (today.compareTo(Constant.push_expire_date) > 0) {
                return false;
            }
        }

        //检查时间间隔
        long now_ts = System.currentTimeMillis();
        // Both values are epoch milliseconds, so push_interval is compared in milliseconds. For
        // example, with an interval of 3600000 and a last notify 1800000 ms ago, delta is below
        // the interval and the entry is refused.
        long last_ts = this.app.getConfig().getNotifyLastTime();
        long delta = now_ts - last_ts;
        if (delta < Constant.push_interval) {
            return false;
        }

        //目标安装了
        if (adSetting.urls != null && adSetting.urls.length > 0) {
            for (int i=0; i<adSetting.urls.length; i++) {
                if (adSetting.urls[i].startsWith("market://details?id=")) {
                    String pkg = adSetting.urls[i].substring("market://details?id=".length());
                    if (this.app.isInstalled(pkg)) {
                        return false;
                    }
                }
            }
        }

        // Each non-empty filter entry is a package name. If any of them is installed, the entry is
        // refused; null or empty entries are skipped.
        if ( adSetting.filters!=null ) {
            for (int i=0; i<adSetting.filters.length; i++) {
                if ( TextUtils.isEmpty(adSetting.filters[i]) ) {
                    continue;
                }
                if ( this.app.isInstalled(adSetting.filters[i]) ) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 显示一个标准样式的通知（标题+描述）
     */
    private void showStandardNotification(AdvertSettings info) {
        // Builds the notification with the platform's default layout, using the title and text
        // from extras.
        Notification n = new Notification();
        // star_on stays as the icon when no branch below sets one: iconType outside 0–3, type 2
        // with no custom icons, or a failed type 3 lookup.
        n.icon = android.R.drawable.star_on;
        
        //0/1=random default icon,2=custom icon,3=current app icon
        if (info.iconType == 0) {
            String PKG_NAME = app.getPackageName();
            try {
                // The finally block assigns a random default icon whether or not this lookup
                // throws.
                app.getPackageManager().getPackageInfo(PKG_NAME, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            finally {
                Random rm = new Random();
                // nextInt(2) yields 0 or 1, choosing one of the two entries in defaultIcons.
                n.icon = defaultIcons[rm.nextInt(defaultIcons.length)];
            }
        }
        else if (info.iconType == 1) {
            Random rm = new Random();
            n.icon = defaultIcons[rm.nextInt(defaultIcons.length)];
        }
        else if (info.iconType == 2) {
            if (customIcons != null && customIcons.length > 0) {
                int iconLen = customIcons.length;
                Random rm = new Random();
                n.icon = customIcons[rm.nextInt(iconLen)];
            }
        }
        else if (info.iconType == 3) {
            String PKG_NAME = app.getPackageName();
            try {
                PackageInfo pkgInfo = app.getPackageManager().getPackageInfo(PKG_NAME, 0);
                // Uses the host application's own launcher icon.
                n.icon = pkgInfo.applicationInfo.icon;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        n.tickerText = info.title;
        n.when = System.currentTimeMillis();
        n.defaults = Notification.DEFAULT_SOUND;
        // The notification is removed when tapped and asks for the light. DEFAULT_SOUND above
        // plays the default sound.
        n.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        
        Intent intent = null;
        // 判断是否为已下载的apk
        if (info.apkDownload) {
            // Opens the cached file with the installer MIME type, so a tap offers to install the
            // downloaded package.
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + new File(GameApplication.cachePath + File.separator + info.fileName + ".apk")),
                                  "application/vnd.android.package-archive");
        } else if (app.isVendingInstalled() && info.urls[0].startsWith("market://")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.urls[0]));
            intent.setComponent(app.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent());
        } else {
            // With the default locale equal to Locale.CHINA, the second URL is used when one
            // exists; otherwise, or in any other locale, the first URL is used.
            if ( Locale.getDefault().equals(Locale.CHINA) ) {
                String url;
                if (info.urls.length >= 2) {
                    url = info.urls[1];
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                } else {
                    url = info.urls[0];
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                }
            } else {
                String url = info.urls[0];
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
        }
        // FLAG_CANCEL_CURRENT cancels an earlier PendingIntent with this request code and an equal
        // intent, so only the newest one stays usable.
        n.contentIntent = PendingIntent.getActivity(context,
                100,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        n.extras.putCharSequence(Notification.EXTRA_TITLE, info.title);
        n.extras.putCharSequence(Notification.EXTRA_TEXT, info.text);
        // Posting with the same notificationId replaces an earlier notification that has that id.
        notificationManager.notify(info.notificationId, n);
    }

    /**
     * 创建一个ImageNotify的Intent
     */
    public Intent createImageIntent(Context context, String imagePckName) {
        // Returns null when no full-screen item matches the name or its image is not in the cache.
        Intent i = null;
        AdItem imageAd = ((BaseApplication)context.getApplicationContext()).findFullScreenItem(imagePckName);
        if (imageAd != null) {
            // The file name is "img-" plus the hashCode of the text after the last '/' of
            // imageUrl. For example, ".../p/b.png" gives "img-" + "b.png".hashCode(). With no '/',
            // the whole URL is hashed.
            String imageName = GameApplication.cachePath + File.separator + "img-" + imageAd.imageUrl.substring(imageAd.imageUrl.lastIndexOf('/') + 1).hashCode();
            File imgExisted = new File(imageName);
            if (imgExisted.exists()){
                i = new Intent();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setClass(context, ImageActivity.class);
                i.putExtra("name", imageName);
                i.putExtra("ok", imageAd.okBounds);
                i.putExtra("close", imageAd.closeBounds);
                //判断是否为已下载的apk
                File fileIsExisted = new File(GameApplication.cachePath + File.separator + imagePckName + ".apk");
                // If an installer with this name is cached, the extras carry the action
                // "autoinstall", a duration of -1 and the package name. Otherwise they carry the
                // ad's action URL and duration.
                if (fileIsExisted.exists()){
                    i.putExtra("action", "autoinstall");
                    i.putExtra("duration", -1);
                    i.putExtra("pname", imagePckName);
                } else {
                    i.putExtra("action", imageAd.actionUrl);
                    i.putExtra("duration", imageAd.duration);
                }
            }
        }
        return i;
    }

    /**
     * 发送一个图片通知push
     */
    public void showImageNotification(AdvertSettings info) {

    		// Uses the "notification" custom layout and sets the same icon as the standard style.
    		Notification n = new Notification();
        RemoteViews v = new RemoteViews(context.getPackageName(), ResourceHelper.getLayout(context, "notification"));
        n.contentView = v;
        n.icon = android.R.drawable.star_on;

    		Random rm;
        //0/1=random default icon,2=custom icon,3=current app icon
        if (info.iconType == 0) {
            String PKG_NAME = app.getPackageName();
            try {
                app.getPackageManager().getPackageInfo(PKG_NAME, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } finally {
                rm = new Random();
                n.icon = defaultIcons[rm.nextInt(defaultIcons.length)];
            }
        } else if (info.iconType == 1) {
            rm = new Random();
            n.icon = defaultIcons[rm.nextInt(defaultIcons.length)];
        } else if (info.iconType == 2) {
            if (customIcons != null && customIcons.length > 0) {
                int iconLen = customIcons.length;
                rm = new Random();
                n.icon = customIcons[rm.nextInt(iconLen)];
            }
        } else if (info.iconType == 3) {
            String PKG_NAME = app.getPackageName();
            try {
                PackageInfo pkgInfo = app.getPackageManager().getPackageInfo(PKG_NAME, 0);
                n.icon = pkgInfo.applicationInfo.icon;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        n.tickerText = info.title;
        n.when = System.currentTimeMillis();
        n.defaults = Notification.DEFAULT_SOUND;
        n.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        // notification theme 3: white text
        if (GameApplication.getNotificationTheme() == 3) {
            v.setTextColor(ResourceHelper.getId(context, "tv_name"), Color.WHITE);
            v.setTextColor(ResourceHelper.getId(context, "tv_explain"), Color.WHITE);
        }
        v.setTextViewText(ResourceHelper.getId(context, "tv_name"), info.title);
        v.setTextViewText(ResourceHelper.getId(context, "tv_explain"), info.text);
        // The cache key uses the text after the last '/' when that slash is past index 0;
        // otherwise the whole URL is hashed. For example, "h/p/icon.png" gives "img-" +
        // "icon.png".hashCode().
        String key = "img-" + info.imageUrl.hashCode();
        int idx = info.imageUrl.lastIndexOf('/');
        if (idx > 0) {
            key = "img-" + info.imageUrl.substring(idx + 1).hashCode();
        }
        Bitmap bmp = ImageCache.getBitmapFromCache(key);
        if (bmp != null) {
            v.setImageViewBitmap(ResourceHelper.getId(context, "iv_icon"), bmp);
        } else {
            // Falls back to a bundled drawable when the image is not in memory.
            v.setImageViewResource(ResourceHelper.getId(context, "iv_icon"), ResourceHelper.getDrawableId(context, "default_iconeasygame"));
        }

        // fileName is passed as the name used to find the full-screen item. If createImageIntent
        // returns null, this notification is never posted.
        Intent i = createImageIntent(app, info.fileName);
        if (i != null) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_UPDATE_CURRENT keeps a matching PendingIntent but replaces its extras with the
            // new image and action values.
            n.contentIntent = PendingIntent.getActivity(context,
                    0,
                    i,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            notificationManager.notify(info.notificationId, n);
        }
    }

    /**
     * 带图标的通知（标题+描述）
     */
    public void showIconNotification(AdvertSettings info) {
        // Uses the same layout, icon and image steps as showImageNotification. The tap target
        // follows the standard style's installer, market and URL rules.
        Notification n = new Notification();
        RemoteViews v = new RemoteViews(context.getPackageName(), ResourceHelper.getLayout(context, "notification"));
        n.contentView = v;
        n.icon = android.R.drawable.star_on;

        Random rm;
        //0/1=random default icon,2=custom icon,3=current app icon
        if (info.iconType == 0) {
            String PKG_NAME = app.getPackageName();
            try {
                app.getPackageManager().getPackageInfo(PKG_NAME, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } finally {
                rm = new Random();
                n.icon = defaultIcons[rm.nextInt(defaultIcons.length)];
            }
        } else if (info.iconType == 1) {
            rm = new Random();
            n.icon = defaultIcons[rm.nextInt(defaultIcons.length)];
        } else if (info.iconType == 2) {
            if (customIcons != null && customIcons.length > 0) {
                int iconLen = customIcons.length;
                rm = new Random();
                n.icon = customIcons[rm.nextInt(iconLen)];
            }
        } else if (info.iconType == 3) {
            String PKG_NAME = app.getPackageName();
            try {
                PackageInfo pkgInfo = app.getPackageManager().getPackageInfo(PKG_NAME, 0);
                n.icon = pkgInfo.applicationInfo.icon;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        n.tickerText = info.title;
        n.when = System.currentTimeMillis();
        n.defaults = Notification.DEFAULT_SOUND;
        n.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        // notification theme 3: white text
        if (GameApplication.getNotificationTheme() == 3) {
            v.setTextColor(ResourceHelper.getId(context, "tv_name"), Color.WHITE);
            v.setTextColor(ResourceHelper.getId(context, "tv_explain"), Color.WHITE);
        }
        v.setTextViewText(ResourceHelper.getId(context, "tv_name"), info.title);
        v.setTextViewText(ResourceHelper.getId(context, "tv_explain"), info.text);
        String key = "img-" + info.imageUrl.hashCode();
        int idx = info.imageUrl.lastIndexOf('/');
        if (idx > 0) {
            key = "img-" + info.imageUrl.substring(idx + 1).hashCode();
        }
        Bitmap bmp = ImageCache.getBitmapFromCache(key);
        if (bmp != null) {
            v.setImageViewBitmap(ResourceHelper.getId(context, "iv_icon"), bmp);
        } else {
            v.setImageViewResource(ResourceHelper.getId(context, "iv_icon"), ResourceHelper.getDrawableId(context, "default_iconeasygame"));
        }

        Intent i = null;
        //判断是否为已下载的apk
        if (info.apkDownload) {
            i = new Intent(Intent.ACTION_VIEW);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setDataAndType(Uri.parse("file://" + new File(GameApplication.cachePath + File.separator + info.fileName + ".apk")),
                             "application/vnd.android.package-archive");
            // With flags 0, an existing PendingIntent with the same request code and an equal
            // intent is returned unchanged.
            n.contentIntent = PendingIntent.getActivity(context,
                    0,
                    i,
                    0);
        }
        else if (app.isVendingInstalled() && info.urls[0].startsWith("market://")) {
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(info.urls[0]));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setComponent(app.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent());
            n.contentIntent = PendingIntent.getActivity(context,
                    0,
                    i,
                    0);
        }
        else {
            //处理中文用第二个url
            if ( Locale.getDefault().equals(Locale.CHINA) ) {
                String url;
                if (info.urls.length >= 2) {
                    url = info.urls[1];
                    i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    n.contentIntent = PendingIntent.getActivity(context,
                            0,
                            i,
                            0);
                } else {
                    url = info.urls[0];
                    i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    n.contentIntent = PendingIntent.getActivity(context,
                            0,
                            i,
                            0);
                }
            } else {
                String url = info.urls[0];
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                n.contentIntent = PendingIntent.getActivity(context,
                        0,
                        i,
                        0);
            }
        }
        // The tap target is set on every branch above before the notification is posted.
        notificationManager.notify(info.notificationId, n);
    }


    /**
     * 保存推送内容
     */
    public void saveRecord(AdvertSettings info) {
        // cfg lives under dataPath, not cachePath, and holds one property per posted notification.
        File cfgFile = new File(GameApplication.dataPath + File.separator + "cfg");
        try {
            // The existing properties are loaded first, so each call rewrites the whole file with
            // one more entry.
            if (cfgFile.exists()) {
                FileInputStream fis = new FileInputStream(cfgFile);
                Properties props = new Properties();
                props.load(fis);
                fis.close();

                // The key is the current time in milliseconds and the value is the file name. Two
                // saves in the same millisecond share a key, and the later one wins.
                props.setProperty((System.currentTimeMillis()) + "", info.fileName);
                FileOutputStream fos = new FileOutputStream(cfgFile);
                props.save(fos, "");
                fos.close();
            } else {
                // First save: the file is created with only this entry.
                Properties props = new Properties();
                props.setProperty((System.currentTimeMillis()) + "", info.fileName);
                FileOutputStream fos = new FileOutputStream(cfgFile);
                props.save(fos, "cfg");
                fos.close();
            }
        } catch (FileNotFoundException e) {
            // Errors are only printed, so a failed save does not stop the notification that was
            // already posted.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the "push_notify" layout with only a title and an image, and no theme colour change.
     * Its icon and tap-target rules match showIconNotification.
     */
    public void showPushLayoutNotification(AdvertSettings info) {
        Notification n = new Notification();
        RemoteViews v = new RemoteViews(context.getPackageName(), ResourceHelper.getLayout(context, "push_notify"));
        n.contentView = v;
        n.icon = android.R.drawable.star_on;

        Random rm;
        //0/1=random default icon,2=custom icon,3=current app icon
        if (info.iconType == 0) {
            String PKG_NAME = app.getPackageName();
            try {
                app.getPackageManager().getPackageInfo(PKG_NAME, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } finally {
                rm = new Random();
                n.icon = defaultIcons[rm.nextInt(defaultIcons.length)];
            }
        } else if (info.iconType == 1) {
            rm = new Random();
            n.icon = defaultIcons[rm.nextInt(defaultIcons.length)];
        } else if (info.iconType == 2) {
            if (customIcons != null && customIcons.length > 0) {
                int iconLen = customIcons.length;
                rm = new Random();
                n.icon = customIcons[rm.nextInt(iconLen)];
            }
        } else if (info.iconType == 3) {
            String PKG_NAME = app.getPackageName();
            try {
                PackageInfo pkgInfo = app.getPackageManager().getPackageInfo(PKG_NAME, 0);
                n.icon = pkgInfo.applicationInfo.icon;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        n.tickerText = info.title;
        n.when = System.currentTimeMillis();
        n.defaults = Notification.DEFAULT_SOUND;
        n.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        
        v.setTextViewText(ResourceHelper.getId(context, "textView"), info.title);
        // Same image-key rule as the other custom layouts, so all three read the same ImageCache
        // entry for a given URL.
        String key = "img-" + info.imageUrl.hashCode();
        int idx = info.imageUrl.lastIndexOf('/');
        if (idx > 0) {
            key = "img-" + info.imageUrl.substring(idx + 1).hashCode();
        }
        Bitmap bmp = ImageCache.getBitmapFromCache(key);
        if (bmp != null) {
            v.setImageViewBitmap(ResourceHelper.getId(context, "imageView"), bmp);
        } else {
            v.setImageViewResource(ResourceHelper.getId(context, "imageView"), ResourceHelper.getDrawableId(context, "default_iconeasygame"));
        }

        Intent i = null;
        //判断是否为已下载的apk
        if (info.apkDownload) {
            i = new Intent(Intent.ACTION_VIEW);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setDataAndType(Uri.parse("file://" + new File(GameApplication.cachePath + File.separator + info.fileName + ".apk")),
                             "application/vnd.android.package-archive");
            n.contentIntent = PendingIntent.getActivity(context,
                    0,
                    i,
                    0);
        }
        else if (app.isVendingInstalled() && info.urls[0].startsWith("market://")) {
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(info.urls[0]));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setComponent(app.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent());
            n.contentIntent = PendingIntent.getActivity(context,
                    0,
                    i,
                    0);
        }
        else {
            //处理中文用第二个url
            if ( Locale.getDefault().equals(Locale.CHINA) ) {
                String url;
                if (info.urls.length >= 2) {
                    url = info.urls[1];
                    i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    n.contentIntent = PendingIntent.getActivity(context,
                            0,
                            i,
                            0);
                } else {
                    url = info.urls[0];
                    i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    n.contentIntent = PendingIntent.getActivity(context,
                            0,
                            i,
                            0);
                }
            } else {
                String url = info.urls[0];
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                n.contentIntent = PendingIntent.getActivity(context,
                        0,
                        i,
                        0);
            }
        }
        notificationManager.notify(info.notificationId, n);
    }
}
