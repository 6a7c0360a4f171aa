/*
 * Shows a MovieDetailIntroductionBean as the item_movie_detail_introduction row. A holder is
 * created only for a new view, and each bind hands the bean to setData, which fills the text on
 * fresh and recycled rows alike.
 */
package com.zj.eep.ui.adapter.binders;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zj.eep.R;
import com.zj.eep.pojo.MovieDetailIntroductionBean;
import com.zj.eep.ui.adapter.holders.MovieDetailIntroductionHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 详情页简介，可收起为三行
 */
public class MovieDetailIntroductionBinder extends ItemViewBinder<MovieDetailIntroductionBean, MovieDetailIntroductionHolder> {

    @NonNull
    @Override
    protected MovieDetailIntroductionHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_movie_detail_introduction, parent, false);
        return new MovieDetailIntroductionHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull MovieDetailIntroductionHolder holder, @NonNull MovieDetailIntroductionBean item) {
        holder.setData(item);
    }
}
