/*
 * Checks that the video detail screen plays through Android's MediaPlayer, whether it is opened
 * from the home hot list or by a list code. The media-info provider appends each data source to
 * played, so the last entry is always the most recent video the player loaded. The first test
 * opens one video and then switches videos by tapping rows of the other-video list without leaving
 * the screen. The code test opens through the home button and loads the list's second record. The
 * last two tests open the screen straight from an Intent, with an unknown code and with an empty
 * reply, and expect nothing to play.
 */
package com.quaritix.chessone.ui.activity;

import static com.quaritix.chessone.TestSupport.next;
import static com.quaritix.chessone.TestSupport.row;
import static com.quaritix.chessone.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoView;
import com.quaritix.chessone.R;
import com.quaritix.chessone.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Job 7: the video detail plays through Android's media player and replays in place. */
@RunWith(RobolectricTestRunner.class)
public class IndexDetailActivityTest {
    /**
     * Filled by the media-info provider each time a player is given a data source, in the order
     * the sources were set.
     */
    private final List<DataSource> played = new ArrayList<>();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // A 60 s length with no preparation delay lets playback start at once.
            return new ShadowMediaPlayer.MediaInfo(60_000, 0);
        });
        main = TestSupport.openMain();
    }

    @Test
    public void directModePlaysTheTappedVideoAndReplaysFromTheList() {
        RecyclerView hot = main.findViewById(R.id.home_recycler);
        // The hot list loads in the background, so the test waits for all five rows.
        assertTrue(until(() -> hot.getAdapter().getItemCount() == 5));
        row(hot, 0).findViewById(R.id.index_hot_container).performClick();
        IndexDetailActivity detail = next(main, IndexDetailActivity.class);
        VideoView player = detail.findViewById(R.id.dk_player);
        assertTrue(until(player::isPlaying));
        assertEquals(DataSource.toDataSource("http://203.0.113.10/files/video/1.mp4"), played.get(played.size() - 1));

        RecyclerView others = detail.findViewById(R.id.detail_other_video);
        assertTrue(until(() -> others.getAdapter().getItemCount() == 5));
        // Tapping row 3 of the other-video list changes the title and the source inside the same
        // activity, so no new activity starts.
        row(others, 3).findViewById(R.id.index_rec_container).performClick();
        assertEquals("马后炮杀法精讲", ((TextView) detail.findViewById(R.id.video_title)).getText().toString());
        assertTrue(until(player::isPlaying));
        assertEquals(DataSource.toDataSource("http://203.0.113.10/files/video/4.mp4"), played.get(played.size() - 1));
        row(others, 1).findViewById(R.id.index_rec_container).performClick();
        // The text gathered from the player's views is the tapped row's title followed by a
        // newline.
        assertEquals("开局十大要诀\n", TestSupport.texts(player));
    }

    @Test
    public void codeModePlaysTheListsSecondRecord() {
        // The home screen's pending work is run before its button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.index_bt_item).performClick();
        IndexDetailActivity detail = next(main, IndexDetailActivity.class);
        TextView title = detail.findViewById(R.id.video_title);
        // The title arrives after the list loads, so the check polls.
        assertTrue(until(() -> "第二课：中局攻防要点".equals(title.getText().toString())));
        assertEquals("577次观看", ((TextView) detail.findViewById(R.id.video_views)).getText().toString());
        assertTrue(until(((VideoView) detail.findViewById(R.id.dk_player))::isPlaying));
        assertEquals(DataSource.toDataSource("http://203.0.113.10/files/video/11.mp4"), played.get(played.size() - 1));
    }

    @Test
    public void unknownCodeListsNothingAndPlaysNothing() {
        listsAndPlaysNothing("none");
    }

    @Test
    public void emptyReplyListsNothingAndPlaysNothing() throws Exception {
        TestSupport.answerAll("", new CountDownLatch(0));
        listsAndPlaysNothing("teach");
    }

    private void listsAndPlaysNothing(String code) {
        // The Intent carries only a code and no source URL, so anything the screen plays could
        // come only from the list it loads.
        Intent intent = new Intent(main, IndexDetailActivity.class).putExtra("code", code);
        IndexDetailActivity detail = Robolectric.buildActivity(IndexDetailActivity.class, intent).setup().get();
        // Lets the background load and any main-thread work it posts finish before the checks.
        TestSupport.settle();
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.detail_other_video)).getAdapter().getItemCount());
        assertFalse(((VideoView) detail.findViewById(R.id.dk_player)).isPlaying());
        // No player was ever given a data source.
        assertTrue(played.isEmpty());
    }
}
