// Stand-in for the banner 1.4 library (com.youth.banner), written for this project: members the app calls only.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** Shows the images one at a time, moving on every few seconds, with a row of dots (gravity 5 left, 6 center, 7 right). */
public class Banner extends FrameLayout {
    /**
     * Three seconds between pages, where banner 1.4's default delay is two seconds.
     */
    private static final long DELAY = 3000;
    private final List<View> pages = new ArrayList<>();
    private int current;
    private final Runnable next = () -> select((current + 1) % pages.size());
    private ImageLoader loader;
    private List<?> images = new ArrayList<>();
    private int indicatorGravity = 6;
    private LinearLayout dots;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Banner setImageLoader(ImageLoader loader) {
        this.loader = loader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        return this;
    }

    public Banner start() {
        removeCallbacks(next);
        removeAllViews();
        pages.clear();
        Context context = getContext();
        for (Object path : images) {
            ImageView page = loader.createImageView(context);
            loader.displayImage(context, path, page);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
        }
        int dp = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        int side = indicatorGravity == 5 ? Gravity.START : indicatorGravity == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        dots = new LinearLayout(context);
        dots.setPadding(10 * dp, 0, 10 * dp, 8 * dp);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(6 * dp, 6 * dp);
            lp.setMargins(3 * dp, 0, 3 * dp, 0);
            dots.addView(dot, lp);
        }
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | side));
        if (!pages.isEmpty()) select(0);
        return this;
    }

    /**
     * Pages switch by visibility, so they change with no slide and cannot be swiped, unlike banner
     * 1.4, which pages through a ViewPager.
     */
    private void select(int index) {
        current = index;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == index ? VISIBLE : GONE);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? 0xFFFFFFFF : 0x88FFFFFF);
            dots.getChildAt(i).setBackground(dot);
        }
        if (pages.size() > 1) postDelayed(next, DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(next);
        if (pages.size() > 1) postDelayed(next, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
