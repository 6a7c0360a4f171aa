/*
 * Stand-in for com.sohu.cyan.android.sdk.api.CallBack (Sohu Changyan comment SDK, not served here).
 * Plain: the answer of CyanSdk.setAccountInfo.
 */
package com.sohu.cyan.android.sdk.api;

import com.sohu.cyan.android.sdk.exception.CyanException;

public interface CallBack {

    void success();

    void error(CyanException e);
}
