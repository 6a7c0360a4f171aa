/*
 * Wires DownloadFragment's views for ButterKnife. The constructor finds each view in source and
 * stores it in the fragment's fields. For four clickable views, it also installs a listener that
 * forwards to the fragment's onClick. unbind undoes both, and it may run only once.
 */
package com.zj.eep.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.eep.R;

/**
 * Binds DownloadFragment's annotated views and routes clicks on btn_edit, ll_operation_start,
 * ll_operation_pause and cb_sel to onClick.
 */
public class DownloadFragment_ViewBinding<T extends DownloadFragment> implements Unbinder {
  protected T target;

  /**
   * These fields keep the clickable views apart from the fragment's fields, so unbind can still
   * detach their listeners after it has nulled the fragment's references.
   */
  private View view2131624154;

  private View view2131624158;

  private View view2131624159;

  private View view2131624156;

  @UiThread
  public DownloadFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw IllegalStateException naming the field
    // when the id is absent from source, so a layout missing any of these ids fails here rather
    // than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btn_edit' and method 'onClick'");
    target.btn_edit = view;
    view2131624154 = view;
    // DebouncingOnClickListener forwards to doClick only while its shared enabled flag is set, so
    // a second tap that arrives before the flag is re-enabled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_edit = Utils.findRequiredViewAsType(source, R.id.cb_edit, "field 'cb_edit'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.cb_sel, "field 'cb_sel' and method 'onClick'");
    // castView checks the type of the view already found, so cb_sel must be a CheckBox in the
    // layout.
    target.cb_sel = Utils.castView(view, R.id.cb_sel, "field 'cb_sel'", CheckBox.class);
    view2131624156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_operation_start, "field 'll_operation_start' and method 'onClick'");
    target.ll_operation_start = Utils.castView(view, R.id.ll_operation_start, "field 'll_operation_start'", LinearLayout.class);
    view2131624158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_operation_pause, "field 'll_operation_pause' and method 'onClick'");
    target.ll_operation_pause = Utils.castView(view, R.id.ll_operation_pause, "field 'll_operation_pause'", LinearLayout.class);
    view2131624159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_nofile = Utils.findRequiredViewAsType(source, R.id.iv_nofile, "field 'iv_nofile'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.btn_edit = null;
    target.cb_edit = null;
    target.cb_sel = null;
    target.ll_operation_start = null;
    target.ll_operation_pause = null;
    target.iv_nofile = null;

    view2131624154.setOnClickListener(null);
    view2131624154 = null;
    view2131624156.setOnClickListener(null);
    view2131624156 = null;
    view2131624158.setOnClickListener(null);
    view2131624158 = null;
    view2131624159.setOnClickListener(null);
    view2131624159 = null;

    this.target = null;
  }
}
