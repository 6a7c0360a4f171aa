/*
 * Loads a paged, sortable movie list through CommonNet from the resource server and hands the
 * results to a VideoListListener on the main thread. refresh resets the page counter to 1 and
 * loadMore reuses it; both fill one shared mParams object and post it, each with its own callback.
 * On success the list gets grid columns on an io thread and is delivered, and only then does
 * mPageNum advance, so a failed request leaves the page unchanged for a retry.
 */
package com.zj.eep.model.impl;

import com.zj.eep.BaseApplication;
import com.zj.eep.R;
import com.zj.eep.model.bean.req.VideoListSearchParams;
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

public class VideoListModelImpl implements VideoListModel {

    /**
     * Page size sent with every request; set once in the constructor.
     */
    private static final int PER_NUM = 30;
    VideoListListener mListener;
    private final CommonNet<VideoListSearchResponse> mNet;
    private final VideoListSearchParams mParams;
    /**
     * Next page to request. Example: refresh asks for page 1 and a delivered result moves this to
     * 2, so the next loadMore asks for page 2 and then moves it to 3.
     */
    private int mPageNum = 1;

    public VideoListModelImpl(VideoListListener listener) {
        this.mListener = listener;
        mNet = new CommonNet<>();
        // One params object is reused for every call, so each request sends the fields left by the
        // previous one unless initParam overwrites them.
        mParams = new VideoListSearchParams("/api/movies");
        mParams.setPernum(PER_NUM);
        // Default sort key only; initParam replaces it with the caller's sortBy before every
        // request.
        mParams.setSortby("clicks");
    }

    @Override
    public void loadMore(int typeId, String typeName, String sortBy) {
        // No reset here: the page is whatever the last delivered refresh or loadMore left in
        // mPageNum.
        initParam(typeId, typeName, sortBy);
        mNet.post(mParams, CommonNet.TYPE_RES, mLoadMoreListener, VideoListSearchResponse.class);
    }

    @Override
    public void refresh(int typeId, String typeName, String sortBy) {
        mPageNum = 1;
        initParam(typeId, typeName, sortBy);
        mParams.setPage(mPageNum);
        mNet.post(mParams, CommonNet.TYPE_RES, mRefreshListener, VideoListSearchResponse.class);
    }

    private NetCallBack<VideoListSearchResponse> mRefreshListener = new NetCallBack<VideoListSearchResponse>() {
        @Override
        public void onSucceed(final VideoListSearchResponse videoListSearchResponse) {
            // A missing body, data object or list is reported through onFailed with the
            // server_back_null string rather than delivered as an empty list.
            if (videoListSearchResponse == null || videoListSearchResponse.getData() == null || videoListSearchResponse.getData().getList() == null) {
                onFailed(new NetException(BaseApplication.getApp().getResources().getString(R.string.server_back_null)));
                return;
            }
            // dealData runs on an io thread and the listener is called on the main thread.
            Observable.create(new ObservableOnSubscribe<List<MovieBean>>() {
                @Override
                public void subscribe(ObservableEmitter<List<MovieBean>> e) throws Exception {
                    e.onNext(dealData(videoListSearchResponse.getData().getList()));
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MovieBean>>() {
                @Override
                public void accept(List<MovieBean> movieBeans) throws Exception {
                    mListener.onRefreshSucceed(movieBeans);
                    mPageNum++;
                }
            });
        }

        @Override
        public void onFailed(NetException e) {
            if (mListener != null) {
                mListener.onRefreshFail(e);
            }
        }
    };


    private NetCallBack<VideoListSearchResponse> mLoadMoreListener = new NetCallBack<VideoListSearchResponse>() {
        @Override
        public void onSucceed(final VideoListSearchResponse videoListSearchResponse) {
            if (videoListSearchResponse == null || videoListSearchResponse.getData() == null || videoListSearchResponse.getData().getList() == null) {
                onFailed(new NetException(BaseApplication.getApp().getResources().getString(R.string.server_back_null)));
                return;
            }

            Observable.create(new ObservableOnSubscribe<List<MovieBean>>() {
                @Override
                public void subscribe(ObservableEmitter<List<MovieBean>> e) throws Exception {
                    e.onNext(dealData(videoListSearchResponse.getData().getList()));
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MovieBean>>() {
                @Override
                public void accept(List<MovieBean> movieBeans) throws Exception {
                    mListener.onLoadMoreSucceed(movieBeans);
                    // Incremented only after delivery, so the counter tracks pages actually
                    // received.
                    mPageNum++;
                }
            });
        }

        @Override
        public void onFailed(NetException e) {
            if (mListener != null) {
                mListener.onLoadMoreFail(e);
            }
        }
    };

    /**
     * Called before every post to copy the type, tag, sort and current page into the shared
     * params.
     */
    private void initParam(int typeId, String typeName, String sortBy) {
        mParams.setTypeid(typeId);
        mParams.setTag(typeName);
        mParams.setSortby(sortBy);
        mParams.setPage(mPageNum);
    }

    // Assigns each movie its column in a three-column grid
    private List<MovieBean> dealData(List<MovieBean> beanList) {
        List<MovieBean> rectList = new ArrayList<>();
        for (int j = 0; j < beanList.size(); j++) {
            MovieBean movieBean = beanList.get(j);
            // The column is set on the caller's beans themselves, not on copies. Example: five
            // movies get columns 0, 1, 2, 0, 1; an empty list gives an empty result.
            movieBean.column = j % 3;
            rectList.add(movieBean);
        }
        return rectList;
    }
}
