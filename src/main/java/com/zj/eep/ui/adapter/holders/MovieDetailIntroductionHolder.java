/*
 * Shows a movie's introduction text with a toggle that expands or collapses it. setData sets the
 * text and, after a delay, shows the toggle only when isOverFlowed estimates the text needs more
 * than three lines. A click switches between a three-line limit and no limit and swaps the arrow
 * image to match.
 */
package com.zj.eep.ui.adapter.holders;

import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.eep.R;
import com.zj.eep.pojo.MovieDetailIntroductionBean;
import com.zj.eep.util.LogUtils;
import com.zj.eep.wxapi.BaseViewHolder;

public class MovieDetailIntroductionHolder extends BaseViewHolder<MovieDetailIntroductionBean> implements View.OnClickListener {

    private final TextView mDescription;
    private final ImageView mMore;

    public MovieDetailIntroductionHolder(View itemView) {
        super(itemView);
        mDescription = (TextView) findView(R.id.tv_description);
        mMore = (ImageView) findView(R.id.tv_more);
        findView(R.id.fl_more).setOnClickListener(this);
    }

    @Override
    public void setData(MovieDetailIntroductionBean des) {
        // Holders are reused, so the toggle's visibility is recomputed on every bind instead of
        // carried over.
        mDescription.setText(des.introduction);
        // Measured after a 100 ms delay so the TextView has a width; before layout getWidth is 0.
        // The more toggle is hidden when the text fits and shown again when it does not.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The estimate compares the text's single-line width with three times the usable
                // width (width minus padding); in a 300 px view, 900 px of text is not over but
                // 901 px is.
                if(!isOverFlowed(mDescription)){
                    LogUtils.print("没有超出三行");
                    findView(R.id.fl_more).setVisibility(View.GONE);
                }else {
                    LogUtils.print("超出三行");
                    findView(R.id.fl_more).setVisibility(View.VISIBLE);
                }
            }
        }, 100);
    }

    @Override
    public void onClick(View view) {
        // More than 3 lines is treated as expanded, so the text is cut back to 3 lines; otherwise
        // the line limit is lifted.
        int lineCount = mDescription.getLineCount();
        if (lineCount > 3) {
            mMore.setImageResource(R.drawable.more_detail_push);
            mDescription.setMaxLines(3);
        } else {
            mDescription.setMaxLines(Integer.MAX_VALUE);
            mMore.setImageResource(R.drawable.more_detail_pull);
        }
    }
    /**
     * textview是否超出三行
     */
    public static boolean isOverFlowed(TextView tv) {
        // 得到textview的可用宽度
        int availableTextViewWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        // 获取textview的画笔
        Paint p = tv.getPaint();
        // 测量文字的长度
        float textWidth = p.measureText(tv.getText().toString());
        // 超过3行，返回的是true 否则，返回false
        return textWidth > availableTextViewWidth * 3;
    }
}
