/*
 * Loads the more-apps list. It takes the cached file name from the last segment of Constant.url
 * and parses that file with MoreAppsParser into moreAppsList. It starts icon downloads for http
 * icon URLs, then hands the raw JSON to GameApplication when the application context is one.
 */
package com.evnetia.star;

import android.text.TextUtils;

import com.evnetia.star.moreexchange.data.AppData;

class MoreAppsLoadTask implements Runnable {
    final ConfigLoadTask owner;

    MoreAppsLoadTask(ConfigLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String name = "apps.more";
        // Example: a url ending in /list/apps.json reads apps.json, while a url with no slash
        // keeps the name apps.more.
        int i = Constant.url.lastIndexOf("/");
        if (i >= 0) {
            name = Constant.url.substring(i + 1);
        }
        String jsonData = this.owner.owner.readCachedFile(name);
        // A string that is not a JSON object leaves the list empty, because the parser catches the
        // failure.
        MoreAppsParser parser = new MoreAppsParser(jsonData.toString());
        parser.parse();
        this.owner.owner.moreAppsList.clear();
        this.owner.owner.moreAppsList.addAll(parser.getItems());
        int len = this.owner.owner.moreAppsList.size();
        for (int j = 0; j < len; j++) {
            AppData item = (AppData) this.owner.owner.moreAppsList.get(j);
            if (!(TextUtils.isEmpty(item.icon) || !item.icon.startsWith("http://"))) {
                this.owner.owner.downloadImage(item.icon);
            }
        }
        if (this.owner.owner.getApplicationContext() instanceof GameApplication) {
            ((GameApplication) this.owner.owner.getApplicationContext()).setMoreAppsJson(jsonData.toString());
        }
    }
}
