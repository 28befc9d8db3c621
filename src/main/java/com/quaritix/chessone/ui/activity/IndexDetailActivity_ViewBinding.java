/*
 * Binds the title, view-count and list views of an IndexDetailActivity to its fields and sends
 * clicks on the back arrow to its onClick. unbind reverses this and throws if it is called twice.
 */
package com.quaritix.chessone.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaritix.chessone.R;

public class IndexDetailActivity_ViewBinding implements Unbinder {
  private IndexDetailActivity target;

  private View ivBackView;

  public IndexDetailActivity_ViewBinding(IndexDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IndexDetailActivity_ViewBinding(final IndexDetailActivity target, View source) {
    this.target = target;

    View view;
    target.video_title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'video_title'", TextView.class);
    target.video_views = Utils.findRequiredViewAsType(source, R.id.video_views, "field 'video_views'", TextView.class);
    target.detail_other_video = Utils.findRequiredViewAsType(source, R.id.detail_other_video, "field 'detail_other_video'", RecyclerView.class);
    // The back arrow has only a method binding, so no activity field is set; the view is kept here
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IndexDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_title = null;
    target.video_views = null;
    target.detail_other_video = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
