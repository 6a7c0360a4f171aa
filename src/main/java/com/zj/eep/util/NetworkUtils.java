/*
 * Reports the device's active connection as a numeric code and lets callers decide whether a
 * playback path may proceed. getNetworkType asks ConnectivityManager for the active network and
 * maps its type, and for mobile networks its radio subtype, to the codes in the comment above it.
 * isWifi treats codes 4 to 6 as mobile and then allows only paths found in PlayUtills.whiteList.
 */
package com.zj.eep.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {
    // 0 无网络, 1 未连接, 2 以太网, 3 wifi, 4/5/6 移动网络, -1 其他
    private static int getNetworkType(Context context) {
        // Starts at 1 so that a network that exists but is not connected falls through every
        // branch and returns 1.
        int netType = 1;
        ConnectivityManager connectMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectMgr.getActiveNetworkInfo();

        if (network == null) {
            return 0;
        }
        if (network.isConnected()) {
            int nType = network.getType();
            if (nType == ConnectivityManager.TYPE_ETHERNET) {
                netType = 2;
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = 3;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes are grouped into three tiers: older 2G-era radios give 4,
                // EVDO/HSPA/UMTS-family radios give 5, LTE gives 6.
                switch (network.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        netType = 4;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        netType = 5;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = 6;
                        break;
                    // Any subtype not listed here, including unknown ones, yields -1 rather than a
                    // mobile tier.
                    default:
                        netType = -1;
                }
            } else {
                netType = -1;
            }
        }

        return netType;
    }


    /**
     * Returns false only when on mobile (4, 5 or 6) and the path is empty or not whitelisted;
     * codes 0, 1, 2, 3 and -1 all return true. Example: on LTE with a whitelisted path, it returns
     * true.
     */
    public static boolean isWifi(Context context, String currentPath) {
        if ((getNetworkType(context) == 4) || (getNetworkType(context) == 5) || (getNetworkType(context) == 6)) {
            if ("".equals(currentPath)) {
                return false;
            } else if (PlayUtills.whiteList.contains(currentPath)) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }
}
