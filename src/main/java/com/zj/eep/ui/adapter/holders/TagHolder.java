/*
 * Binds one Tag to a single text view, showing its name and switching the background drawable and
 * text color according to the tag's selected flag.
 */
package com.zj.eep.ui.adapter.holders;

import android.view.View;
import android.widget.TextView;

import com.zj.eep.R;
import com.zj.eep.pojo.Tag;
import com.zj.eep.wxapi.BaseViewHolder;

/**
 * 文件名：TagHolder
 * 描述：视频标签item
 */
public class TagHolder extends BaseViewHolder<Tag> {

    private final TextView textView;

    public TagHolder(View itemView) {
        super(itemView);
        textView = (TextView) findView(R.id.tag_name);
    }

    @Override
    public void setData(Tag tag) {
        textView.setText(tag.getName());
        // Both branches set the background and the color, so a recycled view never keeps the
        // previous tag's selected look.
        if (tag.isSelected()) {
            textView.setBackgroundResource(R.drawable.tag_bg_shape_selected);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.tag_bg_shape_normal);
            textView.setTextColor(mContext.getResources().getColor(R.color.text_main_color));
        }
    }
}
