/*
 * Opens the hand-move board from the home page and taps moves for both sides with
 * ChessUiActivityTest.tap. It checks that a move by the side not on turn is refused, that red and
 * black then alternate, and that the turn label follows the side to move.
 */
package com.quaritix.chessone.ui.activity;

import static com.quaritix.chessone.TestSupport.next;
import static com.quaritix.chessone.ui.activity.ChessUiActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.quaritix.chessone.R;
import com.quaritix.chessone.TestSupport;
import com.quaritix.chessone.game.Position;
import com.quaritix.chessone.view.GameBoardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 11: moving both sides by hand. */
@RunWith(RobolectricTestRunner.class)
public class ZouziActivityTest {

    @Test
    public void redAndBlackMoveInTurn() throws Exception {
        MainActivity main = TestSupport.openMain();
        main.findViewById(R.id.home_item4).performClick();
        ZouziActivity zouzi = next(main, ZouziActivity.class);
        GameBoardView board = zouzi.findViewById(R.id.game_board);
        TextView turn = zouzi.findViewById(R.id.tv_turn);
        Position position = board.getPosition();

        // Black's horse move is tapped while red is to move, so the count stays at 0.
        tap(board, "h9");
        tap(board, "g7");
        assertEquals(0, position.moveCount());
        tap(board, "h0");
        tap(board, "g2");
        // Red's horse from h0 now stands on g2, that is (6, 2), and the label names black.
        assertEquals(Position.HORSE, position.pieceAt(6, 2));
        assertEquals(zouzi.getString(R.string.game_black_turn), turn.getText().toString());
        tap(board, "b7");
        tap(board, "b0");
        // Black pieces are stored as negative codes, so the captured square holds -CANNON.
        assertEquals(-Position.CANNON, position.pieceAt(1, 0));
        assertEquals(Position.RED, position.side());
        assertEquals(zouzi.getString(R.string.game_red_turn), turn.getText().toString());

        zouzi.findViewById(R.id.iv_back).performClick();
        assertTrue(zouzi.isFinishing());
    }
}
