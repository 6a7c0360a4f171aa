/*
 * Stand-in for com.ipaynow.plugin.api.IpaynowPlugin (ipaynow payment plugin, not served here).
 * Billing stand-in: no payment is ever taken, so pay() always answers unpaid (respCode "01")
 * through the ReceivePayResult it was given, on the main thread. Only a test's own call to
 * answerPaidOnceForTest() makes the next pay() answer paid ("00"), once.
 */
package com.ipaynow.plugin.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.view.IpaynowLoading;

public class IpaynowPlugin {

    private static final IpaynowPlugin INSTANCE = new IpaynowPlugin();
    private static boolean paidOnceForTest;

    private ReceivePayResult mReceiver;

    private IpaynowPlugin() {
    }

    public static IpaynowPlugin getInstance() {
        return INSTANCE;
    }

    /** For tests only: the next pay() answers paid, and the one after unpaid again. */
    public static synchronized void answerPaidOnceForTest() {
        paidOnceForTest = true;
    }

    private static synchronized boolean takePaidOnceForTest() {
        boolean paid = paidOnceForTest;
        paidOnceForTest = false;
        return paid;
    }

    public IpaynowPlugin init(Context context) {
        return this;
    }

    public void unCkeckEnvironment() {
    }

    public IpaynowPlugin setCustomLoading(IpaynowLoading loading) {
        return this;
    }

    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        mReceiver = receiver;
        return this;
    }

    public void pay(String tokenId) {
        final ReceivePayResult receiver = mReceiver;
        final ResponseParams params = new ResponseParams();
        if (takePaidOnceForTest()) {
            params.respCode = "00";
        } else {
            params.respCode = "01";
            params.errorCode = "01";
            params.respMsg = "未支付";
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                receiver.onIpaynowTransResult(params);
            }
        });
    }
}
