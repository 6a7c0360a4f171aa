/*
 * Contract for a play-permission check; on success the listener gets back the same index that was
 * passed to check.
 */
package com.zj.eep.model.i;

import com.zj.eep.BaseActivity;

public interface CheckVipModel {
    void check(BaseActivity context, int index, int id);

    /**
     * 鉴权成功
     */
    public interface CheckVipListener {
        void onStartPlay(int index);
    }
}
