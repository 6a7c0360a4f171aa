package com.zj.eep.eventbus;

/**
 * @Description: 清除缓存 bus事件
 */

public class ClearCacheEvent {
}
