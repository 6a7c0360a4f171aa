/*
 * Carries no data; subscribers react to the event type alone.
 */
package com.zj.eep.eventbus;

/**
 * @Description: 添加资源
 */

public class AddResEvent {

    public AddResEvent() {
    }
}
