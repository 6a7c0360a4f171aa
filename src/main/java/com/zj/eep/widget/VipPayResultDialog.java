/*
 * A dialog in the dialog_custom style whose whole content is the layout id the caller passes in.
 */
package com.zj.eep.widget;

import android.app.Dialog;
import android.content.Context;

import com.zj.eep.R;

/**
 * 支付结果对话框，内容为传入的布局（支付成功 / 支付失败）
 */
public class VipPayResultDialog extends Dialog {

    public VipPayResultDialog(Context context, int layoutId) {
        super(context, R.style.dialog_custom);
        setContentView(layoutId);
    }
}
