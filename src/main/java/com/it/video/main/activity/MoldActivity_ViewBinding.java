/*
 * ButterKnife binding that looks up the refresh layout, the banner container and the list by view
 * id and stores them in MoldActivity's fields; a missing or mistyped view makes construction fail.
 */
package com.it.video.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.it.video.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoldActivity_ViewBinding<T extends MoldActivity> implements Unbinder {
  protected T target;

  public MoldActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.adbannerContainer = Utils.findRequiredViewAsType(source, R.id.adbanner_container, "field 'adbannerContainer'", FrameLayout.class);
    target.reviewLatest = Utils.findRequiredViewAsType(source, R.id.review_latest, "field 'reviewLatest'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because this.target is cleared at the end, any second unbind throws here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.adbannerContainer = null;
    target.reviewLatest = null;

    this.target = null;
  }
}
