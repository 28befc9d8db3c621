/*
 * Looks up the play button in the given view when constructed and stores it in the fragment's
 * field; unbind later drops that reference.
 */
package com.quaritix.chessone.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaritix.chessone.R;

/**
 * Binds the play button of VSFragment; unbind clears it and throws if called twice.
 */
public class VSFragment_ViewBinding implements Unbinder {
  private VSFragment target;

  public VSFragment_ViewBinding(VSFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when btn_play is missing or
    // is not a TextView.
    target.btn_play = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btn_play'", TextView.class);
  }

  @Override
  public void unbind() {
    VSFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_play = null;
  }
}
