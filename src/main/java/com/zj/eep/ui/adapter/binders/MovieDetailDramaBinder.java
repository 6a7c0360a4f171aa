/*
 * Shows each MovieBean.MediaFile as an item_movie_detail_drama cell. The two constructor values
 * are fixed per binder and handed to every MovieDetailDramaHolder when it is created, and each
 * bind passes only the episode.
 */
package com.zj.eep.ui.adapter.binders;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zj.eep.R;
import com.zj.eep.pojo.MovieBean;
import com.zj.eep.pojo.MovieHistory;
import com.zj.eep.ui.adapter.holders.MovieDetailDramaHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 剧集格子；isNum 为数字样式，movieHistory 标出看过的剧集
 */
public class MovieDetailDramaBinder extends ItemViewBinder<MovieBean.MediaFile, MovieDetailDramaHolder> {

    private boolean isNum;
    /**
     * The same instance goes to every holder this binder creates. There is no setter, so using
     * another history needs a new binder.
     */
    private MovieHistory movieHistory;

    public MovieDetailDramaBinder(boolean isNum, MovieHistory movieHistory) {
        this.isNum = isNum;
        this.movieHistory = movieHistory;
    }

    @NonNull
    @Override
    protected MovieDetailDramaHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_movie_detail_drama, parent, false);
        return new MovieDetailDramaHolder(root, isNum, movieHistory);
    }

    @Override
    protected void onBindViewHolder(@NonNull MovieDetailDramaHolder holder, @NonNull MovieBean.MediaFile item) {
        holder.setData(item);
    }
}
