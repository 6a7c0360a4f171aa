/*
 * Builds a message dialog from an optional icon, a title, two info lines and an OK label, and
 * chooses a layout with or without a cancel control from showCancel. Every value is applied once
 * during construction, so later field changes do not reach the views. Either button calls the
 * optional DialogListener first and then dismisses.
 */
package com.zj.eep.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.eep.R;
import com.zj.eep.listener.DialogListener;

/**
 * 公共对话框，可支持标题，提示信息，确认信息，以及通过不同ICON显示不同类型的对话框
 */

public class CommonDialog extends Dialog implements View.OnClickListener{

    public static final int TYPE_RES = 1;
    Context context;
    private String title;
    private String info1;
    private String info2;
    private String btOkInfo;
    private int iconId;
    private boolean showCancel;
    private ImageView imgCancel;

    DialogListener dialogListener;

    public CommonDialog(@NonNull Context context,int iconId,
                        String title,String info1,String info2,String btOkInfo,
                        boolean showCancel) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.iconId = iconId;
        this.title = title;
        this.info1 = info1;
        this.info2 = info2;
        this.btOkInfo = btOkInfo;
        this.showCancel = showCancel;
        init(context);
    }


    private void init(Context context) {
        this.context = context;

        // img_cancel is looked up and given a click listener whichever layout is chosen, so both
        // layouts need a view with that id.
        if(showCancel){
            setContentView(R.layout.dialog_find_res);
        } else{
            setContentView(R.layout.dialog_find_res_without_cancel);
        }
        setCanceledOnTouchOutside(false);

        ImageView imgIcon = (ImageView)findViewById(R.id.img_icon);
        TextView tvTitle = (TextView)findViewById(R.id.tv_title);
        TextView tvInfo1 = (TextView)findViewById(R.id.tv_info1);
        TextView tvInfo2 = (TextView)findViewById(R.id.tv_info2);
        TextView tvOk = (TextView)findViewById(R.id.tv_ok);
        imgCancel = (ImageView)findViewById(R.id.img_cancel);

        // An iconId of 0 means no icon, and the image is removed from the layout with GONE.
        if(iconId!=0){
            imgIcon.setImageResource(iconId);
        }else{
            imgIcon.setVisibility(View.GONE);
        }


        // An empty title or OK label keeps whatever text the layout defines, while an empty info
        // line is hidden instead.
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }

        if(!TextUtils.isEmpty(info1)){
            tvInfo1.setText(info1);
        }else{
            tvInfo1.setVisibility(View.GONE);
        }

        // info2 is made VISIBLE explicitly when it has text, unlike info1, which is only ever
        // hidden.
        if(!TextUtils.isEmpty(info2)){
            tvInfo2.setText(info2);
            tvInfo2.setVisibility(View.VISIBLE);
        }else{
            tvInfo2.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(btOkInfo)){
            tvOk.setText(btOkInfo);
        }
     tvOk.setOnClickListener(this);
     imgCancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Clicks are dispatched by view id, and the listener runs before dismiss, so it is called
        // while the dialog is still showing.
        switch (view.getId()){
            case R.id.tv_ok:
                if(dialogListener!=null){
                    dialogListener.onConfirm();
                }
                dismiss();
                break;
            case R.id.img_cancel:
                if(dialogListener!=null){
                    dialogListener.onCancel();
                }
                dismiss();
                break;
        }
    }

    /**
     * The listener can be set after construction because it is read only when a button is clicked.
     */
    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }
}
