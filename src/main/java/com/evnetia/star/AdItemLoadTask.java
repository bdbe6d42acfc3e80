/*
 * Submitted by ConfigLoadTask after it refills fullScreenAds. For each entry it parses the cached
 * file, copies the package name and tags back to the entry, and copies category and locale data
 * onto the item. It then starts a download for an http image URL and appends the item to
 * fullScreenItems. Constant.isLoadComplete is set at the end.
 */
package com.evnetia.star;

import android.text.TextUtils;

import com.evnetia.star.model.AdEntry;

class AdItemLoadTask implements Runnable {
    final ConfigLoadTask owner;

    AdItemLoadTask(ConfigLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The size is read once, so entries added to fullScreenAds while the loop runs are not
        // visited.
        int len = this.owner.owner.fullScreenAds.size();
        for (int i = 0; i < len; i++) {
            try {
                AdEntry entry = (AdEntry) this.owner.owner.fullScreenAds.get(i);
                AdItemParser parser = new AdItemParser(this.owner.owner.readCachedFile(entry.fileName));
                parser.parse();
                AdItem item = parser.getItem();
                if (item != null) {
                    entry.packageName = item.packageName;
                }
                if (item != null) {
                    entry.tags = item.tags;
                }
                item.categoryName = entry.categoryName;
                item.categoryKey = entry.categoryKey;
                item.allowedLocales = entry.allowedLocales;
                item.blockedLocales = entry.blockedLocales;
                if (!TextUtils.isEmpty(item.imageUrl) && item.imageUrl.startsWith("http://")) {
                    this.owner.owner.downloadImage(item.imageUrl);
                }
                this.owner.owner.fullScreenItems.add(item);
            } catch (Exception e) {
                // 单条解析失败时跳过
            }
        }
        // The flag is set after the loop even when some or all entries threw and were skipped.
        Constant.isLoadComplete = true;
    }
}
