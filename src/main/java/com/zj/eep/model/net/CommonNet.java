/*
 * Sends a POST built from BaseBodyParams through the app's Volley queue and turns the JSON reply
 * into a typed object for a NetCallBack. The five-argument post chooses the URL by type and can
 * refuse to send; the four-argument post wraps it with listeners that check the reply's status
 * field on an io thread, parse the whole reply with the app's Gson into clazz, and call back on
 * the main thread. A token error code also posts a TokenInvalidEvent before the failure is
 * reported.
 */
package com.zj.eep.model.net;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.zj.eep.BaseApplication;
import com.zj.eep.common.UserConfig;
import com.zj.eep.eventbus.TokenInvalidEvent;
import com.zj.eep.net.HttpRequest;
import com.zj.eep.net.ReqPackage;
import com.zj.eep.net.param.BaseBodyParams;
import com.zj.eep.util.DialogUtils;
import com.zj.eep.util.ToastUtil;
import com.zj.eep.util.VersionManagementUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonNet<T> {

    /**
     * The URL builder treats any type other than TYPE_EEP and TYPE_NOAPI, TYPE_RES included, as a
     * resource-server call.
     */
    public static int TYPE_RES = 1;//资源服务器接口
    public static int TYPE_NOAPI = 2;//自定义地址
    public static final int TYPE_EEP = 0;//官方接口
    public static final int INFORMATION_INVALIDATED = 10002;
    public static final int AUTHORIZATION_TOKEN_ERRO_CODE = 20001;//token错误
    public static DefaultRetryPolicy mDefaultRetryPolicy = new DefaultRetryPolicy(
            5000, 1, 1.0f);

    public void post(final BaseBodyParams params, int type, final NetCallBack<T> netCallBack, final Class<T> clazz) {
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                Observable.create(new ObservableOnSubscribe<NetResult<T>>() {
                    @Override
                    public void subscribe(ObservableEmitter<NetResult<T>> e) throws Exception {
                        NetResult<T> result = new NetResult<T>();
                        NetResultState netResultState = checkResult(response);
                        result.state = netResultState;
                        if (netResultState.status == 1) {
                            try {
                                T data = BaseApplication.mGson.fromJson(response, clazz);
                                result.data = data;
                            } catch (JsonSyntaxException e1) {
                                e1.printStackTrace();
                                result.netException = new NetException(e1.getMessage());
                            }
                        } else {
                            switch (netResultState.errno) {
                                case AUTHORIZATION_TOKEN_ERRO_CODE:
                                    //token失效全局检查
                                    EventBus.getDefault().post(new TokenInvalidEvent(netResultState.info));
                                    break;
                            }
                            result.netException = new NetException(netResultState.info);
                        }
                        e.onNext(result);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NetResult<T>>() {
                    @Override
                    public void accept(NetResult<T> tNetResult) throws Exception {
                        // Success needs both status 1 and a non-null parsed object; anything else
                        // goes to onFailed with the exception recorded above.
                        if (tNetResult.state.status == 1 && tNetResult.data != null) {
                            netCallBack.onSucceed(tNetResult.data);
                        } else {
                            netCallBack.onFailed(tNetResult.netException);
                        }
                    }
                });
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network and timeout errors show a toast and other errors are only printed; in
                // every case the callback gets the same generic failure, called directly rather
                // than through Rx.
                if (volleyError instanceof NetworkError) {
                    ToastUtil.show("网络异常，请确认网络通畅后重试");
                } else if (volleyError instanceof TimeoutError) {
                    ToastUtil.show("请求数据超时");
                } else {
                    volleyError.printStackTrace();
                }
                if (netCallBack != null) {
                    netCallBack.onFailed(new NetException("未知异常"));
                }
            }
        };
        post(params, type, responseListener, netCallBack, errorListener);
    }

    /**
     * Reads status and, only when it is 0, errno and info. Example: status 0 with errno 20001
     * yields that errno and its info; a reply that is not JSON or lacks status keeps status 0 with
     * the parser message as info; a status other than 0 or 1 leaves errno 0 and info null.
     */
    private NetResultState checkResult(String response) {
        int status = 0;
        int errno = 0;
        String info = "";
        NetResultState state = new NetResultState();
        try {
            JSONObject jobj = new JSONObject(response);
            status = jobj.getInt("status");
            state.status = status;
            if (status == 0) {
                errno = jobj.getInt("errno");
                state.errno = errno;
                info = jobj.getString("info");
                state.info = info;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            state.info = e.getMessage();
        }
        return state;
    }

    /**
     * Returns true when the request was queued, false when refused; a refusal calls onFailed
     * synchronously first, so netCallBack has to be non-null here.
     */
    public boolean post(BaseBodyParams params, int type, Response.Listener<String> responseListener, final NetCallBack<T> netCallBack, Response.ErrorListener errorListener) {
        boolean isPost = true;
        String param = new ReqPackage(params).packetParam();
        String url;
        if (type == TYPE_EEP) {
            url = "http://media-api.example:20081" + params.getUrl();
        } else if (type == TYPE_NOAPI) {
            // The params' url is used as the full address.
            url = params.getUrl();
        } else {
            url = UserConfig.RESURL + params.getUrl();
            // The status path skips the version gate.
            if (!params.getUrl().equals("/api/status")) {
                if (UserConfig.getInstance().getResouce_current() != null && !TextUtils.isEmpty(UserConfig.getInstance().getResouce_current().getVersion())) {
                    // Only checked when a current resource with a non-empty version exists; if
                    // versionComparison returns true for the 2.0.0 reference, the call fails with
                    // ERROR_VERSION and nothing is sent.
                    if (VersionManagementUtil.versionComparison("2.0.0", UserConfig.getInstance().getResouce_current().getVersion())) {
                        ToastUtil.show("当前资源服务器版本过低，请等待升级或切换其他资源服务器");
                        netCallBack.onFailed(new NetException("服务器版本过低", NetException.ERROR_VERSION));
                        return false;
                    }
                }
            }

        }

        // Refuses a resource call with an empty base, an empty URL, or one containing the text
        // null; concatenating a null RESURL gives exactly that, as in "null/api/movies".
        if ((type != TYPE_EEP && type != TYPE_NOAPI && TextUtils.isEmpty(UserConfig.RESURL)) || TextUtils.isEmpty(url) || (!TextUtils.isEmpty(url) && url.contains("null"))) {
            isPost = false;
            DialogUtils.getInstance().showAddRes(BaseApplication.getApp().getCurrentActivity(), "请选择我的 - 资源管理 - 添加资源");
            netCallBack.onFailed(new NetException("无当前资源",NetException.ERROR_NO_RES));
        } else {
            HttpRequest request = new HttpRequest(Request.Method.POST, url, param, responseListener, errorListener);
            // Each request allows 5000 ms and one retry.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
            BaseApplication.getApp().addRequest(request);
        }
        return isPost;

    }
}
