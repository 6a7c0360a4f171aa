/*
 * Maps each MovieBean item to an item_movie cell. A new MovieHolder is created only when the list
 * needs another view, and every bind, including one on a recycled cell, passes the current movie
 * to setData.
 */
package com.zj.eep.ui.adapter.binders;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zj.eep.R;
import com.zj.eep.pojo.MovieBean;
import com.zj.eep.ui.adapter.holders.MovieHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 三列网格中的影片
 */
public class MovieBinder extends ItemViewBinder<MovieBean, MovieHolder> {

    @NonNull
    @Override
    protected MovieHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_movie, parent, false);
        return new MovieHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull MovieHolder holder, @NonNull MovieBean item) {
        holder.setData(item);
    }
}
