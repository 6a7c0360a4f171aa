/*
 * Fills an order row from a VipOderBean, showing the subject, the price with a minus and yuan
 * prefix, a payment status string, and the creation time formatted by DateUtils.
 */
package com.zj.eep.ui.adapter.holders;

import android.view.View;
import android.widget.TextView;

import com.zj.eep.R;
import com.zj.eep.pojo.VipOderBean;
import com.zj.eep.util.DateUtils;
import com.zj.eep.wxapi.BaseViewHolder;

/**
 * 文件名：VipOderListViewHolder
 */
public class VipOderListViewHolder extends BaseViewHolder<VipOderBean> {

    private final TextView mOderName;
    private final TextView mOderPrice;
    private final TextView mOderState;
    private final TextView mOderTime;

    public VipOderListViewHolder(View itemView) {
        super(itemView);
        mOderName = (TextView) findView(R.id.oder_name);
        mOderPrice = (TextView) findView(R.id.oder_price);
        mOderState = (TextView) findView(R.id.oder_state);
        mOderTime = (TextView) findView(R.id.oder_time);
    }

    @Override
    public void setData(VipOderBean vipOderBean) {
        mOderName.setText(vipOderBean.getSubject());
        // The price is concatenated as getPrice returns it, so a price of 30 shows as "-￥30".
        mOderPrice.setText("-￥" + vipOderBean.getPrice());
        // Only status 0 maps to the waiting-for-payment text; every other status value is shown as
        // complete.
        mOderState.setText(vipOderBean.getStatus() == 0 ? R.string.vip_oder_wait_for_pay : R.string.vip_oder_complete);
        mOderTime.setText(DateUtils.getTimeByNumber(vipOderBean.getCreateTime()));
    }
}
