/*
 * Base class for the app's fragments. It inflates the layout from getContextView once, keeps it
 * across view recreation, and calls init each time the view is handed out. Requests and Volley
 * errors are forwarded to BaseActivity's static post and showError, with the fragment's own
 * onError as the failure hook.
 */
package com.zj.eep;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zj.eep.net.param.BaseBodyParams;

public abstract class BaseFragment extends Fragment implements Response.ErrorListener {

    public static final int TYPE_RES = 1;//资源服务器接口

    /**
     * 布局只创建一次, 视图重建时复用
     */
    protected View contextView;

    public abstract int getContextView();

    /**
     * 每次创建视图后调用
     */
    protected abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the cached view may still be attached to its old parent. It must be
        // detached first, because a view can have only one parent and adding it again would throw.
        if (contextView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            contextView = inflater.inflate(getContextView(), container, false);
        } else if (contextView.getParent() != null) {
            ((ViewGroup) contextView.getParent()).removeView(contextView);
        }
        // init runs on every view creation, including reuse, so it must be safe to repeat on the
        // same views.
        init();
        return contextView;
    }

    public View getRootView() {
        return contextView;
    }

    public View findViewById(int id) {
        // Searches only the fragment's own layout, so it needs onCreateView to have inflated
        // contextView first.
        return contextView.findViewById(id);
    }

    /**
     * 发送请求, 原始返回内容交给 listener, 网络错误时调用 onError()
     *
     * @return false 表示请求没有发出
     */
    public boolean post(BaseBodyParams params, int type, Response.Listener<String> listener) {
        return post(params, type, listener, this);
    }

    public boolean post(BaseBodyParams params, int type, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        return BaseActivity.post(params, type, listener, errorListener, new Runnable() {
            @Override
            public void run() {
                onError();
            }
        });
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        BaseActivity.showError(volleyError);
        onError();
    }

    /**
     * 请求失败
     */
    public void onError() {
    }

    public void startActivity(Class<?> clazz) {
        // Needs an attached fragment, since the intent is built from getActivity().
        startActivity(new Intent(getActivity(), clazz));
    }
}
