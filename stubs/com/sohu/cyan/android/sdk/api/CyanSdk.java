/*
 * Stand-in for com.sohu.cyan.android.sdk.api.CyanSdk (Sohu Changyan comment SDK, not served here).
 * Plain: the comment service is not rebuilt. register() keeps the config, the account set is kept
 * (and reported a success) until logOut(), and commentAction() answers failed.
 */
package com.sohu.cyan.android.sdk.api;

import android.content.Context;

import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.CommentActionResp;

public class CyanSdk {

    public enum CommentActionType {
        DING
    }

    private static final CyanSdk INSTANCE = new CyanSdk();

    private Config mConfig;
    private AccountInfo mAccountInfo;

    private CyanSdk() {
    }

    public static void register(Context context, String appId, String appKey, String redirectUrl,
                                Config config) throws CyanException {
        INSTANCE.mConfig = config;
    }

    public static CyanSdk getInstance(Context context) {
        return INSTANCE;
    }

    public void logOut() {
        mAccountInfo = null;
    }

    public void setAccountInfo(AccountInfo accountInfo, CallBack callBack) {
        mAccountInfo = accountInfo;
        callBack.success();
    }

    public void commentAction(long topicId, long commentId, CommentActionType type,
                              CyanRequestListener<CommentActionResp> listener) throws CyanException {
        listener.onRequestFailed(new CyanException("comment service not available"));
    }
}
