/*
 * Connects VipPayConfirmActivity's view fields to views found by id under the source view, and
 * sends clicks on the pay button and both channel rows to its click method. The constructor sets
 * every field and listener, and unbind clears them along with the held views. unbind must run at
 * most once: a second call finds target null and throws.
 */
package com.zj.eep.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.eep.R;
import com.zj.eep.widget.VipOderDetailItem;

public class VipPayConfirmActivity_ViewBinding<T extends VipPayConfirmActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the bindings as released.
   */
  protected T target;

  /**
   * Each clicked view is kept so that unbind can remove its listener.
   */
  private View view2131624184;

  private View view2131624177;

  private View view2131624181;

  @UiThread public VipPayConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups. The quoted text names the field or method in the error raised when the id
    // is missing or the view has another type.
    target.mOrderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'mOrderName'", VipOderDetailItem.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumber'", VipOderDetailItem.class);
    target.mOrderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'mOrderState'", VipOderDetailItem.class);
    target.mOrderReceiver = Utils.findRequiredViewAsType(source, R.id.order_receiver, "field 'mOrderReceiver'", VipOderDetailItem.class);
    target.mOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'mOrderCreateTime'", VipOderDetailItem.class);
    target.mOrderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'mOrderPrice'", VipOderDetailItem.class);
    target.mAliImg = Utils.findRequiredViewAsType(source, R.id.img_right_ali, "field 'mAliImg'", ImageView.class);
    target.mWechatImg = Utils.findRequiredViewAsType(source, R.id.img_right_wechat, "field 'mWechatImg'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.tvContactTo = Utils.findRequiredViewAsType(source, R.id.tv_contact_to, "field 'tvContactTo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button, "method 'click'");
    view2131624184 = view;
    // A debouncing listener drops rapid repeat clicks before passing the tapped view to
    // target.click, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_alipay, "method 'click'");
    view2131624177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_wechat, "method 'click'");
    view2131624181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderName = null;
    target.mOrderNumber = null;
    target.mOrderState = null;
    target.mOrderReceiver = null;
    target.mOrderCreateTime = null;
    target.mOrderPrice = null;
    target.mAliImg = null;
    target.mWechatImg = null;
    target.mRefreshLayout = null;
    target.tvContactTo = null;

    // Removing the listeners drops their references to the activity.
    view2131624184.setOnClickListener(null);
    view2131624184 = null;
    view2131624177.setOnClickListener(null);
    view2131624177 = null;
    view2131624181.setOnClickListener(null);
    view2131624181 = null;

    this.target = null;
  }
}
