/*
 * RecyclerView scroll listener that calls LoadMoreCallBack.onLoadMore when a downward scroll shows
 * the last item. The caller owns the isLoading flag: set it to true when loading starts and false
 * when it ends, or every further scroll at the end calls back again. A LinearLayoutManager must be
 * supplied, through the constructor or the setter, before anything fires.
 */
package com.zj.eep.listener.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * @Description: 滑到最后一项时回调加载更多；正在加载时（isLoading）不再回调
 */

public class LoadingMoreListener extends RecyclerView.OnScrollListener {

    private final LoadMoreCallBack mCallBack;
    private LinearLayoutManager mLinearLayoutManager;
    private boolean isLoading;

    public LoadingMoreListener(LoadMoreCallBack callBack) {
        mCallBack = callBack;
    }

    public LoadingMoreListener(LoadMoreCallBack callBack, LinearLayoutManager linearLayoutManager) {
        mCallBack = callBack;
        mLinearLayoutManager = linearLayoutManager;
    }

    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        mLinearLayoutManager = linearLayoutManager;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 只在向下滑动时判断，布局完成时的 onScrolled(0, 0) 不触发
        if (dy <= 0 || isLoading || mLinearLayoutManager == null) {
            return;
        }
        int itemCount = mLinearLayoutManager.getItemCount();
        // itemCount - 1 is the last position. With 20 items, a last visible position of 19
        // triggers and 18 does not; an empty list never triggers.
        if (itemCount > 0 && mLinearLayoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            mCallBack.onLoadMore();
        }
    }
}
