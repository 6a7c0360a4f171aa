package com.zj.eep.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.eep.R;

/**
 * Binds the comment input field. Construction throws if et_content is missing from the layout or
 * is not an EditText.
 */
public class PostCommentActivity_ViewBinding<T extends PostCommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PostCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed per binding. Later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtContent = null;

    this.target = null;
  }
}
