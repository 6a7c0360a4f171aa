/*
 * Shows a TitleBean's name as a clickable row. setData stores the bean so that the click listener,
 * registered on the whole item view in the constructor, can open VideoListActivity with that
 * bean's id and name as extras.
 */
package com.zj.eep.ui.adapter.holders;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zj.eep.R;
import com.zj.eep.pojo.TitleBean;
import com.zj.eep.ui.activity.VideoListActivity;
import com.zj.eep.wxapi.BaseViewHolder;

/**
 * 文件名：TitleHolder
 * 描述：视频列表页title
 */
public class TitleHolder extends BaseViewHolder<TitleBean> implements View.OnClickListener {

    private final TextView mTvTitle;
    private final TextView mTvDescription;
    private TitleBean mTitleBean;

    public TitleHolder(View itemView) {
        super(itemView);
        mTvTitle = (TextView) findView(R.id.tv_title);
        mTvDescription = (TextView) findView(R.id.tv_description);
        itemView.setOnClickListener(this);
    }

    @Override
    public void setData(TitleBean titleBean) {
        // onClick reads this field, so setData must run before the row can be clicked.
        mTitleBean = titleBean;
        mTvTitle.setText(titleBean.getName());
    }

    @Override
    public void onClick(View v) {
        // 跳转页面
        Intent intent = new Intent(mContext, VideoListActivity.class);
        // The receiving screen gets the category id together with its display name, so it can load
        // and title the list.
        intent.putExtra("video_id", mTitleBean.getId());
        intent.putExtra("video_title", mTitleBean.getName());
        mContext.startActivity(intent);
    }
}
