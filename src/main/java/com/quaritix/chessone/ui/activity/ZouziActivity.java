/*
 * Lets one user play both colours on a GameBoardView and shows whose turn it is or who won. onMove
 * runs once at start with NO_MOVE and then after each move the board reports, reading the side to
 * move and the mate state from the board's position.
 */
package com.quaritix.chessone.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.quaritix.chessone.R;
import com.quaritix.chessone.game.Position;
import com.quaritix.chessone.view.GameBoardView;

/**
 * Move practice: the user moves red and black in turn on the same board, by the same rules.
 */
public class ZouziActivity extends AppCompatActivity implements GameBoardView.OnMoveListener {

    private GameBoardView mGameBoard;
    private TextView mTurn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zouzi);
        mGameBoard = findViewById(R.id.game_board);
        mTurn = findViewById(R.id.tv_turn);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mGameBoard.setOnMoveListener(this);
        onMove(Position.NO_MOVE);
    }

    @Override
    public void onMove(int move) {
        Position position = mGameBoard.getPosition();
        boolean red = position.side() == Position.RED;
        boolean over = position.isMate();
        mGameBoard.setEnabled(!over);
        if (over) {
            // Mate with red to move means black won, and the other way round.
            mTurn.setText(red ? R.string.game_black_wins : R.string.game_red_wins);
        } else {
            mTurn.setText(red ? R.string.game_red_turn : R.string.game_black_turn);
        }
        // red != over chooses red for red's turn or a red win, and black otherwise.
        mTurn.setTextColor(ContextCompat.getColor(this, red != over ? R.color.game_red : R.color.game_black));
    }
}
