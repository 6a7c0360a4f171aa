/*
 * The constructor looks up each annotated view in source, stores it on the target, and keeps each
 * clickable view in its own field so unbind can detach its listener. unbind nulls the target's
 * fields and its own, and a second call throws because target is already null.
 */
package com.zj.eep.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.eep.R;

/**
 * Binds HomeFragment's annotated views and routes clicks on iv_add and btn_scan to onClick. The
 * clicks are debounced, so a rapid double tap does not fire twice.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the iv_add view found in the constructor, so unbind can remove its click listener.
   */
  private View view2131624303;

  private View view2131624266;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method that need the view, for the error raised
    // when it is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClick'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    view2131624303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_home = Utils.findRequiredView(source, R.id.ll_home, "field 'll_home'");
    target.rl_add = Utils.findRequiredView(source, R.id.rl_add, "field 'rl_add'");
    // btn_scan has no field on the target; it is looked up only so its clicks reach onClick.
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onClick'");
    view2131624266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_add = null;
    target.ll_home = null;
    target.rl_add = null;

    view2131624303.setOnClickListener(null);
    view2131624303 = null;
    view2131624266.setOnClickListener(null);
    view2131624266 = null;

    this.target = null;
  }
}
