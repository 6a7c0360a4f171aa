/*
 * A ClickableSpan that colors its text and reacts to taps either by starting an Intent or by
 * calling a TextClickListener. Each constructor sets only one of the two actions, and onClick
 * checks the Intent first.
 */
package com.zj.eep.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 手势点击SpannableString内容
 */

public class TextClickableSpan extends ClickableSpan {

    private Intent intent;
    private Context context;
    private int color;
    private TextClickListener clickListener;

    public TextClickableSpan(int color, Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
        this.color = color;
    }

    public TextClickableSpan(int color, Context context, TextClickListener clickListener) {
        this.context = context;
        this.color = color;
        this.clickListener = clickListener;
    }

    /**
     * 更改文字显示样式
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // color is a color resource id, resolved on each draw; passing an already resolved ARGB
        // value would fail the lookup.
        ds.setColor(context.getResources().getColor(color));
    }

    /**
     * 设置点击事件
     */
    @Override
    public void onClick(View view) {
        // If neither an Intent nor a listener was supplied, the tap does nothing.
        if (intent != null) {
            context.startActivity(intent);
        } else if (clickListener != null) {
            clickListener.click();
        }
    }

}
