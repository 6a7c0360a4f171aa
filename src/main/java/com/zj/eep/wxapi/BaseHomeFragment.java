/*
 * Base for pages refreshed from outside: a subclass reloads in refresh and calls onRefreshFinished
 * when done, which tells the registered RefreshListener and does nothing if none is set.
 */
package com.zj.eep.wxapi;

import android.view.View;

import com.zj.eep.BaseFragment;
import com.zj.eep.listener.RefreshListener;

/**
 * 首页 ViewPager 中的页面
 */
public abstract class BaseHomeFragment extends BaseFragment {

    private RefreshListener mRefreshListener;

    public abstract void refresh();

    public abstract View getContentView();

    public void setRefreshListener(RefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    /**
     * 刷新结束, 通知首页停止刷新动画
     */
    public void onRefreshFinished() {
        if (mRefreshListener != null) {
            mRefreshListener.onFinish();
        }
    }
}
