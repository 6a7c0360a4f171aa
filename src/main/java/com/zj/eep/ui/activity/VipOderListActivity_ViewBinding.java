package com.zj.eep.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.eep.R;
import com.zj.eep.widget.SwipeRefresh;

/**
 * Binds the order list and its pull-to-refresh container.
 */
public class VipOderListActivity_ViewBinding<T extends VipOderListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VipOderListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist in the layout. A missing one throws here, not at first use.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'mRefreshView'", SwipeRefresh.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshView = null;

    this.target = null;
  }
}
