/*
 * Keeps the app's full-screen and push promotion lists, picks one entry by weighted random draw,
 * and picks ad networks from remote parameters read through MobclickAgent. Each pick first prunes
 * the shared lists in place: entries for packages already on the device are removed, then entries
 * blocked for the current locale, and full-screen entries are also re-weighted by tag before the
 * draw. The ad lists hold AdEntry weights and sit beside item lists of AdItem or AdvertSettings,
 * and the pick paths pair the two lists by index. Downloads and config loading run on a
 * five-thread pool through submit. onCreate builds storage, detects the installed store, checks
 * the data version and registers a config listener.
 */
package com.evnetia.star;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.text.TextUtils;

import com.evnetia.star.model.AdEntry;
import com.evnetia.star.config.parser.AdConfigParser;
import com.evnetia.star.util.ConfigParser;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseApplication extends Application{
	/**
	 * Shared by every background task queued through submit; onTerminate shuts it down.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(5);
	/**
	 * Created in onCreate; getConfig returns null before that.
	 */
	protected AppStorage config;
	/**
	 * Keeps checkConfigUpdate from calling onConfigReady more than once; onCreate resets it to
	 * false.
	 */
	private boolean configApplied = false;
	/**
	 * Static, so it is shared by the whole process; 0 means no store has been found yet.
	 */
	private static int storeType = 0;
	/**
	 * Lists iterated with an iterator are locked first, because a synchronized list does not lock
	 * its own iterators. fullScreenAds holds AdEntry and fullScreenItems holds AdItem; the two are
	 * read as pairs by index.
	 */
	protected List fullScreenAds = Collections.synchronizedList(new ArrayList());
	protected List fullScreenItems = Collections.synchronizedList(new ArrayList());
	/**
	 * pushAds holds AdEntry and pushItems holds AdvertSettings; pickPushItem pairs them by index.
	 */
	protected List pushAds = Collections.synchronizedList(new ArrayList());
	protected List pushItems = Collections.synchronizedList(new ArrayList());
	protected List moreAppsList = Collections.synchronizedList(new ArrayList());
	/**
	 * Counts every pair of equal strings, trimmed and ignoring case, across both arrays, so
	 * duplicates count each time: {"a","a"} against {" A "} gives 2. Neither array may be null.
	 */
	private int countMatches(String[] tag1, String[] tag2) {
		int sum = 0;
		for (int i = 0; i < tag1.length; i++) {
			for (int j = 0; j < tag2.length; j++) {
				if (tag1[i].trim().equalsIgnoreCase(tag2[j].trim()))
					sum++;
			}
		}
		return sum;
	}
	/**
	 * Type 0 prunes the full-screen lists and type 1 the push lists; any other value changes
	 * nothing.
	 */
	private void removeInstalled(int type) {
		if (type == 0) {
			synchronized (fullScreenAds) {
				Iterator it = fullScreenAds.iterator();
				while (it.hasNext()) {
					Object item = it.next();
					AdEntry ad = (AdEntry)item;
					// getPackageInfo throws NameNotFoundException for a package that is not
					// installed, so reaching remove means it is installed; any other exception
					// also keeps the entry.
					try {
						getPackageManager().getPackageInfo(ad.packageName,
								0);
						it.remove();
					} catch (NameNotFoundException e) {

					} catch (Exception e) {

					}
				}
			}
			
			// Items are checked against their own packageName, apart from the ad pass above.
			synchronized (fullScreenItems) {
				Iterator it = fullScreenItems.iterator();
				while (it.hasNext()) {
					AdItem item = (AdItem)it.next();
					try {
						getPackageManager().getPackageInfo(item.packageName, 0);
						it.remove();
					} catch (NameNotFoundException e) {

					} catch (Exception e) {

					}
				}
			}
			
			// Locks fullScreenAds before fullScreenItems and walks both in step, stopping at the
			// end of the shorter list. A pair is dropped together as soon as one non-empty filter
			// names a package the manager knows.
			synchronized (fullScreenAds) {
				synchronized (fullScreenItems) {
					Iterator it = fullScreenItems.iterator();
					Iterator it2 = fullScreenAds.iterator();
					while (it.hasNext() && it2.hasNext()) {
						AdItem item = (AdItem)it.next();
						AdEntry ad = (AdEntry)it2.next();
						
						if (item.filters != null) {
							for (int i = 0; i < item.filters.length; i++) {
								if (TextUtils.isEmpty(item.filters[i]))
									continue;
								
								try {
									// A package that is not installed throws
									// IllegalArgumentException; any return, even null, counts as
									// installed. The break is needed because both current elements
									// are already removed.
									getPackageManager().getInstallerPackageName(item.filters[i]);
									it.remove();
									it2.remove();
									break;
								} catch (IllegalArgumentException e) {
									//not installed
									continue;
								}
							}
						}
					}
				}
			}
		} else if (type == 1) {
			synchronized (pushAds) {
				Iterator it = pushAds.iterator();
				while (it.hasNext()) {
					Object item = it.next();
					AdEntry ad = (AdEntry)item;
					try {
						getPackageManager().getPackageInfo(ad.packageName,
								0);
						it.remove();
					} catch (NameNotFoundException e) {

					} catch (Exception e) {

					}
				}
			}
			
			synchronized (pushItems) {
				Iterator it = pushItems.iterator();
				while (it.hasNext()) {
					AdvertSettings item = (AdvertSettings)it.next();
					try {
						getPackageManager().getPackageInfo(item.packageName, 0);
						it.remove();
					} catch (NameNotFoundException e) {

					} catch (Exception e) {

					}
				}
			}
			
			for (int i = 0; i < pushAds.size(); i++) {
				AdEntry ad = (AdEntry)pushAds.get(i);
				
			}
			
			for (int i = 0; i < pushItems.size(); i++) {
				AdvertSettings set = (AdvertSettings)pushItems.get(i);
				
			}
		}
	}
	// store type: 1 Google Play, 3 Amazon, 2 Nook
	public static void detectStore(Context context) {
		// Each check runs only while storeType is still 0, so the first match in this fixed order
		// wins: a device with both the Play Store and an Amazon package gets 1. Once set, later
		// calls skip every lookup. If nothing matches it stays 0 and the next call tries again.
		PackageManager pm = context.getPackageManager();
		try {
			if (storeType == 0) {
				// A missing package throws NameNotFoundException, which only skips this check.
				ApplicationInfo ai = pm.getApplicationInfo("com.android.vending",0);
				if (ai != null) {
					storeType = 1;
				}
			}
		} catch (NameNotFoundException e) {

		}
		
		try {
			if (storeType == 0) {
				// Either of two Amazon packages gives 3, and either of two Nook packages below
				// gives 2.
				ApplicationInfo ai = pm.getApplicationInfo("com.amazon.cloud9",0);
				if (ai != null) {
					storeType = 3;
				}
			}
		} catch (NameNotFoundException e) {

		}
		
		try {
			if (storeType == 0) {
				ApplicationInfo ai = pm.getApplicationInfo("com.amazon.email",0);
				if (ai != null) {
					storeType = 3;
				}
			}
		} catch (NameNotFoundException e) {

		}
		
		try {
			if (storeType == 0) {
				ApplicationInfo ai = pm.getApplicationInfo("com.bn.nook.shop",0);
				if (ai != null) {
					storeType = 2;
				}
			}
		} catch (NameNotFoundException e) {

		}
		
		try {
			if (storeType == 0) {
				ApplicationInfo ai = pm.getApplicationInfo("com.nook.connectivity.service",0);
				if (ai != null) {
					storeType = 2;
				}
			}
		} catch (NameNotFoundException e) {

		}
	}
	/**
	 * Picks a push item by weight, skipping every entry whose packageName appears in
	 * availAdList; entries with a null packageName are never excluded.
	 */
	private AdvertSettings pickWeightedFiltered(List availAdList) {
		// Builds filtered copies, so pushAds and pushItems are left as they are.
		List filAdList = new ArrayList();
		
		for (AdEntry ad : (List<AdEntry>) pushAds) {
			boolean found = false;
			for (Object n : availAdList) {
				if (ad.packageName != null) {
					if (ad.packageName.equals((String) n)) {
						found = true;
						break;
					}
				}
			}
			if (!found) {
				filAdList.add(ad);
			}
		}
		List filItemList = new ArrayList();
		for (AdvertSettings item : (List<AdvertSettings>) pushItems) {
			boolean found = false;
			for (Object n : availAdList) {
				if (item.packageName != null) {
					if (item.packageName.equals((String) n)) {
						found = true;
						break;
					}
				}
			}
			if (!found) {
				filItemList.add(item);
			}
		}
		// Draws prand uniformly in [0, psum) and walks the running sum of weights until it reaches
		// prand. With weights 1 and 3, psum is 4; a prand of 2.5 passes the first entry (1) and
		// stops at the second (4), so index 1 is used.
		double psum = 0;
		for (int j = 0; j < filAdList.size(); j++) {
			psum += ((AdEntry)filAdList.get(j)).weight;
		}

		double prand = psum * (new Random()).nextDouble();
		psum = 0;

		// Stays -1 when filAdList is empty, which makes the result null.
		int mchosen = -1;
		Iterator it = filAdList.iterator();
		while (it.hasNext()) {
			mchosen++;
			psum += ((AdEntry)it.next()).weight;
			;
			if (psum >= prand) {
				break;
			}
		}
		AdvertSettings res = null;
		// The index comes from the filtered ad list and is used in the filtered item list.
		if (mchosen >= 0 && mchosen < filItemList.size()) {
			res = (AdvertSettings) filItemList.get(mchosen);
			// A packageName of "empty" marks a slot that, when drawn, yields no ad.
			if ("empty".equals(res.packageName)) {
				res = null;
			}
		}
		return res;

	}
	/**
	 * Returns 0 until detectStore has found a store.
	 */
	public static int getStoreType() {
        return storeType;
    }
	private void checkConfigUpdate() {
		// A stored name of "0.0" means no data yet. Otherwise the stored name is compared with the
		// server version. Stored "1.2" against server "1.3" needs a download, while a null server
		// version counts as up to date. onConfigReady is called here only when no download is
		// needed, and only once.
		boolean needDownload = false;
		
		String oldVersion = getConfig().getDatazipName();
		if ("0.0".equals(oldVersion)) {
			needDownload = true;
		} else {
			String v = getServerVersion();
			if (v != null) {
				if (!oldVersion.equals(v)) {
					needDownload = true;
				} else {
					needDownload = false;
				}
			}
		}
		
		// The cast is checked first, so an application that is not a GameApplication is never
		// signalled here.
		if (!needDownload && getApplicationContext() instanceof GameApplication && !configApplied) {
			GameApplication app_g = (GameApplication) getApplicationContext();
			app_g.onConfigReady();
			configApplied = true;
		}
	}
	/**
	 * Starts from the "en_server" parameter. Under the zh_CN default locale it switches to
	 * "cn_server", but only when that map's use_gp is "true", "on" or "1". Returns that map's
	 * "version", or null.
	 */
	String getServerVersion() {
		Map map = null;
		String str = null;
		
		String serverId = MobclickAgent.getConfigParams(this,
				"en_server");
		map = ConfigParser.parse(serverId);
		if (Locale.CHINA.equals(Locale.getDefault())) {
			String serverId_cn = MobclickAgent.getConfigParams(this,
					"cn_server");
			Map map_cn = ConfigParser.parse(serverId_cn);
			String useGp = (String) map_cn
					.get("use_gp");
			boolean is_use_gp = useGp != null ? ("true".equals(useGp)
					|| "on".equals(useGp) || "1".equals(useGp)) : false;
			if (is_use_gp) {
				map = map_cn;
			}
		}

		if (map != null) {
			str = (String)map.get("version");
		} else {
			str = null;
		}
		return str;
	}
	/**
	 * An empty pushAds returns null before any pruning. Otherwise installed and locale-blocked
	 * entries are removed from the shared lists for good, and then the draw leaves out every
	 * package named in ls.
	 */
	public AdvertSettings pickPushAd(List ls) {
		if (pushAds == null || pushAds.size() <= 0) {
			return null;
		}
		removeInstalled(1);

		filterPushByLocale();
		
		return pickWeightedFiltered(ls);
	}
	/**
	 * Chooses the server map the same way getServerVersion does. A download task with the zip
	 * address and version is queued only when "zip" is non-empty.
	 */
	public void fetchZipResources() {
		Map map = null;
		String str = null;
		String version = null;
		
		String serverId = MobclickAgent.getConfigParams(this,
				"en_server");
		map = ConfigParser.parse(serverId);
		if (Locale.CHINA.equals(Locale.getDefault())) {
			String serverId_cn = MobclickAgent.getConfigParams(this,
					"cn_server");
			Map map_cn = ConfigParser.parse(serverId_cn);
			String useGp = (String) map_cn
					.get("use_gp");
			boolean is_use_gp = useGp != null ? ("true".equals(useGp)
					|| "on".equals(useGp) || "1".equals(useGp)) : false;
			if (is_use_gp) {
				map = map_cn;
			}
		}

		if (map != null) {
			str = (String)map.get("zip");
			version = (String)map.get("version");
		} else {
			str = null;
			version = null;
		}
		
		if (!TextUtils.isEmpty(str)) {
			ZipDownloadTask zdt = new ZipDownloadTask(this, str, version);
			submit(zdt);
		}
	}
	/**
	 * Once onTerminate has shut the pool down, execute throws RejectedExecutionException.
	 */
	public void submit(Runnable run) {
		executor.execute(run);
	}
	public void downloadImage(String url) {
		if (url == null || url.trim().length() == 0)
			return;
		// The cache name hashes the part after the last '/' when there is one past index 0,
		// otherwise the whole URL. So a URL ending in "/a.png" is stored as "img-" plus
		// "a.png".hashCode(), and two URLs with the same last segment share one file.
		String filename = GameApplication.cachePath+File.separator+"img-"+url.hashCode();
		int pos = url.lastIndexOf('/');
		if (pos > 0) {
			String name = url.substring(pos+1);
			filename = GameApplication.cachePath+File.separator+"img-"+name.hashCode();
		}
		File file = new File(filename);
		// An existing file is never downloaded again.
		if (!file.exists()) {
			FileDownloadTask fdt = new FileDownloadTask(this, filename, url);
			submit(fdt);
		}
	}
	/**
	 * A non-empty allowedLocales keeps an entry only if one comma-separated value equals the
	 * current locale string, such as "en_US", ignoring case. blockedLocales is read only when
	 * allowedLocales is empty, and it removes an entry on such a match. Values are not trimmed,
	 * and "en" does not match "en_US".
	 */
	public void filterFullScreenByLocale() {
		boolean block;
		//app
		synchronized (fullScreenAds) {
			for (Iterator<AdEntry> it = fullScreenAds.iterator(); it.hasNext();) {
				block = false;
				AdEntry element = it.next();
				
				if (!TextUtils.isEmpty(element.allowedLocales)) {
					String[] locales = element.allowedLocales.split(",");
					String curLocale = Locale.getDefault().toString();
					block = true;
					for (String loc : locales) {
						if (!TextUtils.isEmpty(loc)) {
							if (loc.equalsIgnoreCase(curLocale)) {
								block = false;
							}
						}
					}
				} else if (!TextUtils.isEmpty(element.blockedLocales)) {
					String[] locales = element.blockedLocales.split(",");
					String curLocale = Locale.getDefault().toString();
					block = false;
					for (String loc : locales) {
						if (!TextUtils.isEmpty(loc)) {
							if (loc.equalsIgnoreCase(curLocale)) {
								block = true;
							}
						}
					}
				}
				if (block)
					it.remove();
			}
		}
		
		//item
		synchronized (fullScreenItems) {
			// The same rules are applied to the items on their own fields, apart from the ad pass.
			for (Iterator<AdItem> it = fullScreenItems.iterator(); it.hasNext();) {
				block = false;
				AdItem element = it.next();
				
				if (!TextUtils.isEmpty(element.allowedLocales)) {
					String[] locales = element.allowedLocales.split(",");
					String curLocale = Locale.getDefault().toString();
					block = true;
					for (String loc : locales) {
						if (!TextUtils.isEmpty(loc)) {
							if (loc.equalsIgnoreCase(curLocale)) {
								block = false;
							}
						}
					}
				} else if (!TextUtils.isEmpty(element.blockedLocales)) {
					String[] locales = element.blockedLocales.split(",");
					String curLocale = Locale.getDefault().toString();
					block = false;
					for (String loc : locales) {
						if (!TextUtils.isEmpty(loc)) {
							if (loc.equalsIgnoreCase(curLocale)) {
								block = true;
							}
						}
					}
				}
				if (block)
					it.remove();
			}
		}
	}
	/**
	 * Returns at once; the file is loaded on the pool.
	 */
	public void loadConfig(String fileName) {
		submit(new ConfigLoadTask(this, fileName));
	}
	/**
	 * Linear search that returns the first item whose packageName equals pack.
	 */
	public AdItem findFullScreenItem(String pack) {
		if (fullScreenItems == null || fullScreenItems.size() <= 0)
			return null;
		for (Object item : fullScreenItems) {
			if (((AdItem)item).packageName.equals(pack)){
				return (AdItem)item;
			}
		}
		return null;
	}
	/**
	 * Uses the same allowed-then-blocked locale rules as filterFullScreenByLocale, on the push
	 * lists.
	 */
	public void filterPushByLocale() {
		boolean block;
		//app
		synchronized (pushAds) {
			for (Iterator<AdEntry> it = pushAds.iterator(); it.hasNext();) {
				block = false;
				AdEntry element = it.next();
				
				if (!TextUtils.isEmpty(element.allowedLocales)) {
					String[] locales = element.allowedLocales.split(",");
					String curLocale = Locale.getDefault().toString();
					block = true;
					for (String loc : locales) {
						if (!TextUtils.isEmpty(loc)) {
							if (loc.equalsIgnoreCase(curLocale)) {
								block = false;
							}
						}
					}
				} else if (!TextUtils.isEmpty(element.blockedLocales)) {
					String[] locales = element.blockedLocales.split(",");
					String curLocale = Locale.getDefault().toString();
					block = false;
					for (String loc : locales) {
						if (!TextUtils.isEmpty(loc)) {
							if (loc.equalsIgnoreCase(curLocale)) {
								block = true;
							}
						}
					}
				}
				if (block)
					it.remove();
			}
		}
		
		//item
		synchronized (pushItems) {
			for (Iterator<AdvertSettings> it = pushItems.iterator(); it.hasNext();) {
				block = false;
				AdvertSettings element = it.next();
				
				if (!TextUtils.isEmpty(element.allowedLocales)) {
					String[] locales = element.allowedLocales.split(",");
					String curLocale = Locale.getDefault().toString();
					block = true;
					for (String loc : locales) {
						if (!TextUtils.isEmpty(loc)) {
							if (loc.equalsIgnoreCase(curLocale)) {
								block = false;
							}
						}
					}
				} else if (!TextUtils.isEmpty(element.blockedLocales)) {
					String[] locales = element.blockedLocales.split(",");
					String curLocale = Locale.getDefault().toString();
					block = false;
					for (String loc : locales) {
						if (!TextUtils.isEmpty(loc)) {
							if (loc.equalsIgnoreCase(curLocale)) {
								block = true;
							}
						}
					}
				}
				if (block)
					it.remove();
			}
		}
	}
	/**
	 * Reads a file in the app's private storage and joins its lines with no separator, so "a\nb"
	 * gives "ab". A missing file gives "".
	 */
	public String readCachedFile(String filename) {
		String rs = "";
		File file = getFileStreamPath(filename);
		if (file != null) {
			Scanner scanner2 = null;
			try {
				scanner2 = new Scanner(file, "UTF-8");
				StringBuilder sb = new StringBuilder();
				while (scanner2.hasNextLine()) {
					sb.append(scanner2.nextLine());
				}
				rs = sb.toString();
			} catch (FileNotFoundException e) {

			} finally {
				if (scanner2 != null) {
					scanner2.close();
				}
			}
		}
		return rs;
	}
	/**
	 * Each entry's weight becomes its configured weight (baseWeight) times one more than the
	 * number of its tags that match the configured ones: with one matching tag, 4 becomes 8.
	 */
	public void applyTagWeights() {
		
		// With no configured tags, the weights stay as they were and nothing is sorted.
		if (Constant.TAG == null || Constant.TAG.length <= 0)
			return;
		for (int i = 0; i < Constant.TAG.length; i++) {
			for (int j = 0; j < fullScreenAds.size(); j++) {
				AdEntry pl = (AdEntry) fullScreenAds.get(j);
				// Each item at the same index gets the ad's match count and weight, so
				// fullScreenItems must be at least as long as fullScreenAds, or get throws
				// IndexOutOfBoundsException.
				pl.tagMatches = countMatches(Constant.TAG, pl.tags);
				((AdItem)fullScreenItems.get(j)).tagMatches = pl.tagMatches;
				pl.weight = (pl.tagMatches + 1) * pl.baseWeight;
				((AdItem)fullScreenItems.get(j)).sortOrder = pl.weight;
			}
		}
		// Both lists are sorted after re-weighting, and the draw in pickFullScreenItem reads them
		// by the same index.
		Collections.sort(fullScreenAds, new AdEntryComparator(this));
		Collections.sort(fullScreenItems, new AdItemOrderComparator(this));
		
	}
	/**
	 * Parses "ngs_ctrl" and returns null when that gives null. Constant.gameAdList is built only
	 * while it is null, so later calls keep the first list. Networks named in "ad_ids" are
	 * appended once each, after the sorted entries.
	 */
	public String pickFullScreenNetwork() {
		AdConfigParser parser = new AdConfigParser();
		List<AdEntry> retList = parser.parseAds(MobclickAgent.getConfigParams(this,
				"ngs_ctrl"));
		if (retList != null) {
			if (Constant.gameAdList == null) {
				Constant.gameAdList = new ArrayList<AdEntry>();
				// insert each entry ordered by descending weight
				for (int i = 0; i < retList.size(); i++) {
					if (Constant.gameAdList.size() != 0) {
						int currentSize = Constant.gameAdList.size();
						for (int j = 0; j < Constant.gameAdList.size(); j++) {
							// Only a strictly heavier entry goes in ahead, so equal weights keep
							// their arrival order: 5, 3, 5 becomes 5, 5, 3.
							if (retList.get(i).weight > Constant.gameAdList.get(j).weight) {
								Constant.gameAdList.add(j, retList.get(i));
								break;
							}
						}
						// An unchanged size means no lighter entry was found, so the entry goes
						// last.
						if (currentSize == Constant.gameAdList.size()) {
							Constant.gameAdList.add(retList.get(i));
						}
					} else {
						Constant.gameAdList.add(retList.get(i));
					}
				}

				String adKey = MobclickAgent.getConfigParams(this,
						"ad_ids");
				Map<String, String> adDefKey = ConfigParser.parse(adKey);
				// add admob
				if (adDefKey != null && adDefKey.size() > 0) {
					// Appends a bare entry with only network set when the key has a value and no
					// entry for that network exists yet.
					if (!TextUtils.isEmpty(adDefKey.get("admob_full"))) {
						boolean exist = false;
						for (AdEntry an : Constant.gameAdList) {
							if (an.network.equalsIgnoreCase("admob")) {
								exist = true;
							}
						}
						if (!exist) {
							AdEntry ne = new AdEntry();
							ne.network = "admob";
							Constant.gameAdList.add(ne);
						}
					}
					// inmobi
					if (!TextUtils.isEmpty(adDefKey.get("inmobi_full"))) {
						boolean exist = false;
						for (AdEntry an : Constant.gameAdList) {
							if (an.network.equalsIgnoreCase("inmobi")) {
								exist = true;
							}
						}
						if (!exist) {
							AdEntry ne = new AdEntry();
							ne.network = "inmobi";
							Constant.gameAdList.add(ne);
						}
					}
					if (!TextUtils.isEmpty(adDefKey.get("appflood"))) {
						boolean exist = false;
						for (AdEntry an : Constant.gameAdList) {
							if (an.network.equalsIgnoreCase("appflood")) {
								exist = true;
							}
						}
						if (!exist) {
							AdEntry ne = new AdEntry();
							ne.network = "appflood";
							Constant.gameAdList.add(ne);
						}
					}
					if (!TextUtils.isEmpty(adDefKey.get("chartboost"))) {
						boolean exist = false;
						for (AdEntry an : Constant.gameAdList) {
							if (an.network.equalsIgnoreCase("chartboost")) {
								exist = true;
							}
						}
						if (!exist) {
							AdEntry ne = new AdEntry();
							ne.network = "chartboost";
							Constant.gameAdList.add(ne);
						}
					}
					{
						// This block has no key check, so it runs whenever "ad_ids" parses to a
						// non-empty map.
						boolean exist = false;
						for (AdEntry an : Constant.gameAdList) {
							if (an.network.equalsIgnoreCase("airpush")) {
								exist = true;
							}
						}
						if (!exist) {
							AdEntry ne = new AdEntry();
							ne.network = "airpush";
							Constant.gameAdList.add(ne);
						}
					}
				}
			}
			// drop entries whose weight is -1
			for (int i = 0; i < Constant.gameAdList.size(); i++) {
				// Removes entries with weight -1 on every call. Stepping i back keeps the element
				// that shifts into slot i from being skipped.
				if (Constant.gameAdList.get(i).weight == -1) {
					Constant.gameAdList.remove(i);
					i--;
				}
			}
			double psum = 0, pcur = 0;
			String pickedAd = "";
			// The draw uses the freshly parsed retList, not gameAdList. With weights 2 and 6, a
			// prand below 2 picks the first network and any other picks the second.
			if (retList != null && retList.size() > 0) {
				for (int j = 0; j < retList.size(); j++) {
					psum += retList.get(j).weight;
				}
				Random pr = new Random();

				double prand = psum * (pr.nextDouble());
				psum = 0;
				pcur = 0;
				Iterator it = retList.iterator();
				while (it.hasNext()) {
					AdEntry an = (AdEntry) it.next();
					pcur += an.weight;
					if (pcur >= prand) {
						pickedAd = an.network;
						break;
					}
				}
			}
			// Falls back to "admob" when retList is empty or the chosen network is empty.
			if (TextUtils.isEmpty(pickedAd)) {
				pickedAd = "admob";
			}
			return pickedAd;
		}
		return null;
	}
	/**
	 * Unlike the full-screen path, bannerList is rebuilt on every call, and no default networks
	 * are added and no -1 entries are removed.
	 */
	public String pickBannerNetwork() {
		AdConfigParser parser = new AdConfigParser();
		List<AdEntry> retList = parser.parseBanners(MobclickAgent.getConfigParams(this,
				"banner_ctrl"));
		if (retList != null) {
			Constant.bannerList = new ArrayList<AdEntry>();
			// insert each entry ordered by descending weight
			for (int i = 0; i < retList.size(); i++) {
				if (Constant.bannerList.size() != 0) {
					int currentSize = Constant.bannerList.size();
					for (int j = 0; j < Constant.bannerList.size(); j++) {
						if (retList.get(i).weight > Constant.bannerList.get(j).weight) {
							Constant.bannerList.add(j, retList.get(i));
							break;
						}
					}
					if (currentSize == Constant.bannerList.size()) {
						Constant.bannerList.add(retList.get(i));
					}
				} else {
					Constant.bannerList.add(retList.get(i));
				}
			}

			double psum = 0, pcur = 0;
			String pickedAd = "";

			if (retList != null && retList.size() > 0) {
				for (int j = 0; j < retList.size(); j++) {
					psum += retList.get(j).weight;
				}
				Random pr = new Random();

				double prand = psum * (pr.nextDouble());
				psum = 0;
				pcur = 0;
				Iterator it = retList.iterator();
				while (it.hasNext()) {
					AdEntry an = (AdEntry) it.next();
					pcur += an.weight;
					if (pcur >= prand) {
						pickedAd = an.network;
						break;
					}
				}
			}
			
			if (TextUtils.isEmpty(pickedAd)) {
				pickedAd = "admob";
			}
			return pickedAd;
		}
		return null;
	}
	//random select item according to configuration
	// check tag weight
	//check processes installed
	public AdItem pickFullScreenItem() {
		if (fullScreenAds == null || fullScreenAds.size() <= 0) {
			return null;
		}
		// The order matters: entries are pruned, then re-weighted and sorted, and only then drawn,
		// so the weights include tag matches and the indexes still pair. An empty fullScreenAds
		// returns null before any pruning.
		removeInstalled(0);

		filterFullScreenByLocale();
		
		applyTagWeights();
		
		double psum = 0;
		for (int j = 0; j < fullScreenAds.size(); j++) {
			psum += ((AdEntry)fullScreenAds.get(j)).weight;
		}

		// A prand uniform in [0, psum) is matched against the running sum; weights 4 and 8 with a
		// prand of 5 choose index 1.
		double prand = psum * ((new Random()).nextDouble());
		psum = 0;

		int mchosen = -1;
		Iterator it = fullScreenAds.iterator();
		while (it.hasNext()) {
			mchosen++;
			psum += ((AdEntry)it.next()).weight;
			;
			if (psum >= prand) {
				break;
			}
		}

		AdItem item = null;
		// Only items with a non-null image URL are returned; otherwise the result is null.
		if (mchosen >= 0 && mchosen < fullScreenItems.size()) {
			item = (AdItem) fullScreenItems.get(mchosen);
			// A drawn "empty" placeholder gives null.
			if ("empty".equals(item.packageName)) {
				item = null;
			} else if (item.imageUrl != null) {
				return item;
			} else {
				item = null;
			}
		}
		return item;
	}
	public AdvertSettings pickPushItem() {
		// Runs the same pruning and draw as pickPushAd but excludes no packages and applies no tag
		// weighting. A drawn item is returned whatever its image, unless it is the "empty"
		// placeholder.
		if (pushAds == null || pushAds.size() <= 0) {
			return null;
		}
		removeInstalled(1);

		filterPushByLocale();
		
		double psum = 0;
		for (int j = 0; j < pushAds.size(); j++) {
			psum += ((AdEntry)pushAds.get(j)).weight;
		}

		double prand = psum * ((new Random()).nextDouble());
		psum = 0;

		int mchosen = -1;
		Iterator it = pushAds.iterator();
		while (it.hasNext()) {
			mchosen++;
			psum += ((AdEntry)it.next()).weight;
			;
			if (psum >= prand) {
				break;
			}
		}

		AdvertSettings item = null;
		if (mchosen >= 0 && mchosen < pushItems.size()) {
			item = (AdvertSettings) pushItems.get(mchosen);
			if ("empty".equals(item.packageName)) {
				item = null;
			}
			return item;
		}
		return item;
	}
	/**
	 * Looks for the Play Store package on each call, apart from the cached storeType.
	 */
	public boolean isVendingInstalled() {
		PackageInfo pi = null;

		try {
			pi = getPackageManager().getPackageInfo("com.android.vending", 0);
		} catch (NameNotFoundException e) {

		}

		return pi != null;
	}
	public AppStorage getConfig() {
        return config;
    }
	/**
	 * Runs before onCreate and resets the static Constant flags for this process.
	 */
	public BaseApplication() {
		Constant.isLoadComplete = false;
		Constant.isShowing_banner = false;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Must come before checkConfigUpdate, which reads getConfig().getDatazipName().
		config = new AppStorage(getApplicationContext());
		
		detectStore(this);

		// Clears the flag so checkConfigUpdate may signal onConfigReady for this run.
		configApplied = false;
		
		checkConfigUpdate();
		
		// The receiver is handed this application.
		MobclickAgent.setOnlineConfigureListener(new UmengConfigReceiver(this));
	}
	@Override
	public void onTerminate() {
		super.onTerminate();
		// shutdown lets queued tasks finish but takes no new ones, and any exception is ignored.
		// Android calls onTerminate only in emulated process environments, never on a production
		// device.
		try {
			executor.shutdown();
		} catch (Exception e) {

		}
	}
}
