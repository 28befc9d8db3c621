/*
 * Connects a ChessUiActivity's view fields to the views in its layout and routes clicks on five of
 * those views to the activity's onClick. The constructor looks up each view by id under a root
 * view and casts it to the field's type. It keeps each clickable view in a private field so that
 * unbind can later detach its listener. unbind nulls the activity's fields and the listeners, and
 * it works only once, because a second call throws.
 */
package com.quaritix.chessone.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaritix.chessone.R;
import com.quaritix.chessone.view.GameBoardView;

public class ChessUiActivity_ViewBinding implements Unbinder {
  private ChessUiActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the four View fields below serve
   * the same purpose for their own views.
   */
  private View tvHuiqiView;

  private View tvChongkaiView;

  private View tvSettingView;

  private View mRestartView;

  private View bgmusicView;

  public ChessUiActivity_ViewBinding(ChessUiActivity target) {
    // The window's decor view is the root of the whole window, so any id in the activity's layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public ChessUiActivity_ViewBinding(final ChessUiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted string names the field in that error message.
    target.mGameBoard = Utils.findRequiredViewAsType(source, R.id.game_board, "field 'mGameBoard'", GameBoardView.class);
    target.mGameProgress = Utils.findRequiredViewAsType(source, R.id.game_progress, "field 'mGameProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_huiqi, "field 'tv_huiqi' and method 'onClick'");
    target.tv_huiqi = Utils.castView(view, R.id.tv_huiqi, "field 'tv_huiqi'", LinearLayout.class);
    tvHuiqiView = view;
    // Butterknife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chongkai, "field 'tv_chongkai' and method 'onClick'");
    target.tv_chongkai = Utils.castView(view, R.id.tv_chongkai, "field 'tv_chongkai'", LinearLayout.class);
    tvChongkaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tv_setting' and method 'onClick'");
    target.tv_setting = Utils.castView(view, R.id.tv_setting, "field 'tv_setting'", LinearLayout.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRestart, "field 'mRestart' and method 'onClick'");
    target.mRestart = Utils.castView(view, R.id.mRestart, "field 'mRestart'", LinearLayout.class);
    mRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // linter and the three views after bgmusic are bound without a click listener, so there is
    // nothing to detach and no private View field is needed.
    target.linter = Utils.findRequiredViewAsType(source, R.id.linter, "field 'linter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.main_menu_bgmusic, "field 'bgmusic' and method 'onClick'");
    target.bgmusic = Utils.castView(view, R.id.main_menu_bgmusic, "field 'bgmusic'", LinearLayout.class);
    bgmusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.bgmusic_img = Utils.findRequiredViewAsType(source, R.id.bgmusic_img, "field 'bgmusic_img'", ImageView.class);
    target.player_name = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'player_name'", TextView.class);
    target.player_img = Utils.findRequiredViewAsType(source, R.id.player_img, "field 'player_img'", ImageView.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerAd'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChessUiActivity target = this.target;
    // The target is cleared before anything else so that a repeated unbind fails here instead of
    // clearing views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGameBoard = null;
    target.mGameProgress = null;
    target.tv_huiqi = null;
    target.tv_chongkai = null;
    target.tv_setting = null;
    target.mRestart = null;
    target.linter = null;
    target.bgmusic = null;
    target.bgmusic_img = null;
    target.player_name = null;
    target.player_img = null;
    target.bannerAd = null;

    // The anonymous listeners hold the activity, so removing them drops the views' reference to
    // it.
    tvHuiqiView.setOnClickListener(null);
    tvHuiqiView = null;
    tvChongkaiView.setOnClickListener(null);
    tvChongkaiView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    mRestartView.setOnClickListener(null);
    mRestartView = null;
    bgmusicView.setOnClickListener(null);
    bgmusicView = null;
  }
}
