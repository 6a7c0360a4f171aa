/*
 * Binds the views of one download list row to the public fields of its view holder and clears them
 * again. The constructor looks up each view by id in the inflated row and fails if a required view
 * is absent or has the wrong type. unbind nulls the same fields and the stored holder, and it may
 * be called only once per binding.
 */
package com.zj.eep.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.eep.R;

public class DownloadFragment$DataListAdapter$ViewHolder_ViewBinding<T extends DownloadFragment.DataListAdapter.ViewHolder> implements Unbinder {
  /**
   * This is the holder whose fields were filled. It is set to null by unbind, which is how a
   * second unbind is detected.
   */
  protected T target;

  @UiThread
  public DownloadFragment$DataListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // layout_root is declared as a plain View, so it is looked up without the type check the other
    // fields get.
    target.layout_root = Utils.findRequiredView(source, R.id.layout_root, "field 'layout_root'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_filesize = Utils.findRequiredViewAsType(source, R.id.tv_filesize, "field 'tv_filesize'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.btn_status = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btn_status'", RelativeLayout.class);
    target.pb_down = Utils.findRequiredViewAsType(source, R.id.pb_down, "field 'pb_down'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here instead of silently clearing fields that may already belong to
    // a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_root = null;
    target.tv_name = null;
    target.tv_filesize = null;
    target.tv_speed = null;
    target.cb_check = null;
    target.iv_status = null;
    target.btn_status = null;
    target.pb_down = null;

    this.target = null;
  }
}
