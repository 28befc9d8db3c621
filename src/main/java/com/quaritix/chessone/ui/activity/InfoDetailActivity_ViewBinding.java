/*
 * Looks up the four article views that InfoDetailActivity fills and clears them again on unbind;
 * no listeners are attached here.
 */
package com.quaritix.chessone.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaritix.chessone.R;

public class InfoDetailActivity_ViewBinding implements Unbinder {
  private InfoDetailActivity target;

  /**
   * Searches from the window's decor view, so the content view must be set before binding.
   */
  public InfoDetailActivity_ViewBinding(InfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfoDetailActivity_ViewBinding(InfoDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.zx_img = Utils.findRequiredViewAsType(source, R.id.zx_img, "field 'zx_img'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.zx_d_title = Utils.findRequiredViewAsType(source, R.id.zx_d_title, "field 'zx_d_title'", TextView.class);
    target.zx_d_time = Utils.findRequiredViewAsType(source, R.id.zx_d_time, "field 'zx_d_time'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zx_img = null;
    target.content = null;
    target.zx_d_title = null;
    target.zx_d_time = null;
  }
}
