/*
 * A SwipeRefreshLayout whose spinner takes the app's main theme colour; the one-argument
 * constructor forwards to the two-argument one, which sets it.
 */
package com.zj.eep.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.zj.eep.R;

/**
 * 应用统一配色的下拉刷新
 */
public class SwipeRefresh extends SwipeRefreshLayout {

    public SwipeRefresh(Context context) {
        this(context, null);
    }

    public SwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.main_theme_color);
    }
}
