/*
 * Touches are mapped back to the nearest board point by inverting x and y, and a legal second tap
 * goes through play, which changes the Position, redraws and notifies the listener. onDraw
 * repaints everything from the Position and mSelected on each call, so a change to either shows
 * only after an invalidate.
 */
package com.quaritix.chessone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quaritix.chessone.R;
import com.quaritix.chessone.game.Position;

/**
 * Draws a Position and lets the side to move play by two taps: its own piece, then a legal target.
 * The point of file f, rank r lies at (w / 2 + (f - 4) * c, h / 2 + (4.5 - r) * c), c = min(w / 9, h / 10).
 */
public class GameBoardView extends View {

    public interface OnMoveListener {
        void onMove(int move);
    }

    /**
     * Indexed by a piece's absolute value, 1 to 7; index 0 is blank because 0 marks an empty
     * square.
     */
    private static final String RED_NAMES = " 帅仕相马车炮兵";
    private static final String BLACK_NAMES = " 将士象马车炮卒";

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Position mPosition = new Position();
    /**
     * Square index of the selected piece, or -1 when nothing is selected.
     */
    private int mSelected = -1;
    private OnMoveListener mListener;

    public GameBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Position getPosition() {
        return mPosition;
    }

    /** Shows position, also after it was changed from outside, and clears the selection. */
    public void setPosition(Position position) {
        mPosition = position;
        mSelected = -1;
        invalidate();
    }

    public void setOnMoveListener(OnMoveListener listener) {
        mListener = listener;
    }

    /** Makes a legal move on the shown position and tells the listener. */
    public void play(int move) {
        // The move reaches makeMove unchecked here, so callers pass only moves that legalMoves or
        // isLegal accept.
        mPosition.makeMove(move);
        mSelected = -1;
        invalidate();
        if (mListener != null) {
            mListener.onMove(move);
        }
    }

    /**
     * The side of one board cell in pixels, chosen so that nine files and ten ranks fit; on a 900
     * by 1200 view, c = min(100, 120) = 100.
     */
    private float cell() {
        return Math.min(getWidth() / 9f, getHeight() / 10f);
    }

    private float x(float file) {
        return getWidth() / 2f + (file - 4) * cell();
    }

    /**
     * Rank 9 is at the top: with h = 1200 and c = 100, rank 9 sits at y = 150 and rank 0 at y =
     * 1050.
     */
    private float y(float rank) {
        return getHeight() / 2f + (4.5f - rank) * cell();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled board consumes nothing, so touches go on to the views beneath.
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Reports the tap as a click for accessibility services; all selection work happens on
            // ACTION_DOWN.
            performClick();
        }
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        // Rounds to the nearest point: on a 900-wide view with c = 100, a tap at x = 130 gives
        // (130 - 450) / 100 + 4 = 0.8, which is file 1.
        int file = Math.round((event.getX() - getWidth() / 2f) / cell() + 4);
        int rank = Math.round(4.5f - (event.getY() - getHeight() / 2f) / cell());
        if (file < 0 || file > 8 || rank < 0 || rank > 9) {
            mSelected = -1;
        } else {
            int square = Position.square(file, rank);
            // A selected piece plus a legal target plays at once; the early return skips the extra
            // invalidate, since play already redraws.
            if (mSelected >= 0 && mPosition.isLegal(Position.move(mSelected, square))) {
                play(Position.move(mSelected, square));
                return true;
            }
            // The product is positive only when the piece's sign matches the side to move, and an
            // empty square gives 0. Tapping the selected piece again, or any other non-target
            // square, clears the selection.
            boolean own = mPosition.pieceAt(file, rank) * mPosition.side() > 0;
            mSelected = own && square != mSelected ? square : -1;
        }
        invalidate();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float c = cell();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color(R.color.game_board));
        canvas.drawRect(x(-0.5f), y(9.5f), x(8.5f), y(-0.5f), mPaint);
        mPaint.setColor(color(R.color.game_line));
        mPaint.setStrokeWidth(Math.max(1, c / 30));
        for (int rank = 0; rank < 10; rank++) {
            canvas.drawLine(x(0), y(rank), x(8), y(rank), mPaint);
        }
        for (int file = 0; file < 9; file++) {
            // Inner files stop at ranks 4 and 5, leaving the river open; only the two edge files
            // cross it.
            boolean edge = file == 0 || file == 8;
            canvas.drawLine(x(file), y(0), x(file), y(edge ? 9 : 4), mPaint);
            if (!edge) {
                canvas.drawLine(x(file), y(5), x(file), y(9), mPaint);
            }
        }
        // Runs for ranks 0 and 7, drawing the crossed diagonals of both palaces.
        for (int rank = 0; rank <= 7; rank += 7) {
            canvas.drawLine(x(3), y(rank), x(5), y(rank + 2), mPaint);
            canvas.drawLine(x(5), y(rank), x(3), y(rank + 2), mPaint);
        }
        mPaint.setTextSize(c * 0.55f);
        // Text is drawn at its baseline, so the 0.2-cell drop brings it roughly onto the river's
        // middle line.
        canvas.drawText("楚 河", x(2), y(4.5f) + c * 0.2f, mPaint);
        canvas.drawText("汉 界", x(6), y(4.5f) + c * 0.2f, mPaint);

        // Drawn before the pieces, so the pieces cover the centres of the marked squares.
        int last = mPosition.lastMove();
        if (last != Position.NO_MOVE) {
            mark(canvas, Position.from(last), color(R.color.game_last_move), c * 0.5f);
            mark(canvas, Position.to(last), color(R.color.game_last_move), c * 0.5f);
        }
        mPaint.setTextSize(c * 0.6f);
        for (int square = 0; square < 90; square++) {
            int piece = mPosition.pieceAt(Position.file(square), Position.rank(square));
            if (piece == 0) {
                continue;
            }
            float px = x(Position.file(square));
            float py = y(Position.rank(square));
            int side = color(piece > 0 ? R.color.game_red : R.color.game_black);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(color(R.color.game_piece));
            canvas.drawCircle(px, py, c * 0.44f, mPaint);
            mPaint.setColor(side);
            canvas.drawText((piece > 0 ? RED_NAMES : BLACK_NAMES).substring(Math.abs(piece), Math.abs(piece) + 1),
                    px, py + c * 0.21f, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(px, py, c * 0.38f, mPaint);
        }
        // Drawn last, over the pieces; mark leaves the paint in the accent colour, which the
        // target dots then reuse.
        if (mSelected >= 0) {
            int accent = color(R.color.colorAccent);
            mark(canvas, mSelected, accent, c * 0.48f);
            mPaint.setStyle(Paint.Style.FILL);
            for (int move : mPosition.legalMoves()) {
                if (Position.from(move) == mSelected) {
                    canvas.drawCircle(x(Position.file(Position.to(move))), y(Position.rank(Position.to(move))), c * 0.12f, mPaint);
                }
            }
        }
    }

    private void mark(Canvas canvas, int square, int color, float half) {
        float px = x(Position.file(square));
        float py = y(Position.rank(square));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        canvas.drawRect(px - half, py - half, px + half, py + half, mPaint);
    }

    private int color(int id) {
        return ContextCompat.getColor(getContext(), id);
    }
}
