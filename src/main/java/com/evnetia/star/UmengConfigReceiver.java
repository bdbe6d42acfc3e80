/*
 * When online config arrives, compares the stored data-zip name with owner.getServerVersion() and
 * calls owner.fetchZipResources() if an update is due. The received JSON is not read. A stored
 * "0.0" always fetches without deleting anything. A differing server version first deletes each
 * comma-separated file listed by getDatazipFiles from the app's files directory.
 */
package com.evnetia.star;

import com.umeng.analytics.UmengOnlineConfigureListener;

import java.io.File;

import org.json.JSONObject;

class UmengConfigReceiver implements UmengOnlineConfigureListener {

	final BaseApplication owner;

	UmengConfigReceiver(BaseApplication owner) {
		this.owner = owner;
	}

	@Override
	public void onDataReceived(JSONObject data) {
		String storedVersion = owner.getConfig().getDatazipName();
		boolean update = false;
		boolean clearFiles = false;
		if ("0.0".equals(storedVersion)) {
			update = true;
		} else {
			String serverVersion = owner.getServerVersion();
			// With no server version, nothing is updated.
			if (serverVersion != null) {
				// For example, a stored "1.2" and a server "1.3" set both flags, so listed files
				// such as "a.png,b.png" are deleted before fetching. Equal strings cause no
				// update.
				if (!storedVersion.equals(serverVersion)) {
					update = true;
					clearFiles = true;
				}
			}
		}
		if (update) {
			if (clearFiles) {
				String fileName = null;
				String files = owner.getConfig().getDatazipFiles();
				if (files != null) {
					for (String file : files.split(",")) {
						fileName = file;
						try {
							File f = new File(owner.getFilesDir(), fileName);
							if (f.exists())
								f.delete();
						} catch (Exception e) {
						}
					}
				}
			}
			owner.fetchZipResources();
		}
	}
}
