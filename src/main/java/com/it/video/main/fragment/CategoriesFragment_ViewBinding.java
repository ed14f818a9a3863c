/*
 * Binds CategoriesFragment's single RecyclerView field from the given root and nulls it on unbind.
 * findRequiredViewAsType throws if review_categori is missing, and a second unbind throws
 * IllegalStateException.
 */
package com.it.video.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.it.video.R;

public class CategoriesFragment_ViewBinding<T extends CategoriesFragment> implements Unbinder {
  protected T target;

  public CategoriesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.reviewCategori = Utils.findRequiredViewAsType(source, R.id.review_categori, "field 'reviewCategori'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reviewCategori = null;

    this.target = null;
  }
}
