/*
 * Reacts app-wide to TokenInvalidEvent posted on the default EventBus: it clears the stored user
 * and, when an Activity is showing, asks the user to log in again. A single lazily created
 * instance is shared, and init must be called once to register it before any event is received.
 * Delivery runs on the main thread, so the dialog can be shown directly from the handler.
 */
package com.zj.eep.util;

import android.app.Activity;

import com.zj.eep.BaseApplication;
import com.zj.eep.common.UserConfig;
import com.zj.eep.eventbus.TokenInvalidEvent;
import com.zj.eep.listener.DialogListener;
import com.zj.eep.ui.activity.UserLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * token失效的消息管理
 */

public class TokenInvalidUtils {

    private static TokenInvalidUtils mInstance;

    public static TokenInvalidUtils getInstance() {
        if (null == mInstance) {
            // Double-checked creation: the second null test inside the lock stops two threads that
            // both saw null from creating separate instances.
            synchronized (TokenInvalidEvent.class) {
                if (null == mInstance) {
                    mInstance = new TokenInvalidUtils();
                }
            }
        }
        return mInstance;
    }

    public void init() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final TokenInvalidEvent event) {
        // The user data is cleared first, so it is gone even when no Activity is available and no
        // dialog is shown.
        UserConfig.getInstance().clearUserBean();
        if (BaseApplication.task != null && BaseApplication.task.size() > 0) {
            final Activity activity = BaseApplication.getApp().getCurrentActivity();
            if (activity != null) {
                // Uses the event's message when present, otherwise a default login-expired text.
                String s = event.msg == null ? "登陆失效，请重新登陆" : event.msg;

                DialogUtils.getInstance().showDialogWithConfirm(activity, s, new DialogListener() {
                    @Override
                    public void onConfirm() {
                        UserLoginActivity.newIntent(activity);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

            }
        }
    }

}
