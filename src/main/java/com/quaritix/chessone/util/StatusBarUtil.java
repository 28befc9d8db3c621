package com.quaritix.chessone.util;

import android.app.Activity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status and navigation bar colours, and room for the status bar above a screen's own top bar.
 */
public class StatusBarUtil {

    /** Lets the layout run under a transparent status bar. */
    public static void transparencyBar(Activity activity) {
        ImmersionBar.with(activity).transparentStatusBar().init();
    }

    public static void setNavbarColor(Activity activity) {
        ImmersionBar.with(activity).navigationBarColor(android.R.color.black).init();
    }

    /** Colours the status bar with a colour resource, with dark icons over the light screens. */
    public static void setStatusBar(Activity activity, int colorRes) {
        ImmersionBar.with(activity).statusBarColor(colorRes).statusBarDarkFont(true).init();
    }

    /** Pads the top bar by the status bar's height; doing it again changes nothing. */
    public static void setMyBarHeight(View bar, Activity activity) {
        if (bar != null) {
            bar.setPadding(bar.getPaddingLeft(), ImmersionBar.getStatusBarHeight(activity),
                    bar.getPaddingRight(), bar.getPaddingBottom());
        }
    }
}
