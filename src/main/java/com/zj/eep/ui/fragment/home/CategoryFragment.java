/*
 * Shows one home category page: a horizontal strip of tags above a grid of movies that
 * VideoListModel fills one page at a time. The host passes the category and position through
 * setArguments, and onSaveInstanceState and onCreate keep them across recreation. init builds the
 * model and views only once. The first load starts when the page becomes visible: either
 * setUserVisibleHint starts it, or init starts it later through isNotAddButToVisible if the page
 * was shown before the views existed. isRefresh and isLoadingMore allow one request at a time, and
 * after each successful load the list ends with the shared LoadMoreBean footer.
 */
package com.zj.eep.ui.fragment.home;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zj.eep.BaseApplication;
import com.zj.eep.R;
import com.zj.eep.listener.RecyclerViewItemClickListener;
import com.zj.eep.listener.recycler.LoadMoreCallBack;
import com.zj.eep.listener.recycler.LoadingMoreListener;
import com.zj.eep.model.i.VideoListModel;
import com.zj.eep.model.impl.VideoListModelImpl;
import com.zj.eep.model.net.NetException;
import com.zj.eep.pojo.AdBean;
import com.zj.eep.pojo.HomeCategoryBean;
import com.zj.eep.pojo.LoadMoreBean;
import com.zj.eep.pojo.MovieBean;
import com.zj.eep.ui.adapter.TagAdapter;
import com.zj.eep.util.LogUtils;
import com.zj.eep.util.MultiUtils;
import com.zj.eep.wxapi.BaseHomeFragment;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The scroll listener reaches this fragment through LoadMoreCallBack, and the model returns its
 * results through VideoListListener.
 */
public class CategoryFragment extends BaseHomeFragment implements LoadMoreCallBack, VideoListModel.VideoListListener {
    public int mPosition;

    @BindView(R.id.tag_recycler)
    RecyclerView mRecyclerViewTag;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerViewContent;

    private MultiTypeAdapter mAdapterContent;
    private TagAdapter mAdapterTag;
    private LoadingMoreListener mLoadingMoreListener;
    /**
     * This raw list mixes AdBean, MovieBean and LoadMoreBean items, and the MultiTypeAdapter
     * chooses a layout by each item's class.
     */
    private List mData = new ArrayList<>();
    private VideoListModel mModel;

    private boolean isRefresh;
    private boolean isLoadingMore;
    private boolean isNotAddButToVisible; //视图尚未初始化时已变为可见

    /**
     * One footer object is reused for the whole list. Its state is set to 3 while a page loads, 0
     * after a load succeeds, 1 when a page comes back empty and 2 when loading a page fails.
     */
    LoadMoreBean mLoadMoreBean = new LoadMoreBean();
    HomeCategoryBean mCategoryBean;

    @BindView(R.id.title)
    TextView mTvTagName;
    @BindView(R.id.title_category)
    TextView mTvTopicCategory;
    @BindView(R.id.sort_by)
    RelativeLayout mSortImg;
    @BindView(R.id.sort_by_what)
    TextView mTvSortBy;
    @BindView(R.id.fl_empty)
    FrameLayout mFlEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private static final String SORT_TYPE_TIME = "pubdate";
    private static final String SORT_TYPE_CLICK_COUNT = "clicks";
    private static final String SORT_TYPE_ASC = "asc";
    private static final String SORT_TYPE_DESC = "desc";
    /**
     * These labels are compared with the text of mTvSortBy to choose the next sort key, and they
     * are swapped after a sorted refresh succeeds.
     */
    private static final String BY_COUNT = "按热度";
    private static final String BY_TIME = "按时间";

    /**
     * The sort key goes with every refresh and every page request, and it starts as sorting by
     * clicks.
     */
    private String mSortBy = SORT_TYPE_CLICK_COUNT;
    /**
     * Marks a refresh started by the sort button, so the label changes only when that refresh
     * succeeds.
     */
    private boolean isSort;

