package com.evnetia.star.moreexchange.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evnetia.star.GameApplication;

import java.io.File;

/** Reads back the images downloaded into the cache folder, by their file name there. */
public class ImageCache {

    /** The bitmap of the cached file, or null when it is not there or does not decode. */
    public static Bitmap getBitmapFromCache(String key) {
        // key is a file name within cachePath. No extension is added, so it must match the saved
        // name exactly.
        return BitmapFactory.decodeFile(GameApplication.cachePath + File.separator + key);
    }
}
