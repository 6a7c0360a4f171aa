/*
 * Shows the p2p-change layout in a white-styled dialog that ignores touches outside it and adds no
 * click handling of its own.
 */
package com.zj.eep.widget;

import android.app.Activity;
import android.app.Dialog;

import com.zj.eep.R;

public class ChangeP2pDialog extends Dialog {


    public ChangeP2pDialog(Activity context) {
        super(context, R.style.dialog_white);
        init(context);
    }


    private void init(Activity context) {
        setContentView(R.layout.dialog_changep2p);
        setCanceledOnTouchOutside(false);
    }
}
