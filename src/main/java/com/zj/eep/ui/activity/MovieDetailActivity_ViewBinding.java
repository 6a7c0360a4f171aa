/*
 * Connects MovieDetailActivity's fields and click handler to views found in source. The
 * constructor looks up the episode RecyclerView and the reply count TextView, which are both
 * required, and routes clicks on the comment view to target.click. unbind reverses all of it and
 * throws if called a second time.
 */
package com.zj.eep.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.eep.R;

public class MovieDetailActivity_ViewBinding<T extends MovieDetailActivity> implements Unbinder {
  protected T target;

  private View commentView;

  @UiThread
  public MovieDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.playUrlsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_playurls, "field 'playUrlsRecyclerView'", RecyclerView.class);
    target.mReplyCount = Utils.findRequiredViewAsType(source, R.id.reply_count, "field 'mReplyCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.comment, "method 'click'");
    commentView = view;
    // The debouncing listener ignores clicks that follow one another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.playUrlsRecyclerView = null;
    target.mReplyCount = null;

    commentView.setOnClickListener(null);
    commentView = null;

    this.target = null;
  }
}
