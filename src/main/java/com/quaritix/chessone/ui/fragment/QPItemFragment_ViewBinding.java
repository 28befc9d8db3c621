/*
 * Binds the single loading view of QPItemFragment by id, failing at bind time if the layout lacks
 * it. unbind clears that field, and a second unbind throws because target is already null.
 */
package com.quaritix.chessone.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaritix.chessone.R;
import com.quaritix.chessone.view.PPTVLoading;

public class QPItemFragment_ViewBinding implements Unbinder {
  private QPItemFragment target;

  public QPItemFragment_ViewBinding(QPItemFragment target, View source) {
    this.target = target;

    target.ppt_view = Utils.findRequiredViewAsType(source, R.id.ppt_view, "field 'ppt_view'", PPTVLoading.class);
  }

  @Override
  public void unbind() {
    QPItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ppt_view = null;
  }
}
