/*
 * Wires the player screen's views into a PlayActivityijk instance and later detaches them. The
 * constructor looks up each required view by id in the given root, casts it to the field's type
 * and stores it on the target. The two image buttons also get debounced click listeners that
 * forward to the target's onViewClicked. unbind must follow construction and may run only once: it
 * nulls the target's fields, removes both listeners and clears target, so a second call throws
 * IllegalStateException.
 */
package com.it.video.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.video.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class PlayActivityijk_ViewBinding<T extends PlayActivityijk> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener, because the target's imgDown field is nulled
   * before the listeners are detached.
   */
  private View imgDownView;

  private View imgWhatsView;

  public PlayActivityijk_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvPalyDesc = Utils.findRequiredViewAsType(source, R.id.tv_paly_desc, "field 'tvPalyDesc'", TextView.class);
    target.tvPalyNummber = Utils.findRequiredViewAsType(source, R.id.tv_paly_nummber, "field 'tvPalyNummber'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent from the layout, so a layout without img_down
    // fails here at bind time rather than later on a null field.
    view = Utils.findRequiredView(source, R.id.img_down, "field 'imgDown' and method 'onViewClicked'");
    target.imgDown = Utils.castView(view, R.id.img_down, "field 'imgDown'", ImageView.class);
    imgDownView = view;
    // DebouncingOnClickListener ignores clicks until a re-enable task posted after the first click
    // has run, so a rapid double tap reaches onViewClicked once; the clicked view is passed
    // through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_whats, "field 'imgWhats' and method 'onViewClicked'");
    target.imgWhats = Utils.castView(view, R.id.img_whats, "field 'imgWhats'", ImageView.class);
    imgWhatsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
    target.reviewHorizontal = Utils.findRequiredViewAsType(source, R.id.review_horizontal, "field 'reviewHorizontal'", RecyclerView.class);
    target.adbannerContainer = Utils.findRequiredViewAsType(source, R.id.adbanner_container, "field 'adbannerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPalyDesc = null;
    target.tvPalyNummber = null;
    target.imgDown = null;
    target.imgWhats = null;
    target.mNiceVideoPlayer = null;
    target.reviewHorizontal = null;
    target.adbannerContainer = null;

    // Listeners are removed through the saved View fields, since the target's own fields were
    // cleared just above.
    imgDownView.setOnClickListener(null);
    imgDownView = null;
    imgWhatsView.setOnClickListener(null);
    imgWhatsView = null;

    this.target = null;
  }
}
