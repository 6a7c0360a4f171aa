/*
 * A single-line keyword tag, styled entirely in code, that keeps the string it was given next to
 * its displayed text.
 */
package com.zj.eep.widget;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.zj.eep.R;
import com.zj.eep.util.DisplayUtils;

/**
 * 搜索页的关键词标签
 */
public class SearchTextView extends TextView {

    private String mData;

    public SearchTextView(Context context) {
        super(context);
        int h = DisplayUtils.dpToPixel(context, 12);
        int v = DisplayUtils.dpToPixel(context, 6);
        setPadding(h, v, h, v);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(getResources().getColor(R.color.text_main_color));
        setBackgroundResource(R.color.search_tag_bg);
        setSingleLine(true);
    }

    public void setData(String data) {
        // Kept as the String passed in, so getData returns it without converting the TextView's
        // CharSequence text.
        mData = data;
        setText(data);
    }

    public String getData() {
        return mData;
    }
}
