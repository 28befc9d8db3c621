/*
 * Runs a game against the computer on a GameBoardView, with take-back, restart, a settings screen
 * and a looping music toggle. showTurn runs after every change of the game and decides what comes
 * next: it enables the board only on the user's turn, reports a finished game, or starts think.
 * think searches a copy of the position on a new thread and posts the move back to the UI thread.
 * mTurn ties each answer to the state it was asked for, so restarts, take-backs and destruction
 * drop stale answers.
 */
package com.quaritix.chessone.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quaritix.chessone.R;
import com.quaritix.chessone.game.Position;
import com.quaritix.chessone.view.GameBoardView;

/**
 * Game against the computer: the user plays red and moves first, the computer answers black on a
 * background thread.
 */
public class ChessUiActivity extends AppCompatActivity implements GameBoardView.OnMoveListener {

    GameBoardView mGameBoard;
    ProgressBar mGameProgress;
    LinearLayout tv_huiqi;
    LinearLayout tv_chongkai;
    LinearLayout tv_setting;
    LinearLayout mRestart;
    LinearLayout linter;
    LinearLayout bgmusic;
    ImageView bgmusic_img;
    TextView player_name;
    ImageView player_img;
    FrameLayout bannerAd;

    private Unbinder mUnbinder;
    private MediaPlayer mMusic;
    /**
     * Bumped on every change of the game, so an answer the computer found for an earlier state is
     * dropped.
     */
    private int mTurn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chess_ui);
        mUnbinder = ButterKnife.bind(this);
        mGameBoard.setOnMoveListener(this);
        mGameBoard.setPosition(new Position());
        showTurn();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_huiqi:
                takeBack();
                break;
            case R.id.tv_chongkai:
            case R.id.mRestart:
                mGameBoard.setPosition(new Position());
                showTurn();
                break;
            case R.id.tv_setting:
                startActivity(new Intent(this, GameSettingsActivity.class));
                break;
            case R.id.main_menu_bgmusic:
                switchMusic();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMove(int move) {
        showTurn();
    }

    /** Takes back the computer's last answer, if any, and the user's move before it. */
    private void takeBack() {
        Position position = mGameBoard.getPosition();
        if (position.moveCount() == 0) {
            return;
        }
        // Undoes at least one move and stops with red to move. After red and then black have
        // moved, both moves go; while the computer is still thinking, only the user's move goes,
        // and showTurn's bump of mTurn drops the pending answer.
        do {
            position.undoMove();
        } while (position.side() != Position.RED && position.moveCount() > 0);
        mGameBoard.setPosition(position);
        showTurn();
    }

    private void showTurn() {
        // Bumped first, so any answer still running for the previous state is ignored.
        mTurn++;
        Position position = mGameBoard.getPosition();
        boolean over = position.isMate();
        boolean userToMove = position.side() == Position.RED;
        mGameBoard.setEnabled(!over && userToMove);
        mGameProgress.setVisibility(View.GONE);
        linter.setVisibility(over ? View.VISIBLE : View.GONE);
        if (over) {
            // Over with red to move means red has no legal move, so the user lost; with black to
            // move, the computer lost.
            Toast.makeText(this, userToMove ? R.string.game_you_lose : R.string.game_you_win, Toast.LENGTH_LONG).show();
        } else if (!userToMove) {
            // The search gets a copy, so the board's own position is not touched from the
            // background thread.
            think(new Position(position));
        }
    }

    private void think(Position position) {
        // The turn number at the start; the found move is played only if mTurn has not changed
        // since.
        int turn = mTurn;
        mGameProgress.setVisibility(View.VISIBLE);
        new Thread(() -> {
            int move = position.computerMove();
            runOnUiThread(() -> {
                if (turn == mTurn) {
                    mGameBoard.play(move);
                }
            });
        }).start();
    }

    private void switchMusic() {
        if (mMusic == null) {
            mMusic = MediaPlayer.create(this, R.raw.game_music);
            // create returns null when the player cannot be made, and the music then just stays
            // off.
            if (mMusic == null) {
                return;
            }
            mMusic.setLooping(true);
        }
        if (mMusic.isPlaying()) {
            mMusic.pause();
        } else {
            mMusic.start();
        }
        // The icon follows the player's state after the toggle.
        bgmusic_img.setImageResource(mMusic.isPlaying() ? R.drawable.game_music_on : R.drawable.game_music_off);
    }

    @Override
    protected void onDestroy() {
        // Bumping mTurn makes a computer answer that arrives after destruction do nothing.
        mTurn++;
        if (mMusic != null) {
            mMusic.release();
            mMusic = null;
        }
        mUnbinder.unbind();
        super.onDestroy();
    }
}
