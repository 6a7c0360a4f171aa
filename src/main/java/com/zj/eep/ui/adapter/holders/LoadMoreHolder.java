/*
 * Shows the footer of a paged list: setData maps the bean's numeric state to the spinner's
 * visibility and a status text from string resources.
 */
package com.zj.eep.ui.adapter.holders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zj.eep.R;
import com.zj.eep.pojo.LoadMoreBean;
import com.zj.eep.wxapi.BaseViewHolder;

public class LoadMoreHolder extends BaseViewHolder<LoadMoreBean> {

    private final TextView mTvInfo;
    private final ProgressBar mPbLoading;

    public LoadMoreHolder(View itemView) {
        super(itemView);
        mTvInfo = (TextView) itemView.findViewById(R.id.tv_info);
        mPbLoading = (ProgressBar) itemView.findViewById(R.id.pb_loading);
    }

    @Override
    public void setData(LoadMoreBean loadMoreBean) {
        // States 0 to 3 mean idle, no more, failed and loading; state 0 clears the text. Because
        // holders are reused, any other value leaves both views as the last bind set them.
        switch (loadMoreBean.getState()) {
            case 0:
                mPbLoading.setVisibility(View.INVISIBLE);
                mTvInfo.setText("");
                break;
            case 1:
                //无更多
                mPbLoading.setVisibility(View.INVISIBLE);
                mTvInfo.setText(mContext.getString(R.string.load_no_more));
                break;
            case 2:
                //加载错误
                mPbLoading.setVisibility(View.INVISIBLE);
                mTvInfo.setText(mContext.getString(R.string.load_fail));
                break;
            case 3:
                //数据加载中
                mPbLoading.setVisibility(View.VISIBLE);
                mTvInfo.setText(mContext.getString(R.string.load_ing));
                break;
        }
    }
}
