/*
 * A small nickname editor. The constructor builds the dialog and wires both buttons to onClick,
 * which reports to the NameEditListener given at creation.
 */
package com.zj.eep.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.zj.eep.R;

/**
 * 修改昵称对话框；确定把输入的昵称交给 NameEditListener.onEdit，取消调用 onCancel
 */
public class EditNickNameDialog extends Dialog implements View.OnClickListener {

    private EditText mEtNickName;
    private View mBtnOk;
    private View mBtnCancel;
    /**
     * Called without a null check, so a listener must be supplied.
     */
    private NameEditListener mNameEditListener;

    public EditNickNameDialog(Context context, NameEditListener listener) {
        super(context, R.style.dialog_custom);
        mNameEditListener = listener;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_edit_nick_name);
        mEtNickName = (EditText) findViewById(R.id.et_nick_name);
        mBtnOk = findViewById(R.id.btn_ok);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnOk.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    /**
     * 用当前昵称填充输入框
     */
    public void flushName(String nickName) {
        // Only sets the text, and the listener is not notified.
        mEtNickName.setText(nickName);
    }

    @Override
    public void onClick(View view) {
        if (view == mBtnOk) {
            // OK passes the trimmed text, which may be empty, and leaves the dialog open. Only
            // cancel dismisses here.
            mNameEditListener.onEdit(mEtNickName.getText().toString().trim());
        } else if (view == mBtnCancel) {
            dismiss();
            // onCancel runs after dismiss, so the dialog is already closing when the listener
            // hears of it.
            mNameEditListener.onCancel();
        }
    }

    public interface NameEditListener {
        void onEdit(String nickName);

        void onCancel();
    }
}
