/*
 * Holds a "more comments" row: setData only keeps the bean, and the whole item view is registered
 * as the click target.
 */
package com.zj.eep.ui.adapter.holders;

import android.view.View;

import com.zj.eep.pojo.CommentMoreBean;
import com.zj.eep.wxapi.BaseViewHolder;

public class MovieDetailCommentMoreHolder extends BaseViewHolder<CommentMoreBean>  implements View.OnClickListener {

    private CommentMoreBean mComment;

    public MovieDetailCommentMoreHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void setData(CommentMoreBean commentMoreBean) {
        mComment = commentMoreBean;
    }

    @Override
    public void onClick(View view) {
    }
}
