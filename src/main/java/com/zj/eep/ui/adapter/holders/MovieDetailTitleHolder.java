/*
 * Binds a section title row by setting the bound string on the TextView under R.id.tv_title.
 */
package com.zj.eep.ui.adapter.holders;

import android.view.View;
import android.widget.TextView;

import com.zj.eep.R;
import com.zj.eep.wxapi.BaseViewHolder;

public class MovieDetailTitleHolder extends BaseViewHolder<String> {

    private final TextView mTvTitle;

    public MovieDetailTitleHolder(View itemView) {
        super(itemView);
        mTvTitle = (TextView) findView(R.id.tv_title);
    }

    @Override
    public void setData(String s) {
        mTvTitle.setText(s);
    }
}
