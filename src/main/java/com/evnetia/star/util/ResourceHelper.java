package com.evnetia.star.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Finds the app's resources by name, and unpacks the ad data zip.
 */
public class ResourceHelper {
	/**
	 * Gives 0 when no resource of that name and type exists.
	 */
	private static int find(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type,
				context.getPackageName());
	}

	public static int getId(Context context, String name) {
		return find(context, name, "id");
	}

	public static int getLayout(Context context, String name) {
		return find(context, name, "layout");
	}

	public static int getDrawableId(Context context, String name) {
		return find(context, name, "drawable");
	}

	public static int getStyle(Context context, String name) {
		return find(context, name, "style");
	}

	/**
	 * Unpacks every file of zip into dir and returns their names, comma-separated.
	 */
	public static String unzip(File zip, File dir) throws IOException {
		StringBuilder names = new StringBuilder();
		ZipFile zf = new ZipFile(zip);
		try {
			Enumeration<? extends ZipEntry> entries = zf.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				// Entry names may hold folders, so the file lands under dir at the same relative
				// path.
				File out = new File(dir, entry.getName());
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				// Parents are made first, as a zip may list a file before its folder entry, or
				// have no folder entry at all.
				out.getParentFile().mkdirs();
				InputStream in = zf.getInputStream(entry);
				FileOutputStream fout = new FileOutputStream(out);
				byte[] buf = new byte[1024];
				int n;
				while ((n = in.read(buf)) != -1) {
					fout.write(buf, 0, n);
				}
				fout.close();
				in.close();
				// Only files are named, not folders. For example, a.json then img/b.png gives
				// "a.json,img/b.png".
				if (names.length() > 0) {
					names.append(',');
				}
				names.append(entry.getName());
			}
		} finally {
			// Closed even when a copy fails. Files written before that stay on disk.
			zf.close();
		}
		return names.toString();
	}
}
