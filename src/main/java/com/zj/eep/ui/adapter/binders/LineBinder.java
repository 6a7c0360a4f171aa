package com.zj.eep.ui.adapter.binders;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zj.eep.R;
import com.zj.eep.pojo.LineBean;
import com.zj.eep.ui.adapter.holders.LineHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 专题之间的分割线
 */
public class LineBinder extends ItemViewBinder<LineBean, LineHolder> {

    @NonNull
    @Override
    protected LineHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself. Parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.item_line, parent, false);
        return new LineHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull LineHolder holder, @NonNull LineBean item) {
        holder.setData(item);
    }
}
