/*
 * Callback with a single method for signalling that a refresh has completed.
 */
package com.zj.eep.listener;

public interface RefreshListener {
    void onFinish();
}
