/*
 * Event carrying a message text, given directly or looked up from a string resource.
 */
package com.zj.eep.eventbus;

import com.zj.eep.BaseApplication;

/**
 * @Description: token 无效
 */

public class TokenInvalidEvent {

    public String msg;

    public TokenInvalidEvent(String msg) {
        this.msg = msg;
    }

    /**
     * Resolves the resource id at construction through the application instance, so that instance
     * must already exist.
     */
    public TokenInvalidEvent(int strId) {
        this.msg = BaseApplication.getApp().getString(strId);
    }
}
