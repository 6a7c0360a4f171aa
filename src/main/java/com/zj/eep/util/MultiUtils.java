/*
 * Builds the two pieces a RecyclerView needs for a mixed feed: a MultiTypeAdapter that maps each
 * item class to its binder, and a three-column grid layout manager. In the grid, ads and load-more
 * rows span the full width while movies take one cell. The list passed to getLayoutManager is read
 * at every layout pass, so it has to be the same list, in the same order, that the adapter
 * displays.
 */
package com.zj.eep.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.zj.eep.pojo.AdBean;
import com.zj.eep.pojo.LoadMoreBean;
import com.zj.eep.pojo.MovieBean;
import com.zj.eep.ui.adapter.binders.AdBinder;
import com.zj.eep.ui.adapter.binders.LoadMoreBinder;
import com.zj.eep.ui.adapter.binders.MovieBinder;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * recycler传入数据的包装类
 *
 */
public class MultiUtils {

    private static final int SPAN_COUNT = 3;

    /**
     * 注册模块与数据类型
     */
    public static MultiTypeAdapter getMultiAdapter() {
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        // Each register call links an item class to the binder that creates and fills its row;
        // items of an unregistered class have no binder.
        multiTypeAdapter.register(MovieBean.class, new MovieBinder());
        multiTypeAdapter.register(AdBean.class, new AdBinder());
        multiTypeAdapter.register(LoadMoreBean.class, new LoadMoreBinder());
        return multiTypeAdapter;
    }


    /**
     * 设置广告和加载更多的模块占满一行
     */
    public static GridLayoutManager getLayoutManager(Context context, List data) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, SPAN_COUNT);


        // The lookup is queried by adapter position, so data.get(i) must line up with the
        // adapter's items or an index error or wrong span follows.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                Object item = data.get(i);
                // Example: [Movie, Movie, Ad] gives spans 1, 1, 3; the ad does not fit in the one
                // free cell, so it wraps to a new full row.
                if (item instanceof AdBean || item instanceof LoadMoreBean) {
                    return SPAN_COUNT;
                }
                return 1;
            }
        };
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        return layoutManager;
    }
}
