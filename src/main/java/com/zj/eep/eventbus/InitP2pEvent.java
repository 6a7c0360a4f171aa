/*
 * Event that may carry an Android NetworkInfo; made with the no-argument constructor,
 * getNetworkInfo returns null.
 */
package com.zj.eep.eventbus;

import android.net.NetworkInfo;

/**
 * @Description: 初始化p2p
 */

public class InitP2pEvent {
    NetworkInfo networkInfo;

    public InitP2pEvent() {
    }

    public InitP2pEvent(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }
}
