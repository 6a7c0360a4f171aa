package com.galralor.Util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Storage roots used by FileUtil: the device's primary external storage (where the eep folder
 * used to live) and the card the app prefers now, a removable card when one is mounted.
 */
public class GetPath {

	/**
	 * The primary external storage, e.g. /storage/emulated/0.
	 */
	public static String getNormalSDCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * The removable card named by SECONDARY_STORAGE when it is there and writable, otherwise the
	 * primary external storage.
	 */
	public static String getSDCardPath() {
		String secondary = System.getenv("SECONDARY_STORAGE");
		// An unset or empty variable goes straight to the primary storage.
		if (!TextUtils.isEmpty(secondary)) {
			// The variable may list several mount points separated by ':'; the first is the card.
			File card = new File(secondary.split(":")[0]);
			// A listed mount point that is missing or read-only also falls back to the primary
			// storage.
			if (card.isDirectory() && card.canWrite()) {
				return card.getAbsolutePath();
			}
		}
		return getNormalSDCardPath();
	}
}
