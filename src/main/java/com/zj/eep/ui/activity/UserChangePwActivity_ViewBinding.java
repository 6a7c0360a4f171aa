/*
 * Binds UserChangePwActivity's three password fields and its change button when constructed, and
 * undoes all of it in unbind. The button gets a DebouncingOnClickListener that forwards to
 * target.click, which filters rapid repeat taps before they reach doChangeBz.
 */
package com.zj.eep.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.eep.R;

public class UserChangePwActivity_ViewBinding<T extends UserChangePwActivity> implements Unbinder {
  protected T target;

  private View view2131624165;

  @UiThread
  public UserChangePwActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type; the quoted text
    // names the field in that error.
    target.mEtUserOldPw = Utils.findRequiredViewAsType(source, R.id.et_user_old_pw, "field 'mEtUserOldPw'", EditText.class);
    target.mEtUserNewPw = Utils.findRequiredViewAsType(source, R.id.et_user_new_pw, "field 'mEtUserNewPw'", EditText.class);
    target.mEtUserReNewPw = Utils.findRequiredViewAsType(source, R.id.et_user_re_new_pw, "field 'mEtUserReNewPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_change, "method 'click'");
    view2131624165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtUserOldPw = null;
    target.mEtUserNewPw = null;
    target.mEtUserReNewPw = null;

    // Detaching the listener drops the button's reference back to the activity.
    view2131624165.setOnClickListener(null);
    view2131624165 = null;

    this.target = null;
  }
}
