/*
 * Shows the first home tab as a three-column grid of topics fetched from the network. init builds
 * the adapter and sends the first post only once. The response arrives in onSucceed, which uses
 * dealData to flatten the topics into banner, title, divider and movie items. It then swaps them
 * into the shared data list and notifies the adapter. The adapter and the span lookup both read
 * that one list, and refresh reposts the same params; both network callbacks end with
 * onRefreshFinished.
 */
package com.zj.eep.ui.fragment.home;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zj.eep.R;
import com.zj.eep.model.bean.req.HomeFirstParams;
import com.zj.eep.model.bean.res.HomeFirstResponse;
import com.zj.eep.model.net.CommonNet;
import com.zj.eep.model.net.NetCallBack;
import com.zj.eep.model.net.NetException;
import com.zj.eep.pojo.BannerBean;
import com.zj.eep.pojo.LineBean;
import com.zj.eep.pojo.MovieBean;
import com.zj.eep.pojo.TitleBean;
import com.zj.eep.pojo.VideoTopic;
import com.zj.eep.ui.adapter.binders.BannerBinder;
import com.zj.eep.ui.adapter.binders.BannerSeparateBinder;
import com.zj.eep.ui.adapter.binders.LineBinder;
import com.zj.eep.ui.adapter.binders.MovieBinder;
import com.zj.eep.ui.adapter.binders.TitleBinder;
import com.zj.eep.wxapi.BaseHomeFragment;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class FirstFragment extends BaseHomeFragment implements NetCallBack<HomeFirstResponse> {
    /**
     * Number of grid columns; banners, titles and divider lines span all of them, while each movie
     * takes one cell.
     */
    private static final int SPAN_COUNT = 3;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MultiTypeAdapter mAdapter;
    /**
     * The adapter holds this same list through setItems, so it is changed in place with clear and
     * addAll rather than replaced.
     */
    List data = new ArrayList();
    private CommonNet<HomeFirstResponse> net;
    private HomeFirstParams homeFirstParams;


    @Override
    public int getContextView() {
        return R.layout.fragment_home_first;
    }

    @Override
    public View getContentView() {
        return contextView;
    }

    @Override
    public void init() {
        // A non-null mAdapter marks setup as done, so repeated init calls neither rebind views nor
        // fetch again.
        if (mAdapter == null) {
            initView();
            initData();
        }

    }

    private void initView() {
        ButterKnife.bind(this, getRootView());
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new MultiTypeAdapter();
        // A BannerBean maps to one of two binders: the linker picks BannerBinder when
        // isBottomCorner is true and BannerSeparateBinder otherwise.
        mAdapter.register(BannerBean.class)
                .to(new BannerSeparateBinder(), new BannerBinder())
                .withClassLinker(new ClassLinker<BannerBean>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<BannerBean, ?>>
                    index(@NonNull BannerBean bannerBean) {
                        return bannerBean.isBottomCorner ? BannerBinder.class : BannerSeparateBinder.class;
                    }
                });


        mAdapter.register(TitleBean.class, new TitleBinder());
        mAdapter.register(LineBean.class, new LineBinder());
        mAdapter.register(MovieBean.class, new MovieBinder());
        setLayoutManager(mRecyclerView);
        // Because the adapter keeps a reference to data itself, later updates only need
        // notifyDataSetChanged.
        mAdapter.setItems(data);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setLayoutManager(RecyclerView recyclerView) {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the same list the adapter shows, so positions here match adapter
                // positions.
                Object item = data.get(position);
                boolean customSpan = item instanceof BannerBean || item instanceof TitleBean || item instanceof LineBean;
                return customSpan ? SPAN_COUNT : 1;
            }
        };
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initData() {
        if (homeFirstParams == null) {
            homeFirstParams = new HomeFirstParams("/api/zt/all", 6);
        }
        if (net == null) {
            net = new CommonNet<>();
        }

        // Fetches only while nothing is loaded; later reloads go through refresh.
        if (data.size() == 0) {
            net.post(homeFirstParams, TYPE_RES, this, HomeFirstResponse.class);
        }

    }


    /**
     * Flattening runs in doInBackground, and the shown list is touched only in onPostExecute on
     * the main thread. A null topic list yields null, which keeps the current items but still ends
     * the refresh.
     */
    @Override
    public void onSucceed(HomeFirstResponse t) {

        //耗时操作放在子线程
        new AsyncTask<HomeFirstResponse, Void, List>() {
            @Override
            protected List<VideoTopic> doInBackground(HomeFirstResponse... homeFirstResponses) {
                List<VideoTopic> data = homeFirstResponses[0].getData();
                if (data != null) {
                    return dealData(data);
                }
                return null;
            }

            @Override
            protected void onPostExecute(List o) {
                super.onPostExecute(o);
                if (o != null) {
                    FirstFragment.this.data.clear();
                    FirstFragment.this.data.addAll(o);
                    mAdapter.notifyDataSetChanged();
                }
                onRefreshFinished();
            }
        }.execute(t);
    }

    /**
     * 把从网络获取来的专题按需处理
     */
    private List dealData(List<VideoTopic> videoTopics) {
        // Builds a fresh list instead of touching the shown one, since this runs off the main
        // thread. Example: topics A and B give Banner(A, bottom corner), Title(A), A's movies,
        // Line, Title(B), Banner(B), B's movies.
        List data = new ArrayList();
        //第一个特殊处理，最后不加分割线
        for (int i = 0; i < videoTopics.size(); i++) {
            if (i != 0) {
                data.add(new LineBean());
            }
            VideoTopic videoTopic = videoTopics.get(i);
            BannerBean bannerBean = new BannerBean(videoTopic.getSlides());
            //第一个是圆角，不需要分割线
            if (i == 0) {
                bannerBean.isBottomCorner = true;
                data.add(bannerBean);
                data.add(new TitleBean(videoTopic.getName(), videoTopic.getId(), videoTopic.getDescription()));
            } else {
                bannerBean.isBottomCorner = false;
                data.add(new TitleBean(videoTopic.getName(), videoTopic.getId(), videoTopic.getDescription()));
                data.add(bannerBean);

            }
            List<MovieBean> beanList = videoTopic.getList();
            if (beanList != null) {
                for (int j = 0; j < beanList.size(); j++) {
                    MovieBean movieBean = beanList.get(j);
                    // column is the cell's place in its three-wide row and restarts at zero for
                    // each topic; five movies get 0, 1, 2, 0, 1.
                    movieBean.column = j % 3;
                    data.add(movieBean);
                }
            }
        }
        return data;
    }

    @Override
    public void onFailed(NetException e) {
        // A failure only ends the refresh state; items already shown stay.
        onRefreshFinished();
    }

    @Override
    public void refresh() {
        // net is created in initData, so refresh does nothing before init has run.
        if (net != null) {
            net.post(homeFirstParams, TYPE_RES, this, HomeFirstResponse.class);
        }
    }
}
