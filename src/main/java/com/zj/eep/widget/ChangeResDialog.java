/*
 * Lets the user switch the active resource by picking a name on a WheelView that is filled from
 * UserConfig's saved resources and starts on the current one. OK runs two requests in sequence
 * through the hosting BaseActivity: a source status check that can block the switch, then a status
 * call on the chosen resource's own address, whose fields are copied onto the bean, saved, and
 * made current. The listener and the p2p exchange run only after that second response. The context
 * must be a BaseActivity, since OK casts it.
 */
package com.zj.eep.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zj.eep.BaseActivity;
import com.zj.eep.BaseApplication;
import com.zj.eep.R;
import com.zj.eep.common.UserConfig;
import com.zj.eep.model.net.CommonNet;
import com.zj.eep.net.param.BaseBodyParams;
import com.zj.eep.net.param.CheckSourceParam;
import com.zj.eep.net.response.CheckResourceResponse;
import com.zj.eep.net.response.ResStatusResponse;
import com.zj.eep.pojo.ResouceBean;
import com.zj.eep.ui.activity.ResouceActivity;
import com.zj.eep.util.DialogUtils;
import com.zj.eep.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.widget.NetLoadingDailog;

public class ChangeResDialog extends Dialog implements View.OnClickListener {


    /**
     * Holds the names in resList order, so a wheel index maps to the resource at the same index.
     */
    List<String> resSet = new ArrayList<>();
    List<ResouceBean> resList;
    private Context context;
    private View btn_ok;
    private View btn_cancel;
    private View btn_manager;
    NetLoadingDailog loadingDailog;

    private WheelView wv;

    ChangeResDialogListener changeResDialogListener;

    /**
     * Name of the chosen resource; it starts as the current resource's name so OK works without
     * moving the wheel, and it is replaced on every wheel selection.
     */
    String selectKey;

    public ChangeResDialog(Context context) {
        super(context, R.style.dialog_custom);
        this.context = context;
        loadingDailog = new NetLoadingDailog(context, false);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        resList = UserConfig.getInstance().getResoucelist();
        for (ResouceBean b : resList) {
            resSet.add(b.getName());
        }

        setContentView(R.layout.dialog_change_res);
        setCanceledOnTouchOutside(true);
        wv = (WheelView) findViewById(R.id.wv_res);
        wv.setOffset(1);
        wv.setItems(resSet);
        // indexOf returns the first match, so when names are duplicated the wheel starts on the
        // first resource with the current name.
        wv.setSeletion(resSet.indexOf(UserConfig.getInstance().getResouce_current().getName()));
        selectKey = UserConfig.getInstance().getResouce_current().getName();
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectKey = item;
            }
        });
        btn_manager = findViewById(R.id.btn_manager);
        btn_manager.setOnClickListener(this);
        btn_ok = findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
    }


    public void setChangeResDialogListener(ChangeResDialogListener changeResDialogListener) {
        this.changeResDialogListener = changeResDialogListener;
    }


    @Override
    public void onClick(View view) {

        if (view == btn_cancel) {

            this.dismiss();

        } else if (view == btn_ok) {

            loadingDailog.loading();

            if (!TextUtils.isEmpty(selectKey)) {

                // The first request asks the source status endpoint about UserConfig.RESURL; an
                // allow value of 0 stops the switch with a toast, and any other value goes on to
                // the status call for each matching resource.
                CheckSourceParam param= new CheckSourceParam("/api/source_status/info", UserConfig.RESURL);

                ((BaseActivity) context).post(param, CommonNet.TYPE_EEP, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        CheckResourceResponse response = BaseApplication.mGson.fromJson(s, CheckResourceResponse.class);
                        if (response.getAllow() == 0) {
                            ToastUtil.show("当前资源已被封禁，请切换其他资源。");
                            loadingDailog.dismissDialog();
                        } else {

                            // Each bean whose name equals selectKey gets its own status request,
                            // so duplicate names send one request per match.
                            for (final ResouceBean bean : resList) {

                                if (selectKey.equals(bean.getName())) {

                                    ((BaseActivity) context).post(new BaseBodyParams(bean.getUrl() + "/api/status"), BaseActivity.TYPE_NOAPI, new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String s) {

                                            ResStatusResponse response = BaseApplication.mGson.fromJson(s, ResStatusResponse.class);

                                            if (response != null) {

                                                // Server values overwrite the stored bean, including
                                                // its name, and the DAO update persists them before
                                                // the bean becomes current, so the listener and
                                                // later readers see the refreshed fields.
                                                bean.setP2s(response.getP2s());
                                                bean.setP2p(response.getP2p());
                                                bean.setDescription(response.getDescription());
                                                bean.setName(response.getName());
                                                bean.setVersion(response.getVersion());
                                                bean.setDanmu_open(response.getDanmu_open());
                                                bean.setDanmu_addr(response.getDanmu_addr());
                                                bean.setComment_id(response.getComments_open());
                                                UserConfig.resouceBeanDao.update(bean);

                                                // A non-empty notice is shown on the activity that
                                                // is current when the response arrives, which need
                                                // not be the one that opened this dialog.
                                                if (!TextUtils.isEmpty(response.getNotice())) {
                                                    DialogUtils.getInstance().showDialogWithConfirm(BaseApplication.getApp().getCurrentActivity(), response.getNotice(), null);
                                                 }

                                                UserConfig.getInstance().setResouce_current(bean);
                                                if (changeResDialogListener != null) {
                                                    changeResDialogListener.onOk(bean);
                                                }

                                                // The p2p layer is switched to the addresses from
                                                // the same response after the listener has been
                                                // told.
                                                BaseApplication.getApp().initP2p().doExchangeP2p(response.getP2p(), response.getP2s());

                                                ChangeResDialog.this.dismiss();
                                                loadingDailog.dismissDialog();
                                            }
                                        }
                                    }, new Response.ErrorListener() {

                                        @Override
                                        public void onErrorResponse(VolleyError volleyError) {
                                            // A failed status call closes both dialogs without
                                            // changing the current resource.
                                            ChangeResDialog.this.dismiss();
                                            loadingDailog.dismissDialog();
                                        }
                                    });
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    // A failed check request is reported through the activity and only the loading
                    // indicator closes, so the picker stays open for another try.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ((BaseActivity) context).onErrorResponse(volleyError);
                        loadingDailog.dismissDialog();
                    }
                });


            }

        } else if (view == btn_manager) {


            // Opens the resource management screen and closes the picker; the wheel is not
            // refreshed, since its items are read only once in init.
            Intent i = new Intent(context, ResouceActivity.class);
            context.startActivity(i);
            this.dismiss();

        }
    }


    public interface ChangeResDialogListener {

        public void onOk(ResouceBean bean);
    }


}
