/*
 * Shows each CommentBean as an item_movie_detail_comment row. The binder holds one flag and passes
 * it into every MovieDetailCommentHolder it creates, while each bind passes only the comment.
 */
package com.zj.eep.ui.adapter.binders;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zj.eep.R;
import com.zj.eep.pojo.CommentBean;
import com.zj.eep.ui.adapter.holders.MovieDetailCommentHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 一条评论；showTopLine 为 true 时点击进入评论详情，评论详情页自身的头部传 false
 */
public class MovieDetailCommentBinder extends ItemViewBinder<CommentBean, MovieDetailCommentHolder> {

    /**
     * Fixed for the binder's whole life and read only when a holder is created, so a recycled row
     * keeps the value it was built with.
     */
    private boolean showTopLine;

    public MovieDetailCommentBinder() {
        this(true);
    }

    public MovieDetailCommentBinder(boolean showTopLine) {
        this.showTopLine = showTopLine;
    }

    @NonNull
    @Override
    protected MovieDetailCommentHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_movie_detail_comment, parent, false);
        return new MovieDetailCommentHolder(root, showTopLine);
    }

    @Override
    protected void onBindViewHolder(@NonNull MovieDetailCommentHolder holder, @NonNull CommentBean item) {
        holder.setData(item);
    }
}
