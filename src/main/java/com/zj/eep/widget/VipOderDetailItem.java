/*
 * A label and value row inflated into itself: the left label is read once from the left_text
 * layout attribute, and the right value is set later through setRightText.
 */
package com.zj.eep.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zj.eep.R;

/**
 * 订单信息的一行：左边名称（布局属性 left_text），右边内容
 */
public class VipOderDetailItem extends RelativeLayout {

    private TextView mTvLeft;
    private TextView mTvRight;

    public VipOderDetailItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_vip_oder_detail_item, this);
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VipOderDetailItem);
        // A missing left_text gives null, which the TextView shows as empty text; the TypedArray
        // is recycled right after this single read.
        mTvLeft.setText(ta.getString(R.styleable.VipOderDetailItem_left_text));
        ta.recycle();
    }

    public void setRightText(String text) {
        mTvRight.setText(text);
    }
}
