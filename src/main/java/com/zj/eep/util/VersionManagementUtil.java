/*
 * Compares dotted numeric versions part by part.
 */
package com.zj.eep.util;

/**
 * 版本号比较, 版本号形如 2.0.0
 */
public class VersionManagementUtil {

    /**
     * @return true 表示 version2 比 version1 旧
     */
    public static boolean versionComparison(String version1, String version2) {
        String[] v1 = version1.split("\\.");
        String[] v2 = version2.split("\\.");
        int len = Math.max(v1.length, v2.length);
        // Missing parts count as 0, so 2.0 equals 2.0.0. For 2.1 against 2.0.5, the second part
        // decides and the result is true.
        for (int i = 0; i < len; i++) {
            int n1 = i < v1.length ? Integer.parseInt(v1[i].trim()) : 0;
            int n2 = i < v2.length ? Integer.parseInt(v2[i].trim()) : 0;
            if (n1 != n2) {
                return n2 < n1;
            }
        }
        return false;
    }
}
