/*
 * A lazily created shared instance that shows alert and confirmation dialogs. showDialog builds a
 * support AlertDialog on the application's current activity with one OK button and runs the
 * optional callback on dismiss. The other methods build a CommonDialog titled "提示" and pass the
 * listener through.
 */
package com.zj.eep.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.zj.eep.BaseApplication;
import com.zj.eep.R;
import com.zj.eep.listener.DialogListener;
import com.zj.eep.widget.CommonDialog;

public class DialogUtils {
    private static DialogUtils dialogUtils;
    /**
     * Created on the first call and reused after that.
     */
    public static DialogUtils getInstance() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        return dialogUtils;
    }


    public void showAddRes(Activity context , String msg) {

        showDialog(context, msg, null);
    }

    public void showDialog(final Activity context ,String msg, final DialogCallBack callBack) {
        // The dialog attaches to the application's current activity, not to the context argument.
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(BaseApplication.getApp().getCurrentActivity());
        normalDialog.setIcon(null);
        normalDialog.setTitle("提醒");
        normalDialog.setIcon(R.drawable.logo);
        normalDialog.setMessage(msg);
        // With a null click listener, the button just dismisses the dialog, which in turn fires
        // the dismiss callback.
        normalDialog.setPositiveButton("确定",
                null);
        normalDialog.create();
        // The callback runs on every dismissal, including a back press, not only on the button.
        normalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callBack != null) {
                    callBack.call();
                }
            }
        });

        normalDialog.show();
    }

    public void showDialogWithConfirm(Context context,String info,DialogListener listener ){
        CommonDialog commonDialog = new CommonDialog(context, 0, "提示", info,null, "确定",false);
        commonDialog.setDialogListener(listener);
        commonDialog.show();
    }
    public void showDialogWithConfirmAndCancle(Context context, String info,String secondInfo, DialogListener listener ){
        // Differs from showDialogWithConfirm only in passing secondInfo and true as the last
        // argument.
        CommonDialog commonDialog = new CommonDialog(context, 0, "提示", info,secondInfo, "确定",true);
        commonDialog.setDialogListener(listener);
        commonDialog.show();
    }

    public void showDialogWithConfirmAndCancleWithTitle(Context context,String title, String info,String secondInfo, DialogListener listener ){
        // The title argument goes into the slot the other two methods fill with "确定", while the
        // dialog title stays "提示".
        CommonDialog commonDialog = new CommonDialog(context, 0, "提示", info,secondInfo, title,true);
        commonDialog.setDialogListener(listener);
        commonDialog.show();
    }

}
