/*
 * Grid of movies for one video id, loaded through VideoListFirstMoreModelImpl with pull-to-refresh
 * and scroll-triggered paging. mData holds the movies followed by one shared LoadMoreBean footer;
 * the footer spans a full row and its state drives the footer binder. Refresh and load-more do not
 * overlap: onRefresh gives up while mLoading reports loading, and onLoadMore does nothing while
 * the swipe indicator is refreshing. Model callbacks replace the list on refresh or append to it
 * on load-more, re-adding the footer at the end each time.
 */
package com.zj.eep.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zj.eep.BaseTitleBarActivity;
import com.zj.eep.R;
import com.zj.eep.listener.recycler.LoadMoreCallBack;
import com.zj.eep.listener.recycler.LoadingMoreListener;
import com.zj.eep.model.i.VideoListModel;
import com.zj.eep.model.impl.VideoListFirstMoreModelImpl;
import com.zj.eep.model.net.NetException;
import com.zj.eep.pojo.LoadMoreBean;
import com.zj.eep.pojo.MovieBean;
import com.zj.eep.ui.adapter.binders.LoadMoreBinder;
import com.zj.eep.ui.adapter.binders.MovieBinder;
import com.zj.eep.widget.SwipeRefresh;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class VideoListActivity extends BaseTitleBarActivity implements VideoListModel.VideoListListener,
        SwipeRefreshLayout.OnRefreshListener, LoadMoreCallBack {

    /**
     * Extra keys read in onCreate; a missing id falls back to 0.
     */
    public static final String VIDEO_ID = "video_id";
    public static final String VIDEO_TITLE = "video_title";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SwipeRefresh mRefresh;

    private VideoListModel mListModel;
    private MultiTypeAdapter mMultiTypeAdapter;
    /**
     * Handed to the adapter by reference through setItems, so changes here appear after a notify
     * call.
     */
    private List mData = new ArrayList<>();
    private LoadingMoreListener mLoading;
    /**
     * One footer instance reused for every page; only its state changes.
     */
    private LoadMoreBean mLoadMoreBean = new LoadMoreBean();
    private static final int SPAN_COUNT = 3;
    /**
     * Sent with every refresh and loadMore request.
     */
    private int mVideoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDetailView(R.layout.activity_video_list);
        mVideoId = getIntent().getIntExtra(VIDEO_ID, 0);
        setTitle(getIntent().getStringExtra(VIDEO_TITLE));
        mListModel = new VideoListFirstMoreModelImpl(this);
        initView();
        initData();
    }

    private void initView() {
        ButterKnife.bind(this);
        mRefresh.setOnRefreshListener(this);
        initRecycler();
    }

    private void initRecycler() {
        final GridLayoutManager manager = new GridLayoutManager(this, SPAN_COUNT);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer takes all three columns and so sits on its own row; each movie takes
                // one.
                Object item = mData.get(position);
                if (item instanceof LoadMoreBean) {
                    return SPAN_COUNT;
                } else {
                    return 1;
                }
            }
        };
        manager.setSpanSizeLookup(spanSizeLookup);
        mRecyclerView.setLayoutManager(manager);
        // Given this activity as its LoadMoreCallBack; its loading flag is the lock onRefresh
        // checks.
        mLoading = new LoadingMoreListener(this, manager);
        mRecyclerView.addOnScrollListener(mLoading);
        mMultiTypeAdapter = new MultiTypeAdapter();
        mMultiTypeAdapter.register(MovieBean.class, new MovieBinder());
        mMultiTypeAdapter.register(LoadMoreBean.class, new LoadMoreBinder());
        mRecyclerView.setAdapter(mMultiTypeAdapter);

        // setItems is called once; later updates change mData in place.
        mMultiTypeAdapter.setItems(mData);

    }

    private void initData() {
        //获取数据
        mRefresh.setRefreshing(true);
        mListModel.refresh(mVideoId, null, null);
    }

    @Override
    public void onRefresh() {
        if (!mLoading.isLoading()) {
            mListModel.refresh(mVideoId, null, null);
        } else {
            // A swipe during a load-more is dropped, and the indicator is cleared at once.
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore() {
        if (!mRefresh.isRefreshing()) {
            mLoading.setLoading(true);
            mListModel.loadMore(mVideoId, null, null);
            // Sets state 3 on the footer, which is the last item, and redraws only that row.
            mLoadMoreBean.setState(3);
            mMultiTypeAdapter.notifyItemChanged(mData.size() - 1);//通知最后一个
        }
    }

    @Override
    public void onLoadMoreSucceed(List<MovieBean> list) {
        // Taken before the footer is removed, so this is the footer's old index. With 10 movies
        // plus footer, size 11 gives 10; a page of 5 then redraws 6 rows, indices 10 to 15.
        int startRefreshPo = mData.size() - 1;
        if (mData.size() > 0) {
            //取消最后一个loadBean
            mData.remove(mData.size() - 1);
        }
        mData.addAll(list);
        if (null != list && list.size() > 0) {
            mLoadMoreBean.setState(0);
        } else {
            // An empty page sets state 1 on the footer instead of 0.
            mLoadMoreBean.setState(1);
        }
        mData.add(mLoadMoreBean);
        mMultiTypeAdapter.notifyItemRangeChanged(startRefreshPo, list.size() + 1);
        // Both flags are cleared so that either kind of load can start again.
        mRefresh.setRefreshing(false);
        mLoading.setLoading(false);

    }

    @Override
    public void onLoadMoreFail(NetException e) {
        mLoading.setLoading(false);
        mRefresh.setRefreshing(false);
        // State 2 goes on the footer, still the last item because nothing was removed on failure.
        mLoadMoreBean.setState(2);
        mMultiTypeAdapter.notifyItemChanged(mData.size() - 1);
    }

    @Override
    public void onRefreshSucceed(List<MovieBean> list) {
        // An empty result keeps the old items and shows the empty view; a non-empty one replaces
        // the whole list.
        if (list.size() > 0) {
            hideEmptyView();
            mData.clear();
            mData.addAll(list);
            mLoadMoreBean.setState(0);
            mData.add(mLoadMoreBean);
            mMultiTypeAdapter.notifyDataSetChanged();
        } else {
            showEmptyView(R.string.has_no_data);
        }
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onRefreshFail(NetException e) {
        // Failure empties the list, footer included, and shows the empty view with
        // R.string.pull_to_try.
        mData.clear();
        mMultiTypeAdapter.notifyDataSetChanged();
        showEmptyView(R.string.pull_to_try);
        mRefresh.setRefreshing(false);
    }
}
