/*
 * Shows a plain String as an item_movie_detail_title row. MultiType picks the binder by item
 * class, so every String in a list registered with this binder is drawn as a section title.
 */
package com.zj.eep.ui.adapter.binders;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zj.eep.R;
import com.zj.eep.ui.adapter.holders.MovieDetailTitleHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 详情页分段标题（剧集、评论）
 */
public class MovieDetailTitleBinder extends ItemViewBinder<String, MovieDetailTitleHolder> {

    @NonNull
    @Override
    protected MovieDetailTitleHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_movie_detail_title, parent, false);
        return new MovieDetailTitleHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull MovieDetailTitleHolder holder, @NonNull String item) {
        holder.setData(item);
    }
}
