/*
 * Fills six view fields of VipPlansActivity from views found by id under the source view, with
 * every lookup required; unbind sets the fields and the target back to null.
 */
package com.zj.eep.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.eep.R;

public class VipPlansActivity_ViewBinding<T extends VipPlansActivity> implements Unbinder {
  protected T target;

  @UiThread public VipPlansActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", ImageView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'mList'", LinearLayout.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
    target.isVip = Utils.findRequiredViewAsType(source, R.id.is_vip, "field 'isVip'", TextView.class);
    target.tvContactTo = Utils.findRequiredViewAsType(source, R.id.tv_contact_to, "field 'tvContactTo'", TextView.class);
    target.mTvStatement = Utils.findRequiredViewAsType(source, R.id.tv_statement, "field 'mTvStatement'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserIcon = null;
    target.mList = null;
    target.mNickName = null;
    target.isVip = null;
    target.tvContactTo = null;
    target.mTvStatement = null;

    this.target = null;
  }
}
