/*
 * Submitted by ConfigLoadTask alongside the full-screen loader. For each pushAds entry it parses
 * the cached file with AdConfig, copies the settings' package name and tags back to the entry, and
 * copies category and locale fields onto the settings. It then starts a download for an http image
 * URL and appends the settings to pushItems. An exception skips that entry, and no completion flag
 * is set.
 */
package com.evnetia.star;

import android.text.TextUtils;

import com.evnetia.star.model.AdEntry;

class PushItemLoadTask implements Runnable {
    final ConfigLoadTask owner;

    PushItemLoadTask(ConfigLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int len = this.owner.owner.pushAds.size();
        for (int i = 0; i < len; i++) {
            try {
                AdEntry entry = (AdEntry) this.owner.owner.pushAds.get(i);
                AdConfig config = new AdConfig(this.owner.owner.readCachedFile(entry.fileName));
                config.parse();
                AdvertSettings item = config.getSettings();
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
                this.owner.owner.pushItems.add(item);
            } catch (Exception e) {
                // 单条解析失败时跳过
            }
        }
    }
}
