/*
 * Shows toasts through the application context, so they can be shown without an Activity. The int
 * overloads resolve a string resource and then delegate to the String versions.
 */
package com.zj.eep.util;

import android.widget.Toast;

import com.zj.eep.BaseApplication;

/**
 * 统一Toast的管理显示
 *
 */
public class ToastUtil {
    /**
     * The shown methods do not read or write this field.
     */
    public static Toast toast;

    public static void show(String txt) {
        Toast.makeText(BaseApplication.getApp(), txt, Toast.LENGTH_LONG).show();
    }

    public static void show(int txtId) {
        ToastUtil.show(BaseApplication.getApp().getString(txtId));
    }

    public static void showShort(int txtId) {
        ToastUtil.showShort(BaseApplication.getApp().getString(txtId));
    }


    public static void showShort(String txt) {
        Toast.makeText(BaseApplication.getApp(), txt, Toast.LENGTH_SHORT).show();
    }
}
