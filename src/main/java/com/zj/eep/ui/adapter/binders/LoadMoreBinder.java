/*
 * Maps each LoadMoreBean item in a MultiType list to an item_load_more row. onCreateViewHolder
 * builds a LoadMoreHolder only when the list needs another view, and onBindViewHolder passes the
 * current bean to that holder, on fresh and recycled rows alike.
 */
package com.zj.eep.ui.adapter.binders;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zj.eep.R;
import com.zj.eep.pojo.LoadMoreBean;
import com.zj.eep.ui.adapter.holders.LoadMoreHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 加载更多的底部行
 */
public class LoadMoreBinder extends ItemViewBinder<LoadMoreBean, LoadMoreHolder> {

    @NonNull
    @Override
    protected LoadMoreHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_load_more, parent, false);
        return new LoadMoreHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull LoadMoreHolder holder, @NonNull LoadMoreBean item) {
        holder.setData(item);
    }
}
