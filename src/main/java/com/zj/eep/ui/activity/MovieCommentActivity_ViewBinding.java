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
 * Binds the refresh container and the comment list into the activity's fields.
 * Utils.findRequiredViewAsType throws if either id is missing or the view has another type.
 */
public class MovieCommentActivity_ViewBinding<T extends MovieCommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MovieCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSwipeRefresh'", SwipeRefresh.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be unbound only once. The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefresh = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
