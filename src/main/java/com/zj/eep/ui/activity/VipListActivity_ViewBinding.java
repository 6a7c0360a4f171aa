package com.zj.eep.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.eep.R;
import com.zj.eep.widget.MSGView;
import com.zj.eep.widget.SwipeRefresh;

/**
 * Binds the VIP purchase list page's views and routes the back tap to onClick(View).
 */
public class VipListActivity_ViewBinding<T extends VipListActivity> implements Unbinder {
  protected T target;

  private View view2131099770;

  @UiThread
  public VipListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iv_nofile = Utils.findRequiredViewAsType(source, R.id.iv_nofile, "field 'iv_nofile'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // btn_back is both a field and a click source. It is stored in target and also kept here so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = view;
    view2131099770 = view;
    // Debounced, so a quick double tap on back calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'refreshLayout'", SwipeRefresh.class);
    target.msgView = Utils.findRequiredViewAsType(source, R.id.msgView, "field 'msgView'", MSGView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind runs once. Later calls throw because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_nofile = null;
    target.recyclerView = null;
    target.btn_back = null;
    target.refreshLayout = null;
    target.msgView = null;

    // Removes the back listener so the button no longer refers to the activity.
    view2131099770.setOnClickListener(null);
    view2131099770 = null;

    this.target = null;
  }
}
