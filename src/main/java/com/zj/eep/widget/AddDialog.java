/*
 * Collects one trimmed, non-empty line of text in a dialog titled by the caller and hands it to an
 * AddResDialogListener. Only the two-argument constructor inflates the layout and looks up the
 * views, so the one-argument form leaves them unset. OK forwards the text and leaves the dialog
 * open; cancel closes the dialog and then notifies the listener, and every dismissal clears the
 * field.
 */
package com.zj.eep.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zj.eep.R;
import com.zj.eep.util.ToastUtil;

import tv.danmaku.ijk.media.example.widget.NetLoadingDailog;

public class AddDialog  extends Dialog implements View.OnClickListener{


    private Context context;
    private View btn_cancel;
    private View btn_ok;
    NetLoadingDailog dialog;

    private EditText et_res;

    private TextView tv_title;

    String title;

    AddResDialogListener addResDialogListener;

    public static final int TYPE_NORMAL =0;
    public static final int TYPE_RES =1;

    public AddDialog(Context context) {
        super(context, R.style.dialog_custom);
        this.context = context;
    }

    /**
     * The title is stored before init runs, because init copies it into tv_title.
     */
    public AddDialog(Context context, String title) {
        this(context);
        this.title = title;
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        dialog = new NetLoadingDailog(context,false);
        setContentView(R.layout.dialog_add);
        setCanceledOnTouchOutside(false);
        et_res= (EditText) findViewById(R.id.et_res);
        tv_title = (TextView)findViewById(R.id.tv_title);
        btn_ok = findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        tv_title.setText(title);
    }


    public void setAddResDialogListener(AddResDialogListener addResDialogListener) {
        this.addResDialogListener = addResDialogListener;
    }

    public AddResDialogListener getAddResDialogListener() {
        return addResDialogListener;
    }

    @Override
    public void onClick(View view) {

        // Cancel closes the dialog only when a listener is set; with no listener the click does
        // nothing.
        if(view == btn_cancel){

            if(addResDialogListener!=null){
                this.dismiss();
                addResDialogListener.onCancel();
            }
        }else if(view == btn_ok){
            String url=et_res.getText().toString().trim();

            // Whitespace-only input trims to an empty string, so it gets the empty-address toast
            // and the listener is not called.
            if(TextUtils.isEmpty(url)){
                ToastUtil.show("地址不能为空");
            }else{
                if(addResDialogListener!=null){
                    addResDialogListener.onAdd(url);
                }
            }

        }
    }
    /**
     * Clearing et_res after the framework dismiss means a reopened dialog starts with an empty
     * field.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        et_res.setText("");
    }

    public interface AddResDialogListener {

        public void onAdd(String key);

        public void onCancel();

    }
}
