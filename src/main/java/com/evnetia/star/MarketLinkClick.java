package com.evnetia.star;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.evnetia.star.moreexchange.data.AppData;

import java.io.File;
import java.util.Locale;

class MarketLinkClick implements View.OnClickListener {

	private final AdItem item;
	private final GameApplication application;
	private final Activity activity;

	MarketLinkClick(AdItem item, GameApplication application, Activity activity) {
		this.item = item;
		this.application = application;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String actionUrl = item.actionUrl;
		String pkgName = item.packageName;
		try {
			if (actionUrl != null && !"".equals(actionUrl)) {
				if (actionUrl.trim().startsWith("market://")) {
					if (application.isVendingInstalled()) {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(actionUrl));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivity(intent);
					} else {
						String appId = "";
						if (actionUrl.trim().startsWith("market://details?id=")) {
							appId = actionUrl.trim().substring("market://details?id="
									.length());
						}

						AppData data = application.findAppData(appId);
						// Locale.equals compares every locale field, so only a default equal to
						// zh_CN takes this branch. Other Chinese locales fall through to the Play
						// Store page.
						if (Locale.CHINA.equals(Locale.getDefault())) {
							if (data != null) {
								try {
									Intent intent = new Intent(
											Intent.ACTION_VIEW, Uri
													.parse(data.action));
									intent
											.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									activity.startActivity(intent);
								} catch (Exception e) {
								}
							}
						} else {
							if (!TextUtils.isEmpty(appId)) {
								try {
									Intent intent = new Intent(
											Intent.ACTION_VIEW,
											Uri
													.parse("https://play.google.com/store/apps/details?id="
															+ appId));
									intent
											.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									activity.startActivity(intent);
								} catch (Exception e) {
								}
							}
						}
					}
				} else {
					// Installs the APK named pkgName + ".apk" from cachePath.
					if ("autoinstall".equals(actionUrl)) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent
								.setDataAndType(
										Uri
												.parse("file://"
														+ new File(
																GameApplication.cachePath
																		+ File.separator
																		+ pkgName
																		+ ".apk")),
										"application/vnd.android.package-archive");
						activity.startActivity(intent);
					} else {
						// Any other non-market URL, such as an http link, goes to whichever app
						// handles ACTION_VIEW for it.
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri
								.parse(actionUrl));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivity(intent);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
