/*
 * Shows a MovieDetailOpenBean as the item_movie_detail_open row. Each bind first resets the
 * tv_more label to detail_fold and then passes the bean to the holder, so a row reused from
 * another position never keeps an older label.
 */
package com.zj.eep.ui.adapter.binders;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.eep.R;
import com.zj.eep.pojo.MovieDetailOpenBean;
import com.zj.eep.ui.adapter.holders.MovieDetailOpenHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 展开后剧集列表末尾的“收起”行
 */
public class MovieDetailOpenBinder extends ItemViewBinder<MovieDetailOpenBean, MovieDetailOpenHolder> {

    @NonNull
    @Override
    protected MovieDetailOpenHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_movie_detail_open, parent, false);
        return new MovieDetailOpenHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull MovieDetailOpenHolder holder, @NonNull MovieDetailOpenBean item) {
        // The row is only in the list while it is open, so a reused row starts as "收起" again.
        ((TextView) holder.itemView.findViewById(R.id.tv_more)).setText(R.string.detail_fold);
        // setData runs after the reset, so anything it sets on tv_more overrides the default text.
        holder.setData(item);
    }
}
