/*
 * Covers the splash screen, the four-tab main screen, the privacy consent dialog and the exit
 * confirmation. The splash tests advance the main looper clock to fire delayed starts, and they
 * read started activities one at a time through next. The tab tests drive the bottom bar and the
 * ViewPager in both directions and check checked states and icon resources through assertIcon. The
 * consent test uses the "ysxy" preference as the stored answer across three launches of
 * MainActivity. Each test gets the stub server from setUp, and the device test reads the bodies
 * that server kept.
 */
package com.quaritix.chessone.ui.activity;

import static com.quaritix.chessone.TestSupport.next;
import static com.quaritix.chessone.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quaritix.chessone.R;
import com.quaritix.chessone.TestSupport;
import com.quaritix.chessone.system.DeviceUuidFactory;
import com.quaritix.chessone.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import server.StubServer;

/** Jobs 1 to 4: start, main screen, privacy consent, exit confirmation. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    @Test
    public void splashStoresGameSwitchThenOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The "game" value comes from the server's config reply, so the check polls until "0" is
        // stored.
        assertTrue(until(() -> "0".equals(SPUtils.getInstance().getString("game"))));
        // No activity starts before the delay runs out.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // 1500 ms of looper time is enough for the delayed start of MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithABrokenConfigReplyLeftAndReopenedOpensMainOnce() throws Exception {
        TestSupport.answerAll("<html>busy</html>", new CountDownLatch(0));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.settle();
        // The full leave-and-return cycle runs after a broken config reply, to check that
        // returning does not schedule a second start.
        splash.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        next(splash.get(), MainActivity.class);
        // next took the single MainActivity start, so any further started activity would show a
        // duplicate.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void fourTabsFollowTapsAndSwipesAndReportTheDevice() throws Exception {
        MainActivity main = TestSupport.openMain();
        BottomNavigationView bar = main.findViewById(R.id.bottom_view);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());

        bar.setSelectedItemId(R.id.me);
        assertEquals(3, pager.getCurrentItem());
        // Right after a programmatic selection of the Me tab, the bar shows my_n for Me and home_s
        // for Home.
        assertIcon(bar.getMenu(), R.id.me, R.mipmap.my_n);
        assertIcon(bar.getMenu(), R.id.shouye, R.mipmap.home_s);
        // Changing the page from the pager side must check the matching bar item and switch both
        // icons to their _s versions.
        pager.setCurrentItem(2);
        assertTrue(bar.getMenu().findItem(R.id.duiyi).isChecked());
        assertIcon(bar.getMenu(), R.id.duiyi, R.mipmap.tab_icon_duiyi_s);
        assertIcon(bar.getMenu(), R.id.me, R.mipmap.my_s);

        String id = DeviceUuidFactory.getInstance(main).getDeviceUuid().toString();
        // The device report and the "Index" collect report both carry the device UUID.
        assertTrue(until(() -> server.kept("device").stream().anyMatch(b -> b.contains(id))));
        assertTrue(until(() -> server.kept("collect").stream().anyMatch(b -> b.contains(id) && b.contains("\"Index\""))));
    }

    @Test
    public void gameSwitchOneDropsThePlayTab() {
        // Storing "1" under "ysxy" skips the consent dialog, and "1" under "game" builds the
        // screen with three pages.
        SPUtils.getInstance().put("ysxy", "1");
        SPUtils.getInstance().put("game", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView bar = main.findViewById(R.id.bottom_view);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(3, bar.getMenu().size());
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // With three pages, page index 2 maps to the Me item.
        assertTrue(bar.getMenu().findItem(R.id.me).isChecked());
        assertIcon(bar.getMenu(), R.id.me, R.mipmap.my_n);
        bar.setSelectedItemId(R.id.zixun);
        bar.setSelectedItemId(R.id.me);
        // Selecting Me after another item puts the pager on index 2, not 3.
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void consentShowsUntilAgreedAndRefusalShowsTheNotice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        TextView desc = consent.findViewById(R.id.tv_desc);
        // The spans follow text order: the first opens the privacy page URL and the second opens
        // "yonghu".
        ClickableSpan[] links = ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class);
        links[0].onClick(desc);
        assertEquals("http://203.0.113.10/Privacy/", next(main, WebViewActivity.class).getIntent().getStringExtra("url"));
        links[1].onClick(desc);
        assertEquals("yonghu", next(main, WebViewActivity.class).getIntent().getStringExtra("url"));

        // tv_finish refuses consent: the dialog closes, a notice appears and "ysxy" stays empty.
        consent.findViewById(R.id.tv_finish).performClick();
        assertFalse(consent.isShowing());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未同意协议，暂无权限操作。", shadowOf(notice).getMessage().toString());
        assertEquals("", SPUtils.getInstance().getString("ysxy"));

        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        // tv_close agrees and stores "1".
        again.findViewById(R.id.tv_close).performClick();
        assertEquals("1", SPUtils.getInstance().getString("ysxy"));
        Robolectric.buildActivity(MainActivity.class).setup();
        // The latest dialog is still the one dismissed above, so the third launch showed no new
        // consent dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backAsksBeforeExitAndCancelStays() throws Exception {
        MainActivity main = TestSupport.openMain();
        main.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定退出应用吗？", shadowOf(ask).getMessage().toString());
        // The negative button cancels, so the dialog closes and the activity keeps running.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(main.isFinishing());
    }

    private static void assertIcon(Menu menu, int itemId, int iconRes) {
        // Compares the icon by the resource id its drawable was created from.
        assertEquals(iconRes, shadowOf(menu.findItem(itemId).getIcon()).getCreatedFromResId());
    }
}
