/*
 * Drives a payment. Two server calls create the order and fetch pay request info, the Ipaynow
 * plugin carries out the payment, and a final call reports the result. Each step answers through
 * the shared PayListener, and the network callbacks check it for null before using it. The plugin
 * instance is created once and reused, and each pay call registers this model to receive the
 * outcome in onIpaynowTransResult, which forwards it as onPay.
 */
package com.zj.eep.model.impl;

import android.content.Context;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.view.IpaynowLoading;
import com.zj.eep.model.bean.req.CreateOderParams;
import com.zj.eep.model.bean.req.CreatePayRequestParams;
import com.zj.eep.model.bean.req.VipOderReportParams;
import com.zj.eep.model.bean.res.OderResponse;
import com.zj.eep.model.bean.res.PayRequestResponse;
import com.zj.eep.model.i.PayModel;
import com.zj.eep.model.net.CommonNet;
import com.zj.eep.model.net.NetCallBack;
import com.zj.eep.model.net.NetException;
import com.zj.eep.net.response.BaseResponse;

public class PayModelImpl implements PayModel, ReceivePayResult {

    PayListener<ResponseParams> payListener;
    /**
     * Created on the first pay call and kept for the later ones.
     */
    private IpaynowPlugin mIpaynowplugin;

    public PayModelImpl(PayListener<ResponseParams> payListener) {
        this.payListener = payListener;
    }

    @Override
    public void createOrder(CreateOderParams createOderParams) {
        // Failures here come straight from the network layer; any parsed reply goes to
        // onOrderResult whatever its status.
        NetCallBack<OderResponse> netCallBack = new NetCallBack<OderResponse>() {

            @Override
            public void onSucceed(OderResponse oderResponse) {
                if (payListener != null) {
                    payListener.onOrderResult(oderResponse);
                }
            }

            @Override
            public void onFailed(NetException e) {
                if (payListener != null) {
                    payListener.onOrderFailed(e);
                }
            }
        };
        CommonNet<OderResponse> netUtils= new CommonNet();
        // Order creation and the pay request both go to the TYPE_RES endpoint, while reportResult
        // uses TYPE_EEP.
        netUtils.post(createOderParams, CommonNet.TYPE_RES,netCallBack,OderResponse.class);
    }

    @Override
    public void getPayReqInfo(CreatePayRequestParams requestParams) {
        // Any parsed reply is passed on whole, so the listener reads the req string from its data.
        NetCallBack<PayRequestResponse> netCallBack = new NetCallBack<PayRequestResponse>() {
            @Override
            public void onSucceed(PayRequestResponse payRequestResponse) {
                if (payListener != null) {
                    payListener.onPayRequestResult(payRequestResponse);
                }
            }

            @Override
            public void onFailed(NetException e) {
                if (payListener != null) {
                    payListener.onPayRequestFailed(e);
                }
            }
        };
        CommonNet<PayRequestResponse> netUtils= new CommonNet();
        netUtils.post(requestParams, CommonNet.TYPE_RES,netCallBack,PayRequestResponse.class);
    }

    @Override
    public void pay(String tokenId, Context context, IpaynowLoading ipaynowLoading) {
        // Only the first call's context is used to initialise the plugin, and later calls reuse
        // that instance; the environment check is switched off once, at that time.
        if (mIpaynowplugin == null) {
            mIpaynowplugin = IpaynowPlugin.getInstance().init(context);
            mIpaynowplugin.unCkeckEnvironment();
        }
        // The loading view and the result receiver are set again on each call before paying with
        // the token.
        mIpaynowplugin.setCustomLoading(ipaynowLoading).setCallResultReceiver(this).pay(tokenId);

    }

    @Override
    public void reportResult(VipOderReportParams params) {
        CommonNet<BaseResponse> commonNet = new CommonNet();
        commonNet.post(params, CommonNet.TYPE_EEP,new NetCallBack<BaseResponse>() {

            @Override
            public void onSucceed(BaseResponse baseResponse) {
                if (payListener != null) {
                    payListener.onReportSucceed();
                }
            }

            @Override
            public void onFailed(NetException e) {
                if (payListener != null) {
                    payListener.onReportFailed(e);
                }
            }
        },BaseResponse.class);
    }

    @Override
    public void onIpaynowTransResult(ResponseParams responseParams) {
        payListener.onPay(responseParams);
    }
}
