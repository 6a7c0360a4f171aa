/*
 * Stand-in for com.sohu.cyan.android.sdk.http.CyanRequestListener (Sohu Changyan comment SDK, not
 * served here). Plain: the answer of a request to the comment service.
 */
package com.sohu.cyan.android.sdk.http;

import com.sohu.cyan.android.sdk.exception.CyanException;

public interface CyanRequestListener<T> {

    void onRequestSucceeded(T response);

    void onRequestFailed(CyanException e);
}
