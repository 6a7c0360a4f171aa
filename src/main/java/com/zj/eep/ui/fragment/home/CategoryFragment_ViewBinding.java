/*
 * Fills the eight view fields of CategoryFragment from an inflated view by their ids, and unbind
 * clears them again; ButterKnife.bind builds this class for the fragment.
 */
package com.zj.eep.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.eep.R;

public class CategoryFragment_ViewBinding<T extends CategoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // If a view is missing or has the wrong type, ButterKnife throws, and the quoted text names
    // the field in that error.
    target.mRecyclerViewTag = Utils.findRequiredViewAsType(source, R.id.tag_recycler, "field 'mRecyclerViewTag'", RecyclerView.class);
    target.mRecyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerViewContent'", RecyclerView.class);
    target.mTvTagName = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTagName'", TextView.class);
    target.mTvTopicCategory = Utils.findRequiredViewAsType(source, R.id.title_category, "field 'mTvTopicCategory'", TextView.class);
    target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'mFlEmpty'", FrameLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mSortImg = Utils.findRequiredViewAsType(source, R.id.sort_by, "field 'mSortImg'", RelativeLayout.class);
    target.mTvSortBy = Utils.findRequiredViewAsType(source, R.id.sort_by_what, "field 'mTvSortBy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once: it clears target at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerViewTag = null;
    target.mRecyclerViewContent = null;
    target.mTvTagName = null;
    target.mTvTopicCategory = null;
    target.mFlEmpty = null;
    target.mTvEmpty = null;
    target.mSortImg = null;
    target.mTvSortBy = null;

    this.target = null;
  }
}
