/*
 * Event wrapping an optional NetworkInfo snapshot; the empty constructor leaves it null, so
 * subscribers should check before use.
 */
package com.zj.eep.eventbus;

import android.net.NetworkInfo;

/**
 * @Description: 网络变更
 */

public class NetChangeEvent {

    NetworkInfo networkInfo;

    public NetChangeEvent() {
    }

    public NetChangeEvent(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }
}
