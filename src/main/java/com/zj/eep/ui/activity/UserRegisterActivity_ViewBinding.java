package com.zj.eep.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.eep.R;

/**
 * Binds the registration fields and routes the register and login taps to click(View).
 */
public class UserRegisterActivity_ViewBinding<T extends UserRegisterActivity> implements Unbinder {
  protected T target;

  private View view2131099746;

  private View view2131099748;

  @UiThread
  public UserRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // All four fields and both buttons must exist in the layout. A missing id throws here, not at
    // first use.
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtUserPw = Utils.findRequiredViewAsType(source, R.id.et_user_pw, "field 'mEtUserPw'", EditText.class);
    target.mEtUserRePw = Utils.findRequiredViewAsType(source, R.id.et_user_re_pw, "field 'mEtUserRePw'", EditText.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    // Register and go-to-login share click(View), so the activity switches on the tapped view.
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'click'");
    view2131099746 = view;
    // Debounced, so a quick double tap on register calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_login, "method 'click'");
    view2131099748 = view;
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
    // Unbind runs once. Later calls throw because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtUserName = null;
    target.mEtUserPw = null;
    target.mEtUserRePw = null;
    target.mTvLogin = null;

    // The listeners are removed so the buttons stop referring to the activity through this
    // binding.
    view2131099746.setOnClickListener(null);
    view2131099746 = null;
    view2131099748.setOnClickListener(null);
    view2131099748 = null;

    this.target = null;
  }
}
