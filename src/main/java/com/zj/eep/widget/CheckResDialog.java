/*
 * Adds a resource server from a typed or pasted address. The constructor normalises the address,
 * and show checks its form and that it is not already stored before displaying the dialog and
 * posting the status request. A reply with a name is saved as a ResouceBean through UserConfig and
 * announced with an AddResEvent and the listener. Any other outcome shows a toast and dismisses.
 */
package com.zj.eep.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.zj.eep.BaseApplication;
import com.zj.eep.R;
import com.zj.eep.common.UserConfig;
import com.zj.eep.eventbus.AddResEvent;
import com.zj.eep.net.HttpRequest;
import com.zj.eep.net.ReqPackage;
import com.zj.eep.net.param.BaseBodyParams;
import com.zj.eep.net.response.ResStatusResponse;
import com.zj.eep.pojo.ResouceBean;
import com.zj.eep.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 检查资源地址: 读取 /api/status, 能访问则保存为资源并通知 listener, 否则提示并放弃
 */
public class CheckResDialog extends Dialog {

    private String url;
    private AddResDialog.AddResDialogListener addResDialogListener;

    public CheckResDialog(Context context, String url, AddResDialog.AddResDialogListener addResDialogListener) {
        super(context, R.style.dialog_custom);
        this.addResDialogListener = addResDialogListener;
        // 剪贴板来的地址没有经过 AddResDialog 的处理
        url = url.trim();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        this.url = url;
        setContentView(R.layout.dialog_check_res);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_url)).setText(url);
    }

    @Override
    public void show() {
        // new URL checks only the form. Both early returns leave the dialog unshown, so no request
        // is sent.
        try {
            new URL(url);
        } catch (MalformedURLException e) {
            ToastUtil.show("请输入正确地址格式");
            return;
        }
        if (UserConfig.getInstance().exist_res(url)) {
            ToastUtil.show("该资源地址已存在");
            return;
        }
        super.show();
        check();
    }

    /**
     * 直接发送请求: 还没有资源时 BaseActivity.post 会拒绝发送
     */
    private void check() {
        String param = new ReqPackage(new BaseBodyParams(url + "/api/status")).packetParam();
        // The status endpoint is the address plus /api/status, so an address ending in a slash
        // gives a double slash in the path.
        HttpRequest request = new HttpRequest(Request.Method.POST, url + "/api/status", param, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ResStatusResponse response = null;
                try {
                    response = BaseApplication.mGson.fromJson(s, ResStatusResponse.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Non-JSON bodies and replies without a name both end here. The name is the only
                // test for a usable resource.
                if (response == null || response.getName() == null) {
                    ToastUtil.show("该地址不是可用的资源");
                    dismiss();
                    return;
                }
                ResouceBean bean = new ResouceBean();
                bean.setUrl(url);
                bean.setName(response.getName());
                bean.setDescription(response.getDescription());
                bean.setVersion(response.getVersion());
                bean.setP2p(response.getP2p());
                bean.setP2s(response.getP2s());
                bean.setDanmu_open(response.getDanmu_open());
                bean.setDanmu_addr(response.getDanmu_addr());
                bean.setComment_id(response.getComments_open());
                // The resource is stored before the event is posted, so a subscriber reading
                // UserConfig on AddResEvent can find it.
                UserConfig.getInstance().addResouce(bean);
                EventBus.getDefault().post(new AddResEvent());
                ToastUtil.show("添加资源成功");
                // dismiss runs before onAdd, so the listener receives the url after this dialog
                // has closed.
                dismiss();
                if (addResDialogListener != null) {
                    addResDialogListener.onAdd(url);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.show("资源无法访问，请检查地址");
                dismiss();
            }
        });
        BaseApplication.getApp().addRequest(request);
    }
}
