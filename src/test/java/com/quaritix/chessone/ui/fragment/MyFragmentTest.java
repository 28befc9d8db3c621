/*
 * Opens the main screen with the privacy terms already accepted, moves the bottom navigation to
 * the my tab and reads texts through TestSupport's helpers. The clean-up dialog is read right
 * after the click and again after the paused main looper's clock moves on. Each agreement click is
 * followed through next(), which builds the started WebViewActivity from its intent.
 */
package com.quaritix.chessone.ui.fragment;

import static com.quaritix.chessone.TestSupport.dialogText;
import static com.quaritix.chessone.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quaritix.chessone.R;
import com.quaritix.chessone.TestSupport;
import com.quaritix.chessone.ui.activity.MainActivity;
import com.quaritix.chessone.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 12: the my tab's version, clean-up message and the two agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void myTabShowsVersionCleansAndOpensAgreements() throws Exception {
        MainActivity main = TestSupport.openMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_view)).setSelectedItemId(R.id.me);
        assertEquals("1.0.0", ((TextView) main.findViewById(R.id.version)).getText().toString());

        main.findViewById(R.id.clean).performClick();
        assertTrue(dialogText().contains("清理中..."));
        // Moves the main looper's clock by two seconds, so messages posted with a delay of up to
        // that run now; dialogText reads the latest dialog even if it has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(dialogText().contains("清理成功"));

        main.findViewById(R.id.yonghu).performClick();
        WebViewActivity page = next(main, WebViewActivity.class);
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.web_view_title)).getText().toString());
        // The agreement is named only as yonghu, so WebViewActivity turns it into an asset file
        // address.
        assertEquals("file:///android_asset/yonghu.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Runs pending main-looper messages, such as ButterKnife's one that allows clicks again,
        // so the second click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.yinsi).performClick();
        page = next(main, WebViewActivity.class);
        assertEquals("http://203.0.113.10/Privacy/", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
