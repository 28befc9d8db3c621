/*
 * Connects MyFragment to its layout. The constructor requires a TextView with id version and
 * stores it in the fragment, then wires five clickable views to the fragment's onClick through
 * debouncing listeners. Each view is kept in a field so unbind can detach its listener. unbind
 * clears the fragment's field and every listener. Calling it a second time throws, because target
 * is already null.
 */
package com.quaritix.chessone.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaritix.chessone.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View clean;

  private View yijian;

  private View gengxin;

  private View yonghu;

  private View yinsi;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no TextView with id version.
    target.vsersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'vsersion'", TextView.class);
    View view;
    // The binding order differs from the case order in onClick. This does not matter, because each
    // listener forwards the clicked view and onClick switches on its id.
    view = Utils.findRequiredView(source, R.id.yijian, "method 'onClick'");
    yijian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean, "method 'onClick'");
    clean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gengxin, "method 'onClick'");
    gengxin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.yonghu, "method 'onClick'");
    yonghu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi, "method 'onClick'");
    yinsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Rejects a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vsersion = null;

    // Clearing each listener releases the fragment reference it captured.
    yijian.setOnClickListener(null);
    yijian = null;
    clean.setOnClickListener(null);
    clean = null;
    gengxin.setOnClickListener(null);
    gengxin = null;
    yonghu.setOnClickListener(null);
    yonghu = null;
    yinsi.setOnClickListener(null);
    yinsi = null;
  }
}
