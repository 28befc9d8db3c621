/*
 * Runs the news tab against StubServer, which serves the files under stubs/server. The first test
 * follows a list row into InfoDetailActivity and waits for the article's paragraphs. The second
 * holds the page's answer behind a latch until the article screen is destroyed, then checks that
 * nothing was added. Waits go through TestSupport.until, which polls for up to ten seconds while
 * running the main looper.
 */
package com.quaritix.chessone.ui.fragment;

import static com.quaritix.chessone.TestSupport.next;
import static com.quaritix.chessone.TestSupport.row;
import static com.quaritix.chessone.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quaritix.chessone.R;
import com.quaritix.chessone.TestSupport;
import com.quaritix.chessone.ui.activity.InfoDetailActivity;
import com.quaritix.chessone.ui.activity.MainActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 9: the news tab lists the site's news and opens an article. */
@RunWith(RobolectricTestRunner.class)
public class ZeXunFragmentTest {

    @Test
    public void newsListOpensTheArticleWithItsImageAndParagraphs() throws Exception {
        MainActivity main = TestSupport.openMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_view)).setSelectedItemId(R.id.zixun);
        RecyclerView news = main.findViewById(R.id.zixun_list);
        // Four rows come from the served list page; until returns false after ten seconds, so a
        // slow load fails here rather than hanging.
        assertTrue(until(() -> news.getAdapter().getItemCount() == 4));
        // row measures and lays the list out first, because view holders exist only after layout.
        View item = row(news, 1);
        assertEquals("创建时间：2024-04-20", ((TextView) item.findViewById(R.id.zx_time)).getText().toString());
        item.findViewById(R.id.zx_container).performClick();

        InfoDetailActivity article = next(main, InfoDetailActivity.class);
        Intent intent = article.getIntent();
        // The article address travels in the sourceUrl extra; its host is reached through the
        // proxy that TestSupport points at the local server.
        assertEquals("http://g.onegreen.net/chess/news/2.html", intent.getStringExtra("sourceUrl"));
        assertEquals("少儿象棋等级赛圆满落幕", ((TextView) article.findViewById(R.id.zx_d_title)).getText().toString());
        LinearLayout content = article.findViewById(R.id.content);
        // 3 + 3 is the layout's own three children, as the second test sees when nothing loads,
        // plus three views added from the page.
        assertTrue(until(() -> content.getChildCount() == 3 + 3));
        // Index 4 is the second added view; the text starts with two tabs.
        assertEquals("\t\t赛事按年龄分组，优胜者获得相应等级称号。", ((TextView) content.getChildAt(4)).getText().toString());
        assertEquals(View.VISIBLE, article.findViewById(R.id.zx_img).getVisibility());
    }

    @Test
    public void articleClosedBeforeItsPageArrivesLoadsNothing() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        // answerAll waits for calls in flight, drops pooled connections so new calls connect
        // again, and sends them to a server that holds each answer until the gate opens; the body
        // is the same article file.
        TestSupport.answerAll(Files.readString(Paths.get("stubs/server/site/g.onegreen.net/chess/news/2.html")), gate);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoDetailActivity.class)
                .putExtra("sourceUrl", "http://g.onegreen.net/chess/news/2.html").putExtra("sourceTitle", "赛事").putExtra("time", "");
        // setup runs create through resume, which starts the page request that now waits at the
        // server.
        ActivityController<InfoDetailActivity> article = Robolectric.buildActivity(InfoDetailActivity.class, intent).setup();
        article.pause().stop().destroy();
        gate.countDown();
        // Waits for the call to end and runs whatever it posted to the main thread, so any late
        // update would have happened before the check.
        TestSupport.settle();
        // Only the layout's own three children remain.
        assertEquals(3, ((LinearLayout) article.get().findViewById(R.id.content)).getChildCount());
    }
}
