/*
 * One plan row inflated into itself: the caller fills in the title and price, and setOpenListener
 * wraps the open button's clicks.
 */
package com.zj.eep.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zj.eep.R;

/**
 * 会员套餐的一行：左边套餐名，右边价格和开通按钮
 */
public class VipPlanItemView extends RelativeLayout {

    private TextView mTvTitle;
    private TextView mTvPrice;
    private View mBtOpen;

    public VipPlanItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_vip_plan_item, this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mBtOpen = findViewById(R.id.bt_open);
    }

    public void setPrice(String price) {
        mTvPrice.setText(price);
    }

    public void setLeftTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * 点击开通按钮时回调的是本行 View，调用方从它的 tag 取套餐序号
     */
    public void setOpenListener(final OnClickListener listener) {
        mBtOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row rather than the clicked button v, so one listener shared by many
                // rows can tell them apart; a null listener makes the click throw
                // NullPointerException.
                listener.onClick(VipPlanItemView.this);
            }
        });
    }
}
