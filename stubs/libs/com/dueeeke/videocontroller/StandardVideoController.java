// Stand-in for the DKVideoPlayer library (com.dueeeke.videocontroller), written for this project: members the app calls only.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Overlay set on a VideoView; shows the title of what plays along the top. */
public class StandardVideoController extends FrameLayout {
    private final TextView title;

    public StandardVideoController(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setBackgroundColor(0x66000000);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad / 2, pad, pad / 2);
        title.setSingleLine(true);
        title.setVisibility(GONE);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void addDefaultControlComponent(String title, boolean isLive) {
        this.title.setText(title);
        this.title.setVisibility(VISIBLE);
    }
}
