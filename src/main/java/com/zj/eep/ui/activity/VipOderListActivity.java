/*
 * Lists the user's VIP orders and opens the detail page for a tapped row. A list model, with this
 * activity as its listener, fetches orders from the orders endpoint on every resume and on every
 * pull-to-refresh. A successful response with entries hands them to the adapter; an empty result
 * or a failure shows an empty view with a matching message, and both callbacks stop the refresh
 * spinner. A tapped position is looked up in the last received order list to get the order number
 * passed to the detail page.
 */
package com.zj.eep.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zj.eep.BaseTitleBarActivity;
import com.zj.eep.R;
import com.zj.eep.listener.RecyclerViewItemClickListener;
import com.zj.eep.model.bean.req.VipOderListParams;
import com.zj.eep.model.bean.res.VipOderListResponse;
import com.zj.eep.model.i.VipOderListModel;
import com.zj.eep.model.impl.VipOderListModelImpl;
import com.zj.eep.model.net.NetException;
import com.zj.eep.pojo.VipOderBean;
import com.zj.eep.ui.adapter.VipOderListAdapter;
import com.zj.eep.widget.SwipeRefresh;

import java.util.List;

/**
 * @className：VipOderListActivity
 * @description：我的VIP订单 页面
 */
public class VipOderListActivity extends BaseTitleBarActivity implements VipOderListModel.OderListListener
        , SwipeRefreshLayout.OnRefreshListener,RecyclerViewItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_view)
    SwipeRefresh mRefreshView;

    /**
     * Receives row data through refresh and reports taps back to click.
     */
    private VipOderListAdapter mVipOderListAdapter;
    private VipOderListModel mListModel;
    /**
     * Last list returned by the model; click indexes it by position.
     */
    private List<VipOderBean> mVipOderBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDetailView(R.layout.activity_vip_oder_list);
        // Views must be bound before the model is built and the spinner is started, since both
        // touch bound fields.
        initView();
        mListModel = new VipOderListModelImpl(this);
        // The spinner starts here, and onResume sends the first request right after, so the
        // spinner covers the first load.
        mRefreshView.setRefreshing(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume sends a request, so returning from the detail page reloads the orders.
        initData();

    }

    private void initData() {
        mListModel.refreshOderList(new VipOderListParams("/api/orders"));
    }


    private void initView() {
        ButterKnife.bind(this);
        setTitle(R.string.vip_oder_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mVipOderListAdapter = new VipOderListAdapter(this);
        mVipOderListAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mVipOderListAdapter);
        mRefreshView.setOnRefreshListener(this);
    }


    @Override
    public void onRefresh(VipOderListResponse oderListResponses) {
        mVipOderBeen = oderListResponses.getData();
        // A null or empty list shows the no-orders message and does not refresh the adapter, so
        // earlier rows stay.
        if (mVipOderBeen != null && mVipOderBeen.size() > 0) {
            hideEmptyView();
            mVipOderListAdapter.refresh(mVipOderBeen);
        }else {
            showEmptyView(R.string.has_no_vip_oder);
        }
        mRefreshView.setRefreshing(false);
    }

    @Override
    public void onRefreshFail(NetException exception) {
        // A failure shows a prompt to pull again instead of the list.
        showEmptyView(R.string.pull_to_try);
        mRefreshView.setRefreshing(false);
    }

    public static void newIntent(Context context) {
        Intent intent = new Intent(context, VipOderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
            // Called by the swipe layout; it sends the same request as onResume.
            initData();
    }

    @Override
    public void click(View view, int position) {
        // The position matches mVipOderBeen because the adapter last received that same list.
        VipOderDetailActivity.newIntent(this, mVipOderBeen.get(position).getOrderNo());
    }
}
