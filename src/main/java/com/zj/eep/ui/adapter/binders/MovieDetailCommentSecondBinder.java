/*
 * Shows each ReplyBean as an item_movie_detail_comment_second row. Holders are built only for new
 * views, but setData runs on every bind, so a view the holder leaves untouched still shows the
 * previous reply.
 */
package com.zj.eep.ui.adapter.binders;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zj.eep.R;
import com.zj.eep.pojo.ReplyBean;
import com.zj.eep.ui.adapter.holders.MovieDetailCommentSecondHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 评论详情页的一条回复
 */
public class MovieDetailCommentSecondBinder extends ItemViewBinder<ReplyBean, MovieDetailCommentSecondHolder> {

    @NonNull
    @Override
    protected MovieDetailCommentSecondHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_movie_detail_comment_second, parent, false);
        return new MovieDetailCommentSecondHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull MovieDetailCommentSecondHolder holder, @NonNull ReplyBean item) {
        holder.setData(item);
    }
}
