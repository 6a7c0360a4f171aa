/*
 * A vertical scroll picker with one TextView row per entry, padded by offset blank rows at each
 * end so the first and last entries can reach the centre row. setItems rebuilds the rows, the
 * first row ever created supplies itemHeight, and onMeasure then sizes the view to whole rows.
 * Scrolling recolours the row nearest the centre; after a finger lifts, scrollerTask waits for
 * scrolling to stop, snaps to a row and reports the choice.
 */
package com.zj.eep.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件: 上下各留 offset 个空行, 中间一行为选中项; 用户滚动停止后对齐并回调 onSelected
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int COLOR_SELECTED = Color.parseColor("#0288ce");
    private static final int COLOR_NORMAL = Color.parseColor("#bbbbbb");
    private static final int CHECK_DELAY = 50;

    private LinearLayout views;
    private List<String> items = new ArrayList<>();
    /**
     * Read by setItems at call time and by every index conversion, so set it before setItems.
     */
    private int offset = 1;
    /**
     * Pixel height of one row, taken from the first row created and kept across setItems calls; 0
     * means not yet measured, which turns off snapping and the fixed height.
     */
    private int itemHeight = 0;
    /** 选中项在含空行列表中的位置 */
    private int selectedIndex = 1;
    private int initialY;
    private OnWheelViewListener onWheelViewListener;

    private Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newY = getScrollY();
            // Reschedules itself while scrollY is still moving, so a fling has settled before the
            // snap.
            if (initialY != newY) {
                initialY = newY;
                postDelayed(scrollerTask, CHECK_DELAY);
                return;
            }
            if (itemHeight == 0) {
                return;
            }
            // Rounds to the nearest row: with itemHeight 100, offset 1 and scrollY 260, the
            // remainder of 60 is over 50, so it scrolls to 300 and sets selectedIndex 4, reported
            // as position 3; at 240 it scrolls back to 200 and reports 2.
            int remainder = initialY % itemHeight;
            int divided = initialY / itemHeight;
            if (remainder == 0) {
                selectedIndex = divided + offset;
            } else if (remainder > itemHeight / 2) {
                smoothScrollTo(0, initialY - remainder + itemHeight);
                selectedIndex = divided + offset + 1;
            } else {
                smoothScrollTo(0, initialY - remainder);
                selectedIndex = divided + offset;
            }
            onSeletedCallBack();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        // Colours the rows as if scrolled to the top, where padded index offset, the first entry,
        // is the centre row.
        refreshItemView(0);
    }

    /**
     * 直接定位到 position 项, 不触发 onSelected
     */
    public void setSeletion(int position) {
        // Negative positions clamp to 0. The scroll is posted because ScrollView.scrollTo clamps
        // to the child's laid-out size, which is zero before the first layout.
        final int p = Math.max(position, 0);
        selectedIndex = p + offset;
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, p * itemHeight);
                refreshItemView(p * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        if (itemHeight == 0) {
            tv.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            itemHeight = tv.getMeasuredHeight();
        }
        return tv;
    }

    private void refreshItemView(int y) {
        int position = offset;
        if (itemHeight != 0) {
            // Uses the same rounding as the snap, so the coloured row is the one a stop here would
            // select; before measuring, the centre is taken as index offset.
            position = y / itemHeight + offset;
            if (y % itemHeight > itemHeight / 2) {
                position = position + 1;
            }
        }
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView itemView = (TextView) views.getChildAt(i);
            itemView.setTextColor(position == i ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /**
     * 高度固定为 offset * 2 + 1 行
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until a row is measured, the parent's height spec passes through unchanged.
        if (itemHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            initialY = getScrollY();
            postDelayed(scrollerTask, CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    private void onSeletedCallBack() {
        if (onWheelViewListener != null) {
            // selectedIndex - offset maps the padded index back to a position in the list given to
            // setItems.
            onWheelViewListener.onSelected(selectedIndex - offset, items.get(selectedIndex));
        }
    }
}
