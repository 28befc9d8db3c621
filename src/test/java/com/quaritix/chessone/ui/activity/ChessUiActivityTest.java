/*
 * Drives the play-the-computer screen and its settings screen in Robolectric by tapping board
 * points and clicking views, then checks the Position model and the views. setUp prepares shared
 * state for every test: the stub server, the "ysxy" preference set to "1", and a media-info
 * provider so sound players can prepare. tap turns a square name into pixel coordinates with the
 * board's layout formula, and ZouziActivityTest reuses it. The long test covers a rejected tap, a
 * legal move, the computer's reply, undo, a forced win, restart, a new game and the music toggle.
 * The other two tests check that a late play tap crashes nothing and that settings open and close.
 */
package com.quaritix.chessone.ui.activity;

import static com.quaritix.chessone.TestSupport.next;
import static com.quaritix.chessone.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.quaritix.chessone.R;
import com.quaritix.chessone.TestSupport;
import com.quaritix.chessone.game.Position;
import com.quaritix.chessone.ui.fragment.VSFragment;
import com.quaritix.chessone.util.SPUtils;
import com.quaritix.chessone.view.GameBoardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** Jobs 10 (play the computer) and 14 (game settings). */
@RunWith(RobolectricTestRunner.class)
public class ChessUiActivityTest {

    @Before
    public void setUp() throws Exception {
        // Only the side effect on the shared stub server is wanted here, so the returned server is
        // not kept.
        TestSupport.server();
        SPUtils.getInstance().put("ysxy", "1");
        // Every data source reports a 500 ms length and no preparation delay, so any MediaPlayer
        // the activity creates gets media info from Robolectric instead of failing to prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /**
     * The looper is idled after the click so posted work such as dialogs, toasts and board resets
     * runs before the caller asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the point of a square such as "h2", found by the board's own formula. */
    static void tap(GameBoardView board, String square) {
        // The cell is the smaller of width/9 and height/10, so a nine-by-ten grid fits in both
        // directions; a 900x1200 view gives min(100, 120) = 100.
        float cell = Math.min(board.getWidth() / 9f, board.getHeight() / 10f);
        // Files a to i map to offsets -4 to +4 cells from the centre, so in a 900-wide view "h"
        // gives 450 + 3*100 = 750.
        float x = board.getWidth() / 2f + (square.charAt(0) - 'a' - 4) * cell;
        // Rank 0 lies 4.5 cells below the centre and rank 9 lies 4.5 cells above it, so "h2" in a
        // 1200-high view gives 600 + 2.5*100 = 850.
        float y = board.getHeight() / 2f + (4.5f - (square.charAt(1) - '0')) * cell;
        // A DOWN followed by an UP at the same point is read as one tap; both events use time 0.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void playTheComputerFromThePlayTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Idling lets the page change settle before the play button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_play).performClick();
        // The game activity may start only after other work finishes, so the check polls instead
        // of asserting at once.
        assertTrue(until(() -> shadowOf(main).peekNextStartedActivity() != null));
        ChessUiActivity game = next(main, ChessUiActivity.class);
        GameBoardView board = game.findViewById(R.id.game_board);
        Position position = board.getPosition();
        // A zero width would put every tap at the origin, so the test first checks that the board
        // was laid out.
        assertTrue(board.getWidth() > 0);

        // The move count stays at zero after this pair, which shows that the board refuses the b0
        // to b1 move.
        tap(board, "b0");
        tap(board, "b1");
        assertEquals(0, position.moveCount());
        tap(board, "h2");
        tap(board, "e2");
        // pieceAt takes a file index and then a rank, so e2 is (4, 2).
        assertEquals(Position.CANNON, position.pieceAt(4, 2));
        // The board stays disabled while the computer thinks, so the player cannot move again
        // until the reply arrives.
        assertFalse(board.isEnabled());
        // A count of 2 means the player's move plus the computer's reply.
        assertTrue(until(() -> position.moveCount() == 2));
        // Any one of three replies passes, each named in the same from-to square form that tap
        // uses.
        assertTrue(Arrays.asList("h9g7", "h7e7", "b7e7").contains(Position.moveName(position.lastMove())));
        assertEquals(View.GONE, game.findViewById(R.id.game_progress).getVisibility());
        assertTrue(board.isEnabled());

        // The undo takes back both the reply and the player's move, which returns the count to 0,
        // leaves 44 legal moves, and puts the cannon back on h2, that is (7, 2).
        click(game, R.id.tv_huiqi);
        assertEquals(0, position.moveCount());
        assertEquals(44, position.legalMoves().size());
        assertEquals(Position.CANNON, position.pieceAt(7, 2));

        // This position lets the rook move from i0 to i9 end the game in the player's favour.
        board.setPosition(new Position("3k5/7R1/9/9/9/9/9/9/9/4K3R w"));
        tap(board, "i0");
        tap(board, "i9");
        assertEquals(View.VISIBLE, game.findViewById(R.id.linter).getVisibility());
        assertEquals(game.getString(R.string.game_you_win), ShadowToast.getTextOfLatestToast());
        // Restart hides the result view again and loads a position with a king on e0.
        click(game, R.id.mRestart);
        assertEquals(View.GONE, game.findViewById(R.id.linter).getVisibility());
        assertEquals(Position.KING, board.getPosition().pieceAt(4, 0));
        Position before = board.getPosition();
        click(game, R.id.tv_chongkai);
        // A new game must replace the Position object itself, so the check is on identity and not
        // on contents.
        assertNotSame(before, board.getPosition());

        ImageView music = game.findViewById(R.id.bgmusic_img);
        click(game, R.id.main_menu_bgmusic);
        // Each click flips the icon; it is checked by the resource the drawable was created from.
        assertEquals(R.drawable.game_music_on, shadowOf(music.getDrawable()).getCreatedFromResId());
        click(game, R.id.main_menu_bgmusic);
        assertEquals(R.drawable.game_music_off, shadowOf(music.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void playTappedAfterTheTabIsGoneCrashesNothing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The static mDataLoaded flag is cleared through reflection, and setBoolean(null, ...)
        // works because the field is static.
        Field loaded = VSFragment.class.getDeclaredField("mDataLoaded");
        loaded.setAccessible(true);
        loaded.setBoolean(null, false);
        View play = main.findViewById(R.id.btn_play);
        FragmentManager fragments = main.getSupportFragmentManager();
        // The third fragment is removed so the play click runs after its fragment is gone.
        fragments.beginTransaction().remove(fragments.getFragments().get(2)).commitNow();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // The default handler gathers exceptions thrown on background threads, which would
        // otherwise not fail the test.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // This snapshot taken before the click lets the loop below pick out only the threads that
        // the click started.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        play.performClick();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Unnamed Java threads get default names beginning "Thread-", and each new one is
            // waited on for up to 5 s.
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) thread.join(5000);
        }
        // The handler is reset so that later tests in the same JVM are not affected.
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals(List.of(), crashes);
    }

    @Test
    public void settingsOpenAndClose() {
        ChessUiActivity game = Robolectric.buildActivity(ChessUiActivity.class).setup().get();
        click(game, R.id.tv_setting);
        GameSettingsActivity settings = next(game, GameSettingsActivity.class);
        LinearLayout list = settings.findViewById(R.id.reLister);
        // The settings list is expected to sit 75 px below the top of its parent.
        assertEquals(75, ((LinearLayout.LayoutParams) list.getLayoutParams()).topMargin);
        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
