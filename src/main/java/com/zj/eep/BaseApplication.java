/*
 * Holds process-wide state. onCreate records the singleton, builds and starts the Volley
 * RequestQueue that addRequest feeds, restores the selected resource URL into UserConfig.RESURL,
 * and registers the token-invalid listener once. The class also holds the shared Gson, the
 * Activity stack that BaseActivity maintains, and a P2PClass created on first use.
 */
package com.zj.eep;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.galralor.p2p.P2PClass;
import com.google.gson.Gson;
import com.zj.eep.common.Constant;
import com.zj.eep.common.UserConfig;
import com.zj.eep.pojo.ResouceBean;
import com.zj.eep.util.TokenInvalidUtils;

import java.io.File;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

public class BaseApplication extends Application {

    /**
     * Set in onCreate; getApp returns null before that.
     */
    private static BaseApplication mApp;
    public static Gson mGson = new Gson();
    /**
     * 打开中的 Activity, 栈顶为当前 Activity (BaseActivity 负责入栈出栈)
     */
    public static Stack<Activity> task = new Stack<>();

    private RequestQueue mRequestQueue;
    private P2PClass mP2PClass;

    public static BaseApplication getApp() {
        return mApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        // 与 Volley.newRequestQueue 在 API 9 以上相同 (HurlStack), 不引用 Apache HttpClient
        mRequestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        // The queue must be started before it processes anything; addRequest relies on onCreate
        // having run.
        mRequestQueue.start();
        // 恢复上次选中的资源
        ResouceBean resouceBean = UserConfig.getInstance().getResouce_current();
        if (resouceBean != null) {
            UserConfig.RESURL = resouceBean.getUrl();
        }
        // token失效全局监听; init() 重复注册会抛异常, 每个进程只注册一次
        if (!EventBus.getDefault().isRegistered(TokenInvalidUtils.getInstance())) {
            TokenInvalidUtils.getInstance().init();
        }
    }

    public Activity getCurrentActivity() {
        // Returns null when the stack is empty, so callers must check the result.
        if (task.isEmpty()) {
            return null;
        }
        return task.peek();
    }

    /**
     * 第一次调用时创建 p2p 引擎
     */
    public P2PClass initP2p() {
        if (mP2PClass == null) {
            mP2PClass = new P2PClass();
        }
        return mP2PClass;
    }

    public void addRequest(Request<?> request) {
        mRequestQueue.add(request);
    }

    public SharedPreferences getShared() {
        // Each call opens the same private preferences file, named by Constant.APP_SHARED.
        return getSharedPreferences(Constant.APP_SHARED, Context.MODE_PRIVATE);
    }
}
