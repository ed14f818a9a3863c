/*
 * ButterKnife binding that assigns the tab bar and the banner container to MainActivity's fields
 * by view id; findRequiredViewAsType fails if either view is missing or of another type. unbind
 * clears both fields and the target, so a second unbind throws.
 */
package com.it.video.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.it.video.R;
import com.it.video.view.titlebar.NavitationLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.navitationLayout = Utils.findRequiredViewAsType(source, R.id.bar, "field 'navitationLayout'", NavitationLayout.class);
    target.adbannerContainer = Utils.findRequiredViewAsType(source, R.id.adbanner_container, "field 'adbannerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navitationLayout = null;
    target.adbannerContainer = null;

    this.target = null;
  }
}
