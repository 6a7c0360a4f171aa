/*
 * Builds the home tabs: it fetches the category list, rebuilds a HomePager with the ViewPager and
 * XTabLayout from it, and tracks which page fragment is current so that refresh and the refresh
 * listener go to that page. The constructor finds the views and registers on the EventBus, so the
 * owner must call destroy to unregister. A ChangeResEvent tears down the views and data and
 * fetches again, and a ChangeCategoryEvent jumps to the matching tab. Every fetch outcome ends
 * with mRefreshListener.onFinish, which lets the owner stop its spinner.
 */
package com.zj.eep.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.zj.eep.R;
import com.zj.eep.eventbus.ChangeCategoryEvent;
import com.zj.eep.eventbus.ChangeResEvent;
import com.zj.eep.listener.RefreshListener;
import com.zj.eep.model.net.CommonNet;
import com.zj.eep.model.net.NetCallBack;
import com.zj.eep.model.net.NetException;
import com.zj.eep.net.param.BaseBodyParams;
import com.zj.eep.net.response.HomeCategoryResponse;
import com.zj.eep.pojo.HomeCategoryBean;
import com.zj.eep.ui.activity.CategoryActivity;
import com.zj.eep.ui.adapter.home.HomePager;
import com.zj.eep.ui.fragment.home.CategoryFragment;
import com.zj.eep.util.LogUtils;
import com.zj.eep.wxapi.BaseHomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragmentPatch implements NetCallBack<HomeCategoryResponse>,
        View.OnClickListener, ViewPager.OnPageChangeListener {

    TextView mTvEmpty;
    private HomePager mHomePager;// 首页的pager
    private ViewPager mViewPager;// ViewPager
    private XTabLayout mTabLayout;// TabLayout
    private ImageView mImgMore;// 更多按钮
    /**
     * This is page 0's fragment after each flushData, and onPageSelected replaces it afterwards.
     * refresh and setRefreshListener act on whatever it holds.
     */
    private BaseHomeFragment mCurrentFragment;
    private boolean isInit;
    FrameLayout mFlEmpty;// 空布局
    View mRootView;
    Context mContext;
    FragmentManager mManager;
    private CommonNet<HomeCategoryResponse> mCommonNet;
    private RefreshListener mRefreshListener;
    /**
     * A copy of the last fetched list, so later changes to the response list do not reach it. It
     * becomes null after clearData.
     */
    private ArrayList<HomeCategoryBean> mCategories;// 当前的分类，传给全部分类页
    /**
     * 初始化布局
     */
    private void initView() {
        mTabLayout = (XTabLayout) mRootView.findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) mRootView.findViewById(R.id.view_pager);
        mFlEmpty = (FrameLayout) mRootView.findViewById(R.id.fl_empty);
        mTvEmpty = (TextView) mRootView.findViewById(R.id.tv_empty);
        mImgMore = (ImageView) mRootView.findViewById(R.id.more);

        // Uses the ripple background on API 21 and above, and the selector drawable on older
        // devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mImgMore.setBackgroundResource(R.drawable.ripple_bg);
        } else {
            mImgMore.setBackgroundResource(R.drawable.lin_selector);
        }

        // Must run after the lookups above, because initEvent adds this as the page-change
        // listener on mViewPager.
        initEvent();
    }
    /**
     * Registers on the EventBus before the views exist. A ChangeResEvent delivered on the main
     * thread can only arrive after this constructor returns, so the handlers still see initialised
     * views.
     */
    public HomeFragmentPatch(RefreshListener refreshListener,View rootView, Context context, FragmentManager manager) {
        mRootView = rootView;
        mContext = context;
        mManager = manager;
        mRefreshListener=refreshListener;
        EventBus.getDefault().register(this);
        initView();


    }
    public boolean hasDataInit(){
        return isInit;
    }
    /**
     * 初始化事件
     */
    private void initEvent() {
        if (mRootView != null) {
            mRootView.findViewById(R.id.more).setOnClickListener(this);
            mViewPager.addOnPageChangeListener(this);
        }
    }
    public void initData(){
        // One CommonNet is created lazily and reused for every later category fetch, including
        // those triggered by refresh and by a resource change.
        if(mCommonNet==null){
            mCommonNet=new CommonNet<>();
        }
        // Set before the request completes, so a failed first fetch still counts as initialised
        // and later pulls call refresh, which fetches the categories again while no page is current.
        isInit=true;
        mCommonNet.post(new BaseBodyParams("/api/types/all"), CommonNet.TYPE_RES,this, HomeCategoryResponse.class);
    }
    @Override
    public void onSucceed(HomeCategoryResponse response) {
        hideEmptyView();
        // Hides the empty layer first, then rebuilds the pager, and only then calls onFinish. The
        // owner's spinner stops after the new tabs are in place.
        flushData(response.getData());
        mRefreshListener.onFinish();

    }
    /**
     * A new HomePager is built on every call, so tabs from a previous resource are never reused.
     * page 0's fragment is made current and given the listener straight away, because
     * onPageSelected may not fire for the first page.
     */
    private void flushData(List<HomeCategoryBean> data){
        mHomePager = new HomePager(mManager, mContext);
        mCategories = new ArrayList<>(data);
        mCurrentFragment=mHomePager.firstFragment;
        mCurrentFragment.setRefreshListener(mRefreshListener);
        mViewPager.setAdapter(mHomePager);// 设置适配器
        mTabLayout.setupWithViewPager(mViewPager);
        mHomePager.flushWithData(data);
    }
    @Override
    public void onFailed(NetException e) {
        // A version error wipes the pager, the tabs and the categories. Any other error keeps the
        // current tabs and only overlays the empty view with a pull-to-refresh hint.
        if(e.status== NetException.ERROR_VERSION){
            clearView();
            clearData();
            showEmptyView("资源版本问题，请切换资源");
        }else {
            showEmptyView("网络异常，请下拉刷新");
        }
        mRefreshListener.onFinish();
        e.printStackTrace();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                Intent intent = new Intent(mContext, CategoryActivity.class);
                // mCategories is null before the first successful fetch and after clearData, and
                // is passed to the activity as it stands.
                intent.putExtra(CategoryActivity.CATEGORIES, mCategories);
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        CategoryFragment cate=null;

        // Page 0 is the home page. Page n maps to the CategoryFragment with mPosition n-1, found
        // among the live fragments. If none is attached yet, the pager's item is used instead;
        // after clearData there is no pager, so there is no current page until categories load.
        if(position>0){
            for(Fragment fragment:mManager.getFragments()){
                if(fragment instanceof CategoryFragment){
                    CategoryFragment categoryFragment=(CategoryFragment)fragment;
                    if(categoryFragment.mPosition==position-1){
                        cate=categoryFragment;
                        break;
                    }
                }
            }
        }
        if (cate==null) {
            mCurrentFragment=mHomePager==null?null:mHomePager.getItem(position);
        }else {
            mCurrentFragment=cate;
        }
        // Pushes the listener to the newly current fragment, so its refresh finish reaches the
        // owner's spinner.
        setRefreshListener(mRefreshListener);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * With a current page, only that page reloads; without one, the whole category list is fetched
     * again through initData.
     */
    public void refresh(){
        if(mCurrentFragment!=null){
            mCurrentFragment.refresh();
        }else {
            initData();
        }
    }

    public void setRefreshListener(RefreshListener listener) {
        mRefreshListener = listener;
        if(mCurrentFragment!=null){
            mCurrentFragment.setRefreshListener(listener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeResEvent event) {
        LogUtils.print("切换资源");
        clearView();
        clearData();
        initView();
        initData();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeCategoryEvent event) {
       // The event carries a category index and page 0 is home, so category index 2 selects page
       // 3. The false argument switches without smooth scrolling.
       mViewPager.setCurrentItem(event.getIndex()+1,false);
    }
    private void clearView(){
        mViewPager.removeAllViews();
        mTabLayout.removeAllTabs();
        mViewPager.clearOnPageChangeListeners();
    }
    public void clearData(){
        mHomePager=null;
        mCategories=null;
    }
    public void showEmptyView(String info) {
        mTvEmpty.setText(info);
        mFlEmpty.setVisibility(View.VISIBLE);
    }
    /**
     * The int is passed straight to TextView.setText, so it must be a string resource id and not a
     * number to display.
     */
    public void showEmptyView(int info) {
        mTvEmpty.setText(info);
        mFlEmpty.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        mTvEmpty.setText("");
        mFlEmpty.setVisibility(View.GONE);
    }
    /**
     * Must be called by the owner (HomeFragment.onDestroy does this), or the EventBus keeps a
     * reference to this object.
     */
    public void destroy(){
        EventBus.getDefault().unregister(this);
    }

}
