/*
 * Lets the user add a resource address, open two help pages in a browser, or jump to a scan
 * screen, all from one dialog. On OK the text is normalised to an http or https address, checked
 * with java.net.URL and against UserConfig's saved resources, then handed to a new CheckResDialog
 * together with the listener while this dialog closes. OK never calls the listener itself and only
 * passes it on, yet it does nothing unless a listener is set.
 */
package com.zj.eep.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zj.eep.R;
import com.zj.eep.common.UserConfig;
import com.zj.eep.ui.activity.ScanActivity;
import com.zj.eep.util.ToastUtil;

import java.net.MalformedURLException;
import java.net.URL;

import tv.danmaku.ijk.media.example.widget.NetLoadingDailog;

public class AddResDialog extends Dialog implements View.OnClickListener{


    private Context context;
    private View btn_cancel;
    private View btn_ok;
    private View btn_api;
    private View btn_add;
    private View btn_scan;
    NetLoadingDailog dialog;

    private EditText et_res;

    private TextView tv_title;

    AddResDialogListener addResDialogListener;

    public static final int TYPE_NORMAL =0;
    public static final int TYPE_RES =1;

    public AddResDialog(Context context) {
        super(context, R.style.dialog_custom);
        this.context = context;
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        dialog = new NetLoadingDailog(context,false);
        setContentView(R.layout.dialog_add_res);
        setCanceledOnTouchOutside(false);
        et_res= (EditText) findViewById(R.id.et_res);
        tv_title = (TextView)findViewById(R.id.tv_title);
        btn_ok = findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        btn_api = findViewById(R.id.btn_api);
        btn_api.setOnClickListener(this);
        btn_add = findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);
        btn_scan=findViewById(R.id.btn_scan);
        btn_scan.setOnClickListener(this);
        tv_title.setText("添加资源");
    }


    public void setAddResDialogListener(AddResDialogListener addResDialogListener) {
        this.addResDialogListener = addResDialogListener;
    }

    public AddResDialogListener getAddResDialogListener() {
        return addResDialogListener;
    }

    @Override
    public void onClick(View view) {

        if(view == btn_cancel){

            if(addResDialogListener!=null){
                this.dismiss();
                addResDialogListener.onCancel();
            }
        }else if(view == btn_ok){
            String url=et_res.getText().toString().trim();

            if(TextUtils.isEmpty(url)){
                ToastUtil.show("地址不能为空");
            }else{
                if(addResDialogListener!=null){

                    if(!url.startsWith("http://")&&!url.startsWith("https://")){
                        url="http://"+url;
                    }
                    // The URL object is built only as a format check; a MalformedURLException
                    // shows a format toast and leaves the dialog open with its text.
                    try {
                        URL validUrl=new URL(url);
                    } catch (MalformedURLException e) {
                        ToastUtil.show("请输入正确地址格式");
                        return;
                    }
                    if(UserConfig.getInstance().exist_res(url)){
                        ToastUtil.show("该资源地址已存在");
                        return;
                    }

                    // CheckResDialog takes over the listener, so this dialog is dismissed right
                    // after the new one is shown.
                    CheckResDialog checkResDialog = new CheckResDialog(context,url,addResDialogListener);
                    checkResDialog.show();
                    this.dismiss();
                }
            }

        }else if(view==btn_api){

            openUrl("https://www.sogou.com/web?query=EEP资源接口");

        }else if(view==btn_add){

            openUrl("http://m.player-docs.example/document/cms");

        }else if(view == btn_scan) {

            // Starts the scan screen from the dialog's context and closes the dialog without
            // calling the listener.
            Intent intent = new Intent(context,ScanActivity.class);
            context.startActivity(intent);
            this.dismiss();

        }
    }


    /**
     * Builds an ACTION_VIEW intent for the given address and starts it from the stored context, so
     * the system chooses the app that opens it.
     */
    private void openUrl(String url){
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }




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
