package com.evnetia.star;

import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;

import com.evnetia.star.moreexchange.data.AppData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The game's application: the SDK's folders, its push class and the more-apps list.
 */
public class GameApplication extends BaseApplication {
	/** Folder of the downloaded images and APKs, under the cache dir. */
	public static String cachePath;
	/** Folder of the push record (cfg), under the files dir. */
	public static String dataPath;
	/** Class that SDK.init starts the pushes with. */
	public static String pushClassName = PushNotifier.class.getName();

	/**
	 * Empty until setMoreAppsJson replaces it; never null.
	 */
	private List<AppData> appList = new ArrayList<AppData>();

	@Override
	public void onCreate() {
		// The folders must exist before BaseApplication loads the cached config.
		File cache = new File(getCacheDir(), "ads");
		File data = new File(getFilesDir(), "data");
		// The results are not checked; a folder that already exists is fine.
		cache.mkdirs();
		data.mkdirs();
		cachePath = cache.getPath();
		dataPath = data.getPath();
		super.onCreate();
	}

	/**
	 * The zip of the server's version is already unpacked: loads its config as after a download.
	 */
	public void onConfigReady() {
		loadConfig("config.json");
	}

	/**
	 * Builds the app list from the more-apps file, category after category in the order the file
	 * lists them.
	 */
	public void setMoreAppsJson(String json) {
		MoreAppsParser parser = new MoreAppsParser(json);
		parser.parse();
		List<AppData> items = parser.getItems();
		List<String> categories = new ArrayList<String>();
		// Categories keep first-seen order before sorting: items in B, A, B give B, A.
		for (AppData data : items) {
			if (!categories.contains(data.category)) {
				categories.add(data.category);
			}
		}
		// The comparator orders categories using the same JSON the items came from.
		Collections.sort(categories, new KeyOrderComparator(this, json));
		List<AppData> list = new ArrayList<AppData>();
		for (String category : categories) {
			// Within a category, items keep their order in the file.
			for (AppData data : items) {
				if (category.equals(data.category)) {
					list.add(data);
				}
			}
		}
		// Swapped in once at the end, so readers never see a half-built list.
		appList = list;
	}

	public List<AppData> getAppList() {
		return appList;
	}

	/**
	 * Returns null when no app has that package.
	 */
	public AppData findAppData(String pname) {
		for (AppData data : appList) {
			if (data.pname.equals(pname)) {
				return data;
			}
		}
		return null;
	}

	public boolean isInstalled(String pkg) {
		try {
			// Flags 0: only whether the package exists matters.
			getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 3 where the notification area is dark and needs white text (before Android 5.0), else 1.
	 */
	public static int getNotificationTheme() {
		// LOLLIPOP is API level 21.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 3 : 1;
	}
}
