/*
 * Checks the home tab's banner and hot list and the two lesson lists opened from its buttons,
 * including the Intent extras passed to the video detail screen. Each test starts from the main
 * screen opened in setUp. countImages walks the banner's views recursively to count its images.
 * The last test makes every reply HTML and expects both the home list and a lesson list to stay
 * empty.
 */
package com.quaritix.chessone.ui.fragment;

import static com.quaritix.chessone.TestSupport.next;
import static com.quaritix.chessone.TestSupport.row;
import static com.quaritix.chessone.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaritix.chessone.R;
import com.quaritix.chessone.TestSupport;
import com.quaritix.chessone.ui.activity.IndexDetailActivity;
import com.quaritix.chessone.ui.activity.IndexItemActivity;
import com.quaritix.chessone.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;

/** Jobs 5 and 6: the home tab's banner and hot list, and the lesson lists. */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = TestSupport.openMain();
    }

    @Test
    public void bannerAndHotListOpenTheVideo() {
        // The banner holds two images, counted anywhere under its root view.
        assertEquals(2, countImages(main.findViewById(R.id.banner)));
        RecyclerView hot = main.findViewById(R.id.home_recycler);
        // The hot list loads in the background, so the test waits for five rows.
        assertTrue(until(() -> hot.getAdapter().getItemCount() == 5));
        View row = row(hot, 1);
        assertEquals("开局十大要诀", ((TextView) row.findViewById(R.id.index_hot_title)).getText().toString());
        row.findViewById(R.id.index_hot_container).performClick();
        Intent intent = next(main, IndexDetailActivity.class).getIntent();
        // A hot-list row passes its video's URL, its title and the list id "hot".
        assertEquals("http://203.0.113.10/files/video/2.mp4", intent.getStringExtra("sourceUrl"));
        assertEquals("开局十大要诀", intent.getStringExtra("sourceTitle"));
        assertEquals("hot", intent.getStringExtra("videoId"));
    }

    @Test
    public void lessonListOpensTheVideoInDirectMode() {
        main.findViewById(R.id.home_item1).performClick();
        IndexItemActivity lessons = next(main, IndexItemActivity.class);
        assertEquals("象棋入门", ((TextView) lessons.findViewById(R.id.web_view_title)).getText().toString());
        RecyclerView list = lessons.findViewById(R.id.index_item_list);
        assertTrue(until(() -> list.getAdapter().getItemCount() == 4));
        row(list, 2).findViewById(R.id.index_rec_container).performClick();
        Intent intent = next(lessons, IndexDetailActivity.class).getIntent();
        // A lesson row opens the detail screen in direct mode, so the Intent has no "code" extra.
        assertNull(intent.getStringExtra("code"));
        assertEquals("http://203.0.113.10/files/video/8.mp4", intent.getStringExtra("sourceUrl"));
        assertEquals("rules", intent.getStringExtra("videoId"));

        // The first launch is settled before the second button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.home_item2).performClick();
        RecyclerView teach = next(main, IndexItemActivity.class).findViewById(R.id.index_item_list);
        // The teach list uses the hot-row title view, and its first row is checked once four rows
        // have loaded.
        assertTrue(until(() -> teach.getAdapter().getItemCount() == 4
                && "第一课：如何布局出子".equals(((TextView) row(teach, 0).findViewById(R.id.index_hot_title)).getText().toString())));
    }

    @Test
    public void replyThatIsNotJsonLeavesTheListsEmpty() throws Exception {
        // Every reply is HTML, so both the home list and the lesson list stay empty.
        TestSupport.answerAll("<html>busy</html>", new CountDownLatch(0));
        MainActivity broken = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        assertEquals(0, ((RecyclerView) broken.findViewById(R.id.home_recycler)).getAdapter().getItemCount());
        broken.findViewById(R.id.home_item1).performClick();
        IndexItemActivity lessons = next(broken, IndexItemActivity.class);
        TestSupport.settle();
        assertEquals(0, ((RecyclerView) lessons.findViewById(R.id.index_item_list)).getAdapter().getItemCount());
    }

    private static int countImages(View view) {
        // The root view itself counts when it is an ImageView.
        int count = view instanceof ImageView ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += countImages(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
