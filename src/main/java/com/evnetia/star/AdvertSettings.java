package com.evnetia.star;

/**
 * One push item (AdConfig reads it from its item file of the ad data zip).
 */
public class AdvertSettings {
	public String packageName;
	public String fileName;// the target's package: the APK is cachePath/fileName.apk
	public String title;
	public String text;
	public String imageUrl;// the image is cached under cachePath
	public String[] urls;
	public String[] filters;// installed, they stop the push
	public int style;// PushNotifier.STYLE_*
	public int iconType;
	public int notificationId;
	/**
	 * Set by AdConfig, true only when downloadUrl is non-empty.
	 */
	public boolean apkDownload;
	public String downloadUrl;
	public String[] tags;
	/**
	 * Locale and category fields come from the push entry, not the item file.
	 */
	public String allowedLocales;
	public String blockedLocales;
	public String categoryName;
	public String categoryKey;
}
