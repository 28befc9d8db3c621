/*
 * Reaches the feedback form through the Me tab of the real main screen, then fills the contact and
 * comment fields and submits through submit. The tests read the results from the latest dialog's
 * text and, for successful posts, from the bodies the stub server kept under "feedback". The first
 * test checks the order of the input checks. The other three cover a stored post, an unreachable
 * server and a reply that is not JSON.
 */
package com.quaritix.chessone.ui.activity;

import static com.quaritix.chessone.TestSupport.dialogText;
import static com.quaritix.chessone.TestSupport.next;
import static com.quaritix.chessone.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quaritix.chessone.R;
import com.quaritix.chessone.TestSupport;
import com.quaritix.chessone.system.DeviceUuidFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import server.StubServer;

/** Job 13: the feedback form's checks, its post to the server, and its failure path. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    /**
     * Holds the request bodies that the tests search after a submit.
     */
    private StubServer server;
    private FeedBackActivity form;

    @Before
    public void setUp() throws Exception {
        MainActivity main = TestSupport.openMain();
        server = TestSupport.server();
        ((BottomNavigationView) main.findViewById(R.id.bottom_view)).setSelectedItemId(R.id.me);
        main.findViewById(R.id.yijian).performClick();
        form = next(main, FeedBackActivity.class);
    }

    @Test
    public void checksShowTheFirstFailureInOrder() {
        submit("", "");
        assertTrue(dialogText().contains("联系方式不能为空"));
        // Ten digits are rejected as a contact.
        submit("1381234567", "");
        assertTrue(dialogText().contains("请输入正确的联系方式"));
        // Eleven digits are still rejected with a valid comment, so the contact check runs before
        // the comment check.
        submit("12812345678", "好");
        assertTrue(dialogText().contains("请输入正确的联系方式"));
        // A valid email moves the first failure on to the empty comment.
        submit("a.b@example.com", "");
        assertTrue(dialogText().contains("意见描述不能为空"));
        assertTrue(FeedBackActivity.isPhone("13812345678"));
        // An address with no dot after the "@" is rejected.
        assertFalse(FeedBackActivity.isEmail("a@b"));
    }

    @Test
    public void wholeFeedbackIsKeptByTheServer() {
        submit("13812345678", "棋盘太小");
        // The device UUID is expected in the posted body.
        String imei = DeviceUuidFactory.getInstance(form).getDeviceUuid().toString();
        // The contact appears as a quoted JSON string next to the comment, the UUID and the
        // "chess" value.
        assertTrue(until(() -> server.kept("feedback").stream().anyMatch(b -> b.contains("\"13812345678\"")
                && b.contains("棋盘太小") && b.contains(imei) && b.contains("\"chess\""))));
        assertTrue(until(() -> dialogText().contains("反馈成功")));
    }

    @Test
    public void unreachableServerShowsFailure() throws Exception {
        // The server object is kept after it stops, so the test can check that nothing reached it.
        TestSupport.stopServer();
        submit("a.b@example.com", "无法连接");
        assertTrue(until(() -> dialogText().contains("反馈失败")));
        assertEquals(0, server.kept("feedback").stream().filter(b -> b.contains("无法连接")).count());
    }

    @Test
    public void replyThatIsNotJsonShowsFailure() throws Exception {
        // Every request gets an HTML body, so reading it as JSON fails.
        TestSupport.answerAll("<html>busy</html>", new CountDownLatch(0));
        submit("13812345678", "回复不是JSON");
        assertTrue(until(() -> dialogText().contains("反馈失败")));
    }

    private void submit(String contact, String comment) {
        ((EditText) form.findViewById(R.id.feedback_contact)).setText(contact);
        ((EditText) form.findViewById(R.id.feedback_comment)).setText(comment);
        form.findViewById(R.id.feedback_submit).performClick();
        // Advancing the main looper clock by 500 ms lets delayed work after the click, such as
        // showing the dialog, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
