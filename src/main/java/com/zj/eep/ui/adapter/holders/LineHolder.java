/*
 * Holds a separator row typed to LineBean; setData changes nothing, so the view stays as inflated.
 */
package com.zj.eep.ui.adapter.holders;

import android.view.View;

import com.zj.eep.pojo.LineBean;
import com.zj.eep.wxapi.BaseViewHolder;

public class LineHolder extends BaseViewHolder<LineBean> {
    public LineHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(LineBean lineBean) {

    }
}
