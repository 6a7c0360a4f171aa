/*
 * Maps each TitleBean to an item_title row. A TitleHolder is created only for a new view, and
 * every bind, including one on a recycled row, passes the current bean to setData.
 */
package com.zj.eep.ui.adapter.binders;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zj.eep.R;
import com.zj.eep.pojo.TitleBean;
import com.zj.eep.ui.adapter.holders.TitleHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 专题标题行
 */
public class TitleBinder extends ItemViewBinder<TitleBean, TitleHolder> {

    @NonNull
    @Override
    protected TitleHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_title, parent, false);
        return new TitleHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull TitleHolder holder, @NonNull TitleBean item) {
        holder.setData(item);
    }
}
