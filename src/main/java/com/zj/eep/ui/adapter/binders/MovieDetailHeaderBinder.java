/*
 * Shows a MovieBean as the item_movie_detail_header row. A MovieDetailHeaderHolder is made once
 * per new view, and setData runs with the current movie on every bind, so a reused header is
 * refilled from the bean it is bound to now.
 */
package com.zj.eep.ui.adapter.binders;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zj.eep.R;
import com.zj.eep.pojo.MovieBean;
import com.zj.eep.ui.adapter.holders.MovieDetailHeaderHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 详情页头部：海报、片名、年份、播放源，播放与分享
 */
public class MovieDetailHeaderBinder extends ItemViewBinder<MovieBean, MovieDetailHeaderHolder> {

    @NonNull
    @Override
    protected MovieDetailHeaderHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_movie_detail_header, parent, false);
        return new MovieDetailHeaderHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull MovieDetailHeaderHolder holder, @NonNull MovieBean item) {
        holder.setData(item);
    }
}
