/*
 * A centred message layer: show_empty and show_error each set their text resource and make the
 * view visible, and dismiss hides it.
 */
package com.zj.eep.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zj.eep.R;

/**
 * 列表上方的提示层：无数据或加载失败时显示，有数据时隐藏
 */
public class MSGView extends TextView {

    public MSGView(Context context) {
        this(context, null);
    }

    public MSGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void show_empty() {
        setText(R.string.has_no_data);
        setVisibility(VISIBLE);
    }

    public void show_error() {
        setText(R.string.msg_load_error);
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        // GONE rather than INVISIBLE, so the hidden layer takes no layout space.
        setVisibility(GONE);
    }
}
