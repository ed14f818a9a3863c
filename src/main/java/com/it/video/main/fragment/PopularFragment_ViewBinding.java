/*
 * Copies the layout's refresh layout and list into the fragment's fields on construction and keeps
 * the target until unbind clears them. A null target is what marks the bindings as cleared.
 */
package com.it.video.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.it.video.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the refresh layout and the list. A missing id or a wrong view type makes construction
 * fail. unbind nulls both fields and throws if called a second time.
 */
public class PopularFragment_ViewBinding<T extends PopularFragment> implements Unbinder {
  protected T target;

  public PopularFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The description text only names the field in the exception thrown when the view is missing
    // or of another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.reviewLatest = Utils.findRequiredViewAsType(source, R.id.review_latest, "field 'reviewLatest'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.reviewLatest = null;

    this.target = null;
  }
}
