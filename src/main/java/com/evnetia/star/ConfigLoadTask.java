/*
 * Rebuilds the ad lists from a cached config file. It parses the file with RemoteConfig, replaces
 * pushAds and fullScreenAds with its entries, and empties the derived pushItems and
 * fullScreenItems. It updates Constant.laucher_switch from the MobclickAgent "op_ctrl" parameter.
 * Finally it submits the tasks that refill the derived lists, plus the more-apps task when
 * Constant.url is set.
 */
package com.evnetia.star;

import android.text.TextUtils;

import com.evnetia.star.util.ConfigParser;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

class ConfigLoadTask implements Runnable {
    private final String configKey;
    final BaseApplication owner;

    ConfigLoadTask(BaseApplication owner, String configKey) {
        this.owner = owner;
        this.configKey = configKey;
    }

    @Override
    public void run() {
        String jsonData = this.owner.readCachedFile(this.configKey);
        RemoteConfig config = new RemoteConfig(jsonData);
        config.parse();
        this.owner.pushAds.clear();
        this.owner.pushAds.addAll(config.getPushItems());
        this.owner.fullScreenAds.clear();
        this.owner.fullScreenAds.addAll(config.getSplashItems());
        // The derived lists are emptied before the load tasks are submitted, so they refill from
        // scratch instead of adding to old items.
        this.owner.pushItems.clear();
        this.owner.fullScreenItems.clear();
        Map<String, String> map = ConfigParser.parse(MobclickAgent.getConfigParams(this.owner, "op_ctrl"));
        // The switch changes only when "launch" is present. "on", "1" or "true", in any letter
        // case, turn it on; any other value, such as "off", turns it off.
        if (!(map == null || map.size() <= 0 || map.get("launch") == null)) {
            if (!((String) map.get("launch")).equalsIgnoreCase("on") && !((String) map.get("launch")).equalsIgnoreCase("1") && !((String) map.get("launch")).equalsIgnoreCase("true")) {
                Constant.laucher_switch = false;
            } else {
                Constant.laucher_switch = true;
            }
        }
        this.owner.submit(new AdItemLoadTask(this));
        this.owner.submit(new PushItemLoadTask(this));
        if (!TextUtils.isEmpty(Constant.url)) {
            this.owner.submit(new MoreAppsLoadTask(this));
        }
    }
}
