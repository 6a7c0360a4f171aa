package com.zj.eep.eventbus;

/**
 * @Description: 切换资源
 */

public class ChangeResEvent {
}
