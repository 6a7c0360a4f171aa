/*
 * Shows the details of one VIP order whose number arrives in the starting intent. onCreate reads
 * that number; if it is empty the page only shows a toast and binds no views, and otherwise it
 * binds the views and asks a detail model, with this activity as its listener, to fetch the order
 * from the detail endpoint. A loading indicator stays up until the listener's success or failure
 * callback hides it, and on success seven labelled rows are filled from the returned order.
 */
package com.zj.eep.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zj.eep.BaseTitleBarActivity;
import com.zj.eep.R;
import com.zj.eep.model.bean.req.VipOderDetailParams;
import com.zj.eep.model.bean.res.VipOderDetailResponse;
import com.zj.eep.model.i.VipOderDetailModel;
import com.zj.eep.model.impl.VipOderDetailModelImpl;
import com.zj.eep.model.net.NetException;
import com.zj.eep.pojo.VipOderBean;
import com.zj.eep.util.DateUtils;
import com.zj.eep.util.ToastUtil;
import com.zj.eep.widget.VipOderDetailItem;

/**
 * VIP 订单详情
 */
public class VipOderDetailActivity extends BaseTitleBarActivity implements VipOderDetailModel.OderDetailListener {

    /**
     * Order number taken from the intent; it is sent with the detail request.
     */
    private String mOderNo;

    @BindView(R.id.order_name)
    VipOderDetailItem mOrderName;
    @BindView(R.id.order_number)
    VipOderDetailItem mOrderNumber;
    @BindView(R.id.order_state)
    VipOderDetailItem mOrderState;
    @BindView(R.id.order_receiver)
    VipOderDetailItem mOrderReceiver;
    @BindView(R.id.order_create_time)
    VipOderDetailItem mOrderCreateTime;
    @BindView(R.id.order_price)
    VipOderDetailItem mOrderPrice;
    @BindView(R.id.order_channel)
    VipOderDetailItem mOrderChannel;


    /**
     * Extra key shared by newIntent and onCreate, so both must use this same constant.
     */
    private static final String ODER_NUMBER = "oder_number";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDetailView(R.layout.activity_vip_oder_detail);
        mOderNo = getIntent().getStringExtra(ODER_NUMBER);
        // An empty or missing number skips binding and loading, so the rows stay unfilled and no
        // request is sent.
        if (TextUtils.isEmpty(mOderNo)) {
            ToastUtil.show("订单号不能为空");
        } else {
            initView();
            initData();
        }
    }

    private void initData() {
        VipOderDetailModel detailModel = new VipOderDetailModelImpl(this);
        detailModel.refreshOderList(new VipOderDetailParams("/api/orders/detail", mOderNo));
        // The indicator is shown after the request is issued; onRefresh and onRefreshFail both
        // hide it.
        showLoadingProgress();
    }

    private void initView() {
        ButterKnife.bind(this);
        setTitle(R.string.vip_oder_detail);
    }


    /**
     * Callers should open this page through this method so the order number goes under the key
     * that onCreate reads.
     */
    public static void newIntent(Context context, String oderNo) {
        Intent intent = new Intent(context, VipOderDetailActivity.class);
        intent.putExtra(ODER_NUMBER, oderNo);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh(VipOderDetailResponse response) {
        // The rows are filled before the indicator is hidden, so the user sees the data when it
        // goes away.
        showOderInfo(response.getData());
        hideLoadingProgress();
    }

    /**
     * A failure hides the loading progress and says so.
     */
    @Override
    public void onRefreshFail(NetException exception) {
        hideLoadingProgress();
        ToastUtil.show(getResources().getString(R.string.pay_oder_error));
    }

    private void showOderInfo(VipOderBean oderBean) {
        mOrderName.setRightText(oderBean.getSubject());
        mOrderNumber.setRightText(oderBean.getOrderNo());
        // Status 0 shows the pending-payment label; any other value shows the paid label.
        mOrderState.setRightText(oderBean.getStatus()==0?"待付款":"付款成功");
        mOrderReceiver.setRightText(oderBean.getSeller());
        // The numeric create time is turned into display text by DateUtils.
        mOrderCreateTime.setRightText(DateUtils.getTimeByNumber(oderBean.getCreateTime()));
        // A price of 12 is shown as ￥12.
        mOrderPrice.setRightText("￥"+oderBean.getPrice());
        mOrderChannel.setRightText(oderBean.getChannel());
    }
}
