package com.zj.eep.ui.adapter.binders;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zj.eep.R;
import com.zj.eep.pojo.AdBean;
import com.zj.eep.ui.adapter.holders.AdHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 广告行，根布局为 WebView
 */
public class AdBinder extends ItemViewBinder<AdBean, AdHolder> {

    @NonNull
    @Override
    protected AdHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself. Parent only supplies
        // layout params for the WebView root.
        View root = inflater.inflate(R.layout.item_ad, parent, false);
        return new AdHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull AdHolder holder, @NonNull AdBean item) {
        holder.setData(item);
    }
}
