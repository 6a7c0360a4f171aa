/*
 * Checks runtime permissions for an Activity and, when they are missing, guides the user to the
 * app's system settings page. lacksPermissions is the query step; showDialogTipUserGoToAppSettting
 * is the follow-up that either opens settings or closes the Activity. Settings are opened with
 * startActivityForResult, so the Activity receives REQUEST_CODE_PERMISSION_RETURN in
 * onActivityResult when the user comes back and can check again.
 */
package com.zj.eep.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

/**
 * Description: 动态权限校验工具类
 */
public class PermissionsChecker {
    public static final int REQUEST_CODE_PERMISSION_RETURN = 123;

    private Activity mContext;

    public PermissionsChecker(Activity context) {
        mContext = context;
    }

    //判断权限集合： 只有权限有一项缺失都返回true
    public boolean lacksPermissions(String... permissions) {
        boolean lacksPermission = false;
        // Stops at the first denied permission; an empty argument list returns false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                lacksPermission = true;
                break;
            }
        }

        return lacksPermission;
    }

    // 判断是否缺少权限
    private boolean lacksPermission(String permission) {
        // Uses the application context for the check, so the result reflects the app's grants, not
        // anything specific to the Activity.
        return ContextCompat.checkSelfPermission(mContext.getApplicationContext(), permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    public void showDialogTipUserGoToAppSettting() {
        new AlertDialog.Builder(mContext)
                .setTitle("存储或者相机权限不可用")
                .setMessage("请在-应用设置-权限-中，允许EEP使用存储，相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining closes the Activity, since the dialog cannot be
                                // dismissed any other way.
                                mContext.finish();
                            }
                        })
                .setCancelable(false)
                .show();
    }

    // 启动应用的设置
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI scheme points the settings screen at this app's own details page.
        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
        intent.setData(uri);
        mContext.startActivityForResult(intent, REQUEST_CODE_PERMISSION_RETURN);
    }


}