    /**
     * A null tag name means no tag filter, and it is sent that way to the model.
     */
    private String mTagName;
    private static final String POSITION = "position";
    private static final String HOME_CATEGORY_BEAN = "home_category_bean";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The category is saved as a Serializable next to the position, and parseBundle restores
        // both.
        outState.putSerializable(HOME_CATEGORY_BEAN, mCategoryBean);
        outState.putInt(POSITION, mPosition);
        super.onSaveInstanceState(outState);
    }

    public void setArguments(HomeCategoryBean homeCategoryBean, int position) {
        this.mCategoryBean = homeCategoryBean;
        this.mPosition = position;

    }

    @Override
    public int getContextView() {
        return R.layout.fragment_home_category;
    }

    @Override
    public View getContentView() {
        return contextView;
    }

    @Override
    public void init() {
        // mModel also marks that the views are built, so when init runs again it skips binding and
        // setup.
        if (mModel == null) {
            mModel = new VideoListModelImpl(this);
            initView();
        }
        isRefresh = false;
        isLoadingMore = false;
        if (isNotAddButToVisible) {
            refreshData();
        }
    }

    private void parseBundle(Bundle bundle) {
        if (bundle == null) return;
        // -1 stands for a missing key, because position 0 is a real tab.
        if (bundle.getInt(POSITION, -1) != -1) {
            this.mPosition = bundle.getInt(POSITION);
            mCategoryBean = (HomeCategoryBean) bundle.getSerializable(HOME_CATEGORY_BEAN);
        }
    }

    private void initView() {
        ButterKnife.bind(this, getRootView());
        initTagRecycler();
        initContentRecycler();
        initTopCategory();
        initEvent();

    }

    private void initTopCategory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSortImg.setBackgroundResource(R.drawable.ripple_bg);
        } else {
            mSortImg.setBackgroundResource(R.drawable.lin_selector);
        }
        if (mCategoryBean != null) {
            displayTagView(mCategoryBean);
        }
    }

    private void initEvent() {
        mSortImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSort = true;
                // The label names the sort this button applies next: with BY_TIME showing, the
                // request sorts by pubdate, and when it succeeds the label changes to BY_COUNT.
                if (BY_TIME.equals(mTvSortBy.getText().toString())) {
                    mSortBy = SORT_TYPE_TIME;
                } else {
                    mSortBy = SORT_TYPE_CLICK_COUNT;
                }
                refreshData();
            }
        });
        mAdapterTag.setOnItemSelectedListener(new RecyclerViewItemClickListener() {
            @Override
            public void click(View view, int position) {
                // Tapping the selected tag again clears the filter, and tapping another tag
                // replaces it: with "A" selected, a tap on "A" sets mTagName to null.
                if (!mCategoryBean.getTags().get(position).getName().equals(mTagName)) {
                    mTagName = mCategoryBean.getTags().get(position).getName();
                } else {
                    mTagName = null;
                }
                refreshData();
            }
        });

    }

    private void initTagRecycler() {
        if (mAdapterTag == null) {
            mAdapterTag = new TagAdapter(getContext());
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewTag.setLayoutManager(linearLayoutManager);
        mRecyclerViewTag.setAdapter(mAdapterTag);
    }


    private void initContentRecycler() {
        if (mAdapterContent == null) {
            mAdapterContent = MultiUtils.getMultiAdapter();
        }
        // The grid's layout manager is built by MultiUtils from the same mData list that the
        // adapter shows.
        GridLayoutManager LayoutManager = MultiUtils.getLayoutManager(getContext(), mData);
        mRecyclerViewContent.setLayoutManager(LayoutManager);
        mAdapterContent.setItems(mData);
        // This listener watches the grid's scrolling and calls onLoadMore through this fragment's
        // LoadMoreCallBack.
        mLoadingMoreListener = new LoadingMoreListener(this, LayoutManager);
        mRecyclerViewContent.addOnScrollListener(mLoadingMoreListener);
        mRecyclerViewContent.setAdapter(mAdapterContent);

    }

    @Override
    public void onLoadMore() {
        // Ignored while any request is running. Otherwise the footer switches to state 3 and only
        // the last row is redrawn.
        if (!isRefresh && !isLoadingMore) {
            mModel.loadMore(mCategoryBean.getId(), mTagName, mSortBy);
            isLoadingMore = true;
            mLoadMoreBean.setState(3);
            mAdapterContent.notifyItemChanged(mData.size() - 1);
        }
    }

    @Override
    public void refresh() {
        // A refresh asked for during a page load starts no request and only calls
        // onRefreshFinished.
        if (isLoadingMore) {
            onRefreshFinished();
        } else {
            refreshData();
        }
    }

    private void refreshData() {
        if (!isRefresh && !isLoadingMore) {
            mModel.refresh(mCategoryBean.getId(), mTagName, mSortBy);
            isRefresh = true;
        }

    }

    @Override
    public void onRefreshSucceed(List<MovieBean> list) {
        LogUtils.print("刷新数据位置" + mPosition);
        // An empty result keeps the old items and shows the empty panel on top of them.
        if (list.size() != 0) {
            hideEmpty();
            mData.clear();
            mData.addAll(list);
            String adUrl = mCategoryBean.getAdUrl();
            if (!TextUtils.isEmpty(adUrl)) {
                // On refresh the ad goes first; onLoadMoreSucceed appends one after each new page.
                mData.add(0, new AdBean(adUrl));
            }
            mLoadMoreBean.setState(0);
            mData.add(mLoadMoreBean);
            mAdapterContent.notifyDataSetChanged();
        } else {
            showEmpty(BaseApplication.getApp().getString(R.string.has_no_data));
        }
        // Only a successful refresh swaps the sort label, and onRefreshFail just clears isSort.
        if (isSort) {
            if (BY_TIME.equals(mTvSortBy.getText().toString())) {
                mTvSortBy.setText(BY_COUNT);
            } else {
                mTvSortBy.setText(BY_TIME);
            }
            isSort = false;
        }
        displayTagView(mCategoryBean);
        isRefresh = false;
        onRefreshFinished();
    }

    @Override
    public void onRefreshFail(NetException e) {
        // A failed refresh keeps the items already shown, and the retry message appears only when
        // nothing has loaded.
        if (mData.size() == 0) {
            showEmpty(BaseApplication.getApp().getString(R.string.pull_to_try));
        }
        onRefreshFinished();
        isRefresh = false;
        isSort = false;
    }

    @Override
    public void onLoadMoreSucceed(List<MovieBean> list) {
        if (list.size() > 0) {
            // Example: [ad, m1, m2, footer] gives 3. The footer is removed, two movies, an ad and
            // the footer are added, and the list grows to 7. Row 3 is then changed and 7-1-3=3
            // rows are inserted from 4.
            int startRefreshPo = mData.size() - 1; //正式添加数据前的初始刷新点
            if (mData.size() > 0) {
                mData.remove(mData.size() - 1);
            }
            mData.addAll(list);
            String adUrl = mCategoryBean.getAdUrl();
            if (!TextUtils.isEmpty(adUrl)) {
                mData.add(new AdBean(adUrl));
            }
            mLoadMoreBean.setState(0);
            mData.add(mLoadMoreBean);
            mAdapterContent.notifyItemChanged(startRefreshPo);
            mAdapterContent.notifyItemRangeInserted(startRefreshPo + 1, mData.size() - 1 - startRefreshPo);
        } else {
            // An empty page leaves the list as it is, and the footer switches to state 1.
            mLoadMoreBean.setState(1);
            mAdapterContent.notifyItemChanged(mData.size() - 1);
        }
        isLoadingMore = false;

    }

    @Override
    public void onLoadMoreFail(NetException e) {
        isLoadingMore = false;
        mLoadMoreBean.setState(2);
        mAdapterContent.notifyItemChanged(mData.size() - 1);
    }

    private void displayTagView(HomeCategoryBean categoryBean) {
        // Hides the tag strip when the category has no tags. The second title shows the selected
        // tag, and a null tag shows empty text.
        if (categoryBean.getTags().size() == 0) {
            mRecyclerViewTag.setVisibility(View.GONE);
        } else {
            mRecyclerViewTag.setVisibility(View.VISIBLE);
            mAdapterTag.refresh(categoryBean.getTags());
        }
        mTvTagName.setText(categoryBean.getName());
        mTvTopicCategory.setText(mTagName);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved category and position are restored before init builds the views that use them.
        parseBundle(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.print(mPosition + " 可见否？ " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the list is still empty. If the model does not exist yet, the flag
        // stores the request for init.
        if (mData.size() == 0 && isVisibleToUser) {
            if (mModel != null) {
                refresh();
            } else {
                isNotAddButToVisible = true;
            }
        }
    }

    /**
     * The panel shows a message over the grid, and hideEmpty clears both the panel and its text.
     */
    private void showEmpty(String info) {
        mFlEmpty.setVisibility(View.VISIBLE);
        mTvEmpty.setText(info);
    }

    private void hideEmpty() {
        mFlEmpty.setVisibility(View.GONE);
        mTvEmpty.setText("");
    }

}
