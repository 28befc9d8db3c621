// Stand-in for the DKVideoPlayer library (com.dueeeke.videocontroller), written for this project: members the app calls only.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Overlay set on a VideoView; each default set of components adds a bar with the title along the top. */
public class StandardVideoController extends FrameLayout {

    public StandardVideoController(Context context) {
        super(context);
    }

    public void addDefaultControlComponent(String title, boolean isLive) {
        TextView bar = new TextView(getContext());
        bar.setTextColor(Color.WHITE);
        bar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        bar.setBackgroundColor(0x66000000);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        bar.setSingleLine(true);
        bar.setText(title);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void removeAllControlComponent() {
        removeAllViews();
    }
}
