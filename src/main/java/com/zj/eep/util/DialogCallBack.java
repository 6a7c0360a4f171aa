/*
 * Callback with no arguments, run by DialogUtils.showDialog when its dialog is dismissed.
 */
package com.zj.eep.util;

/**
 * 回调
 */

public interface DialogCallBack {
    void call();
}
