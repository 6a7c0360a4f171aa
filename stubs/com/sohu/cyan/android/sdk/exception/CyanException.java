/*
 * Stand-in for com.sohu.cyan.android.sdk.exception.CyanException (Sohu Changyan comment SDK, not
 * served here). Plain: the SDK's checked exception.
 */
package com.sohu.cyan.android.sdk.exception;

public class CyanException extends Exception {

    public CyanException(String message) {
        super(message);
    }
}
