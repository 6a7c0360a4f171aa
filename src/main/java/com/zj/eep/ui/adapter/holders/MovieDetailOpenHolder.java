/*
 * Shows an expand/collapse row whose current label is also its state: each click flips the label
 * between 展开全部 and 收起 and calls MovieDetailActivity.open or close to match.
 */
package com.zj.eep.ui.adapter.holders;

import android.view.View;
import android.widget.TextView;

import com.zj.eep.R;
import com.zj.eep.pojo.MovieDetailOpenBean;
import com.zj.eep.ui.activity.MovieDetailActivity;
import com.zj.eep.wxapi.BaseViewHolder;

public class MovieDetailOpenHolder extends BaseViewHolder<MovieDetailOpenBean> implements View.OnClickListener {

    private static final String TEXT_CLOSE = "收起";
    private static final String TEXT_OPEN  = "展开全部";
    private final TextView mTvMore;

    public MovieDetailOpenHolder(View itemView) {
        super(itemView);
        mTvMore = (TextView) findView(R.id.tv_more);
        itemView.setOnClickListener(this);
    }

    @Override
    public void setData(MovieDetailOpenBean movieDetailOpenBean) {

    }

    @Override
    public void onClick(View view) {
        // Any label other than TEXT_OPEN, including the layout's initial text, counts as open, so
        // the first click closes unless the layout starts with TEXT_OPEN.
        if(TEXT_OPEN.equals(mTvMore.getText().toString())){
            mTvMore.setText(TEXT_CLOSE);
            ((MovieDetailActivity) mContext).open();
        }else{
            mTvMore.setText(TEXT_OPEN);
            ((MovieDetailActivity) mContext).close();
        }
    }
}
