/*
 * Base class for the app's screens. It keeps BaseApplication.task in step with the activity
 * lifecycle and registers with EventBus only the subclasses that declare @Subscribe methods. Its
 * post helpers send BaseBodyParams through CommonNet and route network failures to showError and
 * the overridable onError. On each resume it checks the clipboard for a resource string not yet
 * handled and offers it through AddResDialog. BaseFragment reuses the static post and showError,
 * so both share the same error handling.
 */
package com.zj.eep;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.zj.eep.common.UserConfig;
import com.zj.eep.model.net.CommonNet;
import com.zj.eep.model.net.NetCallBack;
import com.zj.eep.model.net.NetException;
import com.zj.eep.net.param.BaseBodyParams;
import com.zj.eep.util.CheckResUtils;
import com.zj.eep.util.ToastUtil;
import com.zj.eep.widget.AddResDialog;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends AppCompatActivity implements Response.ErrorListener {

    public static final int TYPE_RES = 1;//资源服务器接口
    public static final int TYPE_NOAPI = 2;//自定义地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 先入栈, 使 onCreate 中 getCurrentActivity() 即为本页面
        BaseApplication.task.push(this);
        super.onCreate(savedInstanceState);
        // EventBus 对没有 @Subscribe 方法的类注册会抛异常, 只注册有订阅方法的页面
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 回到前台时, 剪贴板里有新的 eep-res:// 资源地址就提示添加
        String res = CheckResUtils.getClipboard(this);
        // The last handled text is stored in UserConfig, so the same clipboard content prompts
        // once rather than on every resume. It is saved before checkClipboard, so it counts as
        // handled whatever the check finds.
        if (!TextUtils.isEmpty(res) && !res.equals(UserConfig.getInstance().getCheckedClipStr())) {
            UserConfig.getInstance().setCheckedClipStr(res);
            CheckResUtils.checkClipboard(this, res, new AddResDialog(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only pages that were registered in onCreate are unregistered here, mirroring the
        // hasSubscriber test.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Removes this instance wherever it sits in the stack, not only at the top, since
        // activities can be destroyed out of order.
        BaseApplication.task.remove(this);
    }

    /**
     * Walks from the concrete class up to, but not including, BaseActivity, so only subclass
     * methods count. getDeclaredMethods sees each class's own methods but not inherited ones,
     * which is why the loop climbs through superclasses. For BaseActivity itself the loop never
     * runs, so the result is false.
     */
    private boolean hasSubscriber() {
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 发送请求, 原始返回内容交给 listener, 网络错误时调用 onError()
     *
     * @return false 表示请求没有发出
     */
    public boolean post(BaseBodyParams params, int type, Response.Listener<String> listener) {
        // Uses this activity as the error listener, so Volley errors arrive at onErrorResponse.
        return post(params, type, listener, this);
    }

    public boolean post(BaseBodyParams params, int type, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The Runnable calls the overridable onError, which lets the static overload serve both
        // activities and fragments.
        return post(params, type, listener, errorListener, new Runnable() {
            @Override
            public void run() {
                onError();
            }
        });
    }

    /**
     * 经 CommonNet 发送, 请求没有发出时执行 onError
     */
    static boolean post(BaseBodyParams params, int type, Response.Listener<String> listener, Response.ErrorListener errorListener, final Runnable onError) {
        // A new CommonNet is created for each call, and its boolean result is returned unchanged.
        // onSucceed is left empty because the caller's listener is passed to CommonNet separately.
        return new CommonNet<Object>().post(params, type, listener, new NetCallBack<Object>() {
            @Override
            public void onSucceed(Object response) {
            }

            @Override
            public void onFailed(NetException e) {
                onError.run();
            }
        }, errorListener);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Shows the message first, then lets the subclass react through onError; both happen for
        // every Volley error that reaches this listener.
        showError(volleyError);
        onError();
    }

    static void showError(VolleyError volleyError) {
        // NetworkError and TimeoutError get a message for the user. Any other error, such as a
        // server or parse error, is only printed to the log.
        if (volleyError instanceof NetworkError) {
            ToastUtil.show("网络异常，请确认网络通畅后重试");
        } else if (volleyError instanceof TimeoutError) {
            ToastUtil.show("请求数据超时");
        } else {
            volleyError.printStackTrace();
        }
    }

    /**
     * 请求失败
     */
    public void onError() {
    }

    /**
     * 自带标题栏(layout_title)的页面设置标题
     *
     * @param showBack 是否显示返回键
     */
    public void setTitle(String title, boolean showBack) {
        ((TextView) findViewById(R.id.text_title)).setText(title);
        // Requires both text_title and back in the current layout. The click listener is attached
        // even when the button is hidden.
        View back = findViewById(R.id.back);
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void startActivity(Class<?> clazz) {
        // Opens clazz with an explicit intent built from this activity.
        startActivity(new Intent(this, clazz));
    }
}
