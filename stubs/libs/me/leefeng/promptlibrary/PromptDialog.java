// Stand-in for the promptlibrary library (me.leefeng.promptlibrary), written for this project: members the app calls only.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small dark box with a mark (spinner, ✕, ✓ or i) above a message; all but loading hide by themselves. */
public class PromptDialog {
    private static final long SHOW_TIME = 1500;
    private final Activity activity;
    private final Runnable hide = this::dismiss;
    private Dialog dialog;
    private ProgressBar progress;
    private TextView mark;
    private TextView text;
    private LinearLayout box;
    private long animDuration = 300;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void setViewAnimDuration(long duration) {
        animDuration = duration;
    }

    public void showLoading(String msg) {
        show(null, 0, msg);
    }

    public void showError(String msg) {
        show("✕", 0xFFE53935, msg);
    }

    public void showSuccess(String msg) {
        show("✓", 0xFF43A047, msg);
    }

    public void showInfo(String msg) {
        show("i", 0xFF1E88E5, msg);
    }

    public void dismiss() {
        if (box != null) box.removeCallbacks(hide);
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private void show(String symbol, int color, String msg) {
        if (activity.isFinishing()) return;
        if (dialog == null) create();
        box.removeCallbacks(hide);
        progress.setVisibility(symbol == null ? View.VISIBLE : View.GONE);
        mark.setVisibility(symbol == null ? View.GONE : View.VISIBLE);
        mark.setText(symbol);
        mark.setTextColor(color);
        text.setText(msg);
        box.setAlpha(0f);
        box.animate().alpha(1f).setDuration(animDuration);
        dialog.show();
        if (symbol != null) box.postDelayed(hide, animDuration + SHOW_TIME);
    }

    private void create() {
        float dp = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);
        box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (120 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * dp);
        box.setBackground(bg);
        progress = new ProgressBar(activity);
        mark = new TextView(activity);
        mark.setTextSize(32);
        mark.setGravity(Gravity.CENTER);
        text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, pad / 2, 0, 0);
        box.addView(progress);
        box.addView(mark);
        box.addView(text);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0f);
    }
}
