/*
 * Callback that receives the clicked View and the item's position in the list.
 */
package com.zj.eep.listener;

import android.view.View;

/**
 * @Description: rv 点击监听器
 */

public interface RecyclerViewItemClickListener {
    void click(View v, int position);
}
