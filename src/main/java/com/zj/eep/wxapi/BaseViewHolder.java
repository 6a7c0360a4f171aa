/*
 * A RecyclerView holder typed by its item: a subclass binds one T in setData, finds child views
 * through findView, and uses mContext taken from the item view.
 */
package com.zj.eep.wxapi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context mContext;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    public abstract void setData(T t);

    protected View findView(int id) {
        return itemView.findViewById(id);
    }
}
