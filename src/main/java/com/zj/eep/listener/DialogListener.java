package com.zj.eep.listener;

/**
 * @Description: dialog 的监听
 */

public interface DialogListener {
    /**
     * Called when the user accepts the dialog.
     */
    void onConfirm();
    void onCancel();
}
