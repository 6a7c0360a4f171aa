/*
 * Loads a paged list of movies for one type id from /api/zt/detail, 30 per page, and hands each
 * page to a VideoListListener. One request params object and one CommonNet are reused for every
 * call, and mPageNum holds the next page to ask for. refresh resets the page to 1. Both success
 * callbacks tag each movie with its grid column on an io thread, then deliver the list on the
 * Android main thread, and only after that advance the page.
 */
package com.zj.eep.model.impl;

import com.zj.eep.BaseApplication;
import com.zj.eep.R;
import com.zj.eep.model.bean.req.VideoeListFirstMoreParams;
import com.zj.eep.model.bean.res.VideoListSearchResponse;
import com.zj.eep.model.i.VideoListModel;
import com.zj.eep.model.net.CommonNet;
import com.zj.eep.model.net.NetCallBack;
import com.zj.eep.model.net.NetException;
import com.zj.eep.pojo.MovieBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VideoListFirstMoreModelImpl implements VideoListModel {
    /**
     * Shared across calls; each request overwrites its type id and page before posting.
     */
    private final VideoeListFirstMoreParams mParams;
    private static final int PER_NUM = 30;
    private final CommonNet<VideoListSearchResponse> mNet;
    /**
     * The next page to request. It starts at 1 and grows by one after each delivered page, so a
     * failed request is retried with the same page.
     */
    private int mPageNum = 1;

    public VideoListFirstMoreModelImpl(VideoListListener mListener) {
        this.mListener = mListener;
        mNet = new CommonNet<>();
        mParams = new VideoeListFirstMoreParams("/api/zt/detail");
        mParams.setPernum(PER_NUM);
    }

    VideoListListener mListener;

    @Override
    public void loadMore(int id, String tagName, String sortType) {
        // Uses the current mPageNum; after a refresh that delivered page 1, this is 2.
        initParam(id, tagName, sortType);
        mNet.post(mParams, CommonNet.TYPE_RES, mLoadMoreListener, VideoListSearchResponse.class);
    }

    @Override
    public void refresh(int id, String tagName, String sortType) {
        // Reset before initParam, which copies mPageNum into the params.
        mPageNum = 1;
        initParam(id, tagName, sortType);
        mParams.setPage(mPageNum);
        mNet.post(mParams, CommonNet.TYPE_RES, mRefreshListener, VideoListSearchResponse.class);
    }

    /**
     * Writes the type id and the current page into the shared params.
     */
    private void initParam(int id, String tagName, String sortType) {
        mParams.setTypeid(id);
        mParams.setPage(mPageNum);
    }

    /**
     * Handles refresh replies. The response, its data and its list must all be non-null; otherwise
     * it reports the server_back_null message through onFailed.
     */
    private NetCallBack<VideoListSearchResponse> mRefreshListener = new NetCallBack<VideoListSearchResponse>() {
        @Override
        public void onSucceed(final VideoListSearchResponse videoListSearchResponse) {
            if (videoListSearchResponse != null && videoListSearchResponse.getData() != null && videoListSearchResponse.getData().getList() != null) {
                // Column tagging runs on an io thread, and the result comes back on the main
                // thread, where the listener is called.
                Observable.create(new ObservableOnSubscribe<List<MovieBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<MovieBean>> e) throws Exception {
                        e.onNext(dealData(videoListSearchResponse.getData().getList()));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MovieBean>>() {
                    @Override
                    public void accept(List<MovieBean> list) throws Exception {
                        mListener.onRefreshSucceed(list);
                        // Raised after delivery, so once page 1 is shown the next loadMore asks
                        // for page 2.
                        mPageNum++;
                    }
                });
            } else {
                onFailed(new NetException(BaseApplication.getApp().getResources().getString(R.string.server_back_null)));
            }
        }

        @Override
        public void onFailed(NetException e) {
            if (mListener != null) {
                mListener.onRefreshFail(e);
            }
        }
    };
    /**
     * Same flow as mRefreshListener, but it reports through the load-more callbacks.
     */
    private NetCallBack<VideoListSearchResponse> mLoadMoreListener = new NetCallBack<VideoListSearchResponse>() {
        @Override
        public void onSucceed(final VideoListSearchResponse videoListSearchResponse) {
            if (videoListSearchResponse != null && videoListSearchResponse.getData() != null && videoListSearchResponse.getData().getList() != null) {
                Observable.create(new ObservableOnSubscribe<List<MovieBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<MovieBean>> e) throws Exception {
                        e.onNext(dealData(videoListSearchResponse.getData().getList()));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MovieBean>>() {
                    @Override
                    public void accept(List<MovieBean> list) throws Exception {
                        mListener.onLoadMoreSucceed(list);
                        // Each delivered page moves the counter on by one; for example, after page
                        // 2 loads the next loadMore requests page 3.
                        mPageNum++;
                    }
                });
            } else {
                onFailed(new NetException(BaseApplication.getApp().getResources().getString(R.string.server_back_null)));
            }
        }

        @Override
        public void onFailed(NetException e) {
            if (mListener != null) {
                mListener.onLoadMoreFail(e);
            }
        }
    };

    // Assigns each movie its column in a three-column grid
    private List<MovieBean> dealData(List<MovieBean> beanList) {
        // Returns a new list holding the same objects, which are changed in place.
        List<MovieBean> rectList = new ArrayList<>();
        for (int j = 0; j < beanList.size(); j++) {
            MovieBean movieBean = beanList.get(j);
            // Example: five movies get columns 0, 1, 2, 0 and 1, in order.
            movieBean.column = j % 3;
            rectList.add(movieBean);
        }
        return rectList;
    }
}
