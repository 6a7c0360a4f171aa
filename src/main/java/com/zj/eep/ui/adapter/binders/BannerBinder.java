package com.zj.eep.ui.adapter.binders;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zj.eep.R;
import com.zj.eep.pojo.BannerBean;
import com.zj.eep.ui.adapter.holders.BannerHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 第一个专题的轮播（圆角，无描述）
 */
public class BannerBinder extends ItemViewBinder<BannerBean, BannerHolder> {

    @NonNull
    @Override
    protected BannerHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Uses the same BannerHolder as BannerSeparateBinder. Only the layout differs, so the
        // holder must work with both item_banner and item_banner_separate.
        View root = inflater.inflate(R.layout.item_banner, parent, false);
        return new BannerHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull BannerHolder holder, @NonNull BannerBean item) {
        holder.setData(item);
    }
}
