/*
 * Opens the game-record screen from the home page and checks its four tabs, the first tab's grid,
 * the image viewer dialog and the end-of-list notice. scrollToEnd sends a real drag so the grid's
 * own scroll handling decides that the end is reached. findPager searches the viewer dialog's
 * views for its pager. The second test hosts one list fragment alone in a plain FragmentActivity
 * and checks the failure path and an HTML reply.
 */
package com.quaritix.chessone.ui.activity;

import static com.quaritix.chessone.TestSupport.dialogText;
import static com.quaritix.chessone.TestSupport.next;
import static com.quaritix.chessone.TestSupport.row;
import static com.quaritix.chessone.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.quaritix.chessone.R;
import com.quaritix.chessone.TestSupport;
import com.quaritix.chessone.ui.fragment.QPItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

/** Job 8: the game-record tabs, their grids, the image viewer and the end of a list. */
@RunWith(RobolectricTestRunner.class)
public class QPActivityTest {

    @Test
    public void recordTabsShowTheSitesListsAndOpenTheViewer() throws Exception {
        MainActivity main = TestSupport.openMain();
        main.findViewById(R.id.home_item3).performClick();
        QPActivity records = next(main, QPActivity.class);

        SlidingTabLayout tabs = records.findViewById(R.id.slidingTabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("杀法大全", tabs.getTitleView(0).getText().toString());
        ViewPager pager = records.findViewById(R.id.vp);
        RecyclerView grid = pager.getChildAt(0).findViewById(R.id.recyclerView);
        // The grid loads in the background, so the test waits for its four cells.
        assertTrue(until(() -> grid.getAdapter().getItemCount() == 4));
        View loading = pager.getChildAt(0).findViewById(R.id.ppt_view);
        // The loading view is hidden once the data arrives.
        assertEquals(View.GONE, loading.getVisibility());
        View cell = row(grid, 1);
        assertEquals("双车错", ((TextView) cell.findViewById(R.id.tv_qi_title)).getText().toString());

        cell.findViewById(R.id.image).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The viewer opens at the index of the tapped cell, which is 1 here.
        assertEquals(1, findPager(viewer.getWindow().getDecorView()).getCurrentItem());
        viewer.dismiss();

        scrollToEnd(grid);
        // The first drag past the end shows a dialog with the no-more-data text.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogText().contains("没有更多数据..."));
        ShadowDialog.getLatestDialog().dismiss();
        scrollToEnd(grid);
        // After that dialog is dismissed, a second drag shows no new dialog, so the latest one
        // stays dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        // The first child of the tab layout holds the tab views, and clicking the third tab moves
        // the pager to index 2.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("onTabSelect&position--->2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingOrBrokenListPageShowsNoRecords() throws Exception {
        // With the server obtained here, loading the list fails: the loading view is hidden, a
        // failure dialog shows and no cells appear.
        TestSupport.server();
        FragmentActivity host = openList();
        assertEquals(View.GONE, host.findViewById(R.id.ppt_view).getVisibility());
        assertTrue(dialogText().contains("加载失败"));
        assertEquals(0, ((RecyclerView) host.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // An HTML reply also leaves the new list empty.
        TestSupport.answerAll("<html>busy</html>", new CountDownLatch(0));
        assertEquals(0, ((RecyclerView) openList().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    private static FragmentActivity openList() {
        // A bare FragmentActivity lets the fragment run without QPActivity around it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, QPItemFragment.newInstance(1)).commitNow();
        // commitNow attaches the fragment at once, and settle then lets its load finish.
        TestSupport.settle();
        return host;
    }

    /** A finger drags the grid up, as a user scrolls to its end. */
    private static void scrollToEnd(RecyclerView grid) {
        // All three events share down time t, as one gesture must.
        long t = SystemClock.uptimeMillis();
        int x = grid.getWidth() / 2;
        // The drag goes from three quarters to one quarter of the height, so an 800-pixel grid
        // moves up 400 pixels, from 600 to 200, within 20 ms.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, grid.getHeight() * 3 / 4f, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, grid.getHeight() / 4f, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, grid.getHeight() / 4f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewPager findPager(View view) {
        // Depth-first search returns the first ViewPager at or under view, or null when there is
        // none.
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
