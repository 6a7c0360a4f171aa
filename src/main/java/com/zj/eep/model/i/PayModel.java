/*
 * Contract for the payment steps: create an order, fetch pay request info, start a payment with a
 * token through the Ipaynow plugin, and report the outcome. PayListener has one success and one
 * failure callback for each network step, and onPay carries the payment result, typed by T.
 */
package com.zj.eep.model.i;

import android.content.Context;

import com.ipaynow.plugin.view.IpaynowLoading;
import com.zj.eep.model.bean.req.CreateOderParams;
import com.zj.eep.model.bean.req.CreatePayRequestParams;
import com.zj.eep.model.bean.req.VipOderReportParams;
import com.zj.eep.model.bean.res.OderResponse;
import com.zj.eep.model.bean.res.PayRequestResponse;
import com.zj.eep.model.net.NetException;

public interface PayModel{
    void createOrder(CreateOderParams createOderParams);

    void getPayReqInfo(CreatePayRequestParams requestParams);

    void pay(String tokenId, Context context, IpaynowLoading ipaynowLoading);

    void reportResult(VipOderReportParams params);

    interface PayListener<T>{
        void onPay(T responseParams);

        void onOrderResult(OderResponse oderResponse);

        void onOrderFailed(NetException e);

        void onPayRequestResult(PayRequestResponse payRequestResponse);
        void onPayRequestFailed(NetException e);

        void onReportFailed(NetException e);
        void onReportSucceed();

    }
}
