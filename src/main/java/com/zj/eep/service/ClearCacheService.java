/*
 * IntentService that runs the cache clearing on its worker thread, then posts a ClearCacheEvent on
 * the default EventBus; queued requests run one at a time.
 */
package com.zj.eep.service;

import android.app.IntentService;
import android.content.Intent;

import com.zj.eep.eventbus.ClearCacheEvent;
import com.zj.eep.util.DataCleanManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 在后台线程清除缓存, 完成后发送 ClearCacheEvent
 */
public class ClearCacheService extends IntentService {

    public ClearCacheService() {
        super("ClearCacheService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DataCleanManager.clearAllCache(this);
        EventBus.getDefault().post(new ClearCacheEvent());
    }
}
