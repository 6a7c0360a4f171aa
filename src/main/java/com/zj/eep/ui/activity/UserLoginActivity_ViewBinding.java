package com.zj.eep.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.eep.R;

/**
 * Binds the two login fields and routes the login and register taps to click(View).
 */
public class UserLoginActivity_ViewBinding<T extends UserLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the login button's listener.
   */
  private View view2131099743;

  private View view2131099744;

  @UiThread
  public UserLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtUserPw = Utils.findRequiredViewAsType(source, R.id.et_user_pw, "field 'mEtUserPw'", EditText.class);
    // Both buttons call the same click(View), so the activity tells them apart by the view passed
    // in.
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'click'");
    view2131099743 = view;
    // DebouncingOnClickListener ignores quick repeated taps, so a double tap calls click only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_register, "method 'click'");
    view2131099744 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtUserName = null;
    target.mEtUserPw = null;

    // Removing the listeners drops the views' references to the activity through this binding.
    view2131099743.setOnClickListener(null);
    view2131099743 = null;
    view2131099744.setOnClickListener(null);
    view2131099744 = null;

    this.target = null;
  }
}
