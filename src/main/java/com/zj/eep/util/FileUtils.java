/*
 * Recursive deletion and human-readable byte counts.
 */
package com.zj.eep.util;

import java.io.File;

public class FileUtils {

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        // Contents are deleted first because a directory must be empty before delete succeeds.
        // listFiles returns null when it cannot read the directory.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFile(f);
                }
            }
        }
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Formats a byte count as B, KB, MB or GB.
     */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;

        if (size >= gb) {
            return String.format("%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            float f = (float) size / mb;
            // Above 100 the decimals are dropped: 150 MiB prints as "150 MB", while 1536 bytes
            // prints as "1.5 KB". The decimal mark follows the default locale.
            return String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        } else if (size >= kb) {
            float f = (float) size / kb;
            return String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        } else {
            return String.format("%d B", size);
        }
    }
}
