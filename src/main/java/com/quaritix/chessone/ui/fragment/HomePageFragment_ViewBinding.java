/*
 * Connects HomePageFragment to its layout. The constructor looks up the two list views by id and
 * stores them in the fragment's fields. It also wires six clickable views to the fragment's single
 * onClick through debouncing listeners. Each clickable view is kept in a field so that unbind can
 * later detach its listener. unbind clears the fragment's view fields and all six listeners. A
 * second call throws, because target is already null.
 */
package com.quaritix.chessone.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaritix.chessone.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HomePageFragment target;

  private View homeItem1;

  private View homeItem2;

  private View homeItem3;

  private View homeItem4;

  private View indexBtItem;

  private View indexBtItem1;

  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // These are required lookups: a missing id or a wrong view type fails here, at bind time,
    // rather than at first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'recyclerView'", RecyclerView.class);
    target.indexRec = Utils.findRequiredViewAsType(source, R.id.index_rec, "field 'indexRec'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.home_item1, "method 'onClick'");
    homeItem1 = view;
    // The debouncing listener drops rapid repeat clicks and forwards the rest to doClick. All six
    // views share the fragment's one onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_item2, "method 'onClick'");
    homeItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_item3, "method 'onClick'");
    homeItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_item4, "method 'onClick'");
    homeItem4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_bt_item, "method 'onClick'");
    indexBtItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_bt_item1, "method 'onClick'");
    indexBtItem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // Rejects a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.indexRec = null;

    // Removing each listener drops the reference the anonymous listener holds to the fragment, so
    // the views no longer reach it after unbind.
    homeItem1.setOnClickListener(null);
    homeItem1 = null;
    homeItem2.setOnClickListener(null);
    homeItem2 = null;
    homeItem3.setOnClickListener(null);
    homeItem3 = null;
    homeItem4.setOnClickListener(null);
    homeItem4 = null;
    indexBtItem.setOnClickListener(null);
    indexBtItem = null;
    indexBtItem1.setOnClickListener(null);
    indexBtItem1 = null;
  }
}
