package com.zj.eep.listener.recycler;

/**
 * @Description: 加载更多的回调
 */

public interface LoadMoreCallBack {

    /**
     * 加载更多数据
     */
    void onLoadMore();

}
