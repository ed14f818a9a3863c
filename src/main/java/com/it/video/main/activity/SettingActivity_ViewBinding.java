/*
 * Connects SettingActivity's @BindView fields and @OnClick handler to its inflated layout. The
 * constructor finds each view by id and casts it to the field type. For title_back and the two
 * rows, it also keeps the view in a private field and installs a debounced listener that calls
 * onViewClicked with the clicked view. unbind reverses this in one pass: it nulls the six target
 * fields, detaches the three listeners and drops the target, so calling it again throws
 * IllegalStateException.
 */
package com.it.video.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.video.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * One saved reference per clickable view; unbind needs them because the target's matching fields
   * are nulled before the listeners are removed.
   */
  private View titleBackView;

  private View rlSettingLinkView;

  private View rlSettingEmailView;

  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the exception findRequiredView
    // throws for a missing title_back reports both uses.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", FrameLayout.class);
    titleBackView = view;
    // Every listener forwards to the same onViewClicked, and SettingActivity switches on the
    // clicked view's id, so these ids must match the ones listed in its @OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSettingLink = Utils.findRequiredViewAsType(source, R.id.tv_setting_link, "field 'tvSettingLink'", TextView.class);
    target.tvSettingEmail = Utils.findRequiredViewAsType(source, R.id.tv_setting_email, "field 'tvSettingEmail'", TextView.class);
    target.adbannerContainer = Utils.findRequiredViewAsType(source, R.id.adbanner_container, "field 'adbannerContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_link, "field 'rlSettingLink' and method 'onViewClicked'");
    target.rlSettingLink = Utils.castView(view, R.id.rl_setting_link, "field 'rlSettingLink'", RelativeLayout.class);
    rlSettingLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_email, "field 'rlSettingEmail' and method 'onViewClicked'");
    target.rlSettingEmail = Utils.castView(view, R.id.rl_setting_email, "field 'rlSettingEmail'", RelativeLayout.class);
    rlSettingEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.tvSettingLink = null;
    target.tvSettingEmail = null;
    target.adbannerContainer = null;
    target.rlSettingLink = null;
    target.rlSettingEmail = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    rlSettingLinkView.setOnClickListener(null);
    rlSettingLinkView = null;
    rlSettingEmailView.setOnClickListener(null);
    rlSettingEmailView = null;

    this.target = null;
  }
}
