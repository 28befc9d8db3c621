/*
 * Holds a Chinese-chess board with its side to move, move history and running score, and finds
 * moves for it. generate lists moves by each piece's own rules, and legal keeps only those after
 * which attacked finds the mover's king safe. makeMove and undoMove push and pop the history, and
 * both go through put, so mScore stays in step with the board. computerMove takes a random move
 * from the static book that loadBook fills, or else searches a copy by iterative deepening, where
 * alphaBeta and quiesce pair every makeMove with an undoMove so the board is restored on return.
 */
package com.quaritix.chessone.game;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A Chinese-chess position: 9 files (a-i) x 10 ranks (0-9), red pieces positive from rank 0, black
 * negative from rank 9. A square is rank * 9 + file; a move is from << 8 | to.
 */
public class Position {
    /**
     * Sides are +1 and -1, so a cell times the side is positive for the mover's own pieces, and
     * the turn flips by negation.
     */
    public static final int RED = 1;
    public static final int BLACK = -1;
    /**
     * Types double as indexes into LETTERS, VALUE and TABLES; a cell holds type for red, -type for
     * black and 0 when empty.
     */
    public static final int KING = 1, ADVISOR = 2, ELEPHANT = 3, HORSE = 4, CHARIOT = 5, CANNON = 6, SOLDIER = 7;
    /**
     * Can never equal a real move, whose from and to squares are both below 90.
     */
    public static final int NO_MOVE = -1;
    public static final String START = "rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w";

    /**
     * The index of a letter is its piece type; the leading space keeps index 0 free for an empty
     * square.
     */
    private static final String LETTERS = " KABNRCP";
    /**
     * Material by type; the king counts 0 because losing it is scored as mate by the search
     * instead.
     */
    private static final int[] VALUE = {0, 0, 200, 200, 400, 900, 450, 100};
    /**
     * Mate scores are MATE adjusted by ply, so a shorter mate scores higher; search stops
     * deepening once its best score passes MATE - 100.
     */
    private static final int MATE = 100000;
    /**
     * Capacity of every move array that generate fills.
     */
    private static final int MAX_MOVES = 160;
    private static final int[][] ORTHOGONAL = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
    private static final int[][] DIAGONAL = {{1, 1}, {1, -1}, {-1, 1}, {-1, -1}};
    /**
     * Jumps as (file, rank); halving each part with integer division gives the horse's leg square,
     * e.g. (1, 2) gives (0, 1) and (-2, 1) gives (-1, 0).
     */
    private static final int[][] HORSE_JUMPS = {{1, 2}, {-1, 2}, {1, -2}, {-1, -2}, {2, 1}, {2, -1}, {-2, 1}, {-2, -1}};
    /** Position bonus for a red piece, rows from rank 9 down to rank 0; black uses the mirrored square. */
    private static final int[][] TABLES = {null, null, null, null, {
            0, 0, 0, 5, 0, 5, 0, 0, 0,
            5, 10, 20, 20, 5, 20, 20, 10, 5,
            10, 20, 25, 30, 25, 30, 25, 20, 10,
            10, 25, 25, 30, 30, 30, 25, 25, 10,
            5, 20, 20, 25, 25, 25, 20, 20, 5,
            5, 15, 20, 20, 20, 20, 20, 15, 5,
            0, 10, 15, 15, 15, 15, 15, 10, 0,
            0, 5, 10, 10, 5, 10, 10, 5, 0,
            -5, 0, 0, 0, -10, 0, 0, 0, -5,
            -10, -5, 0, -5, -10, -5, 0, -5, -10}, {
            10, 10, 10, 15, 15, 15, 10, 10, 10,
            10, 15, 15, 20, 20, 20, 15, 15, 10,
            10, 10, 10, 15, 15, 15, 10, 10, 10,
            10, 15, 15, 15, 15, 15, 15, 15, 10,
            10, 15, 15, 15, 15, 15, 15, 15, 10,
            5, 10, 10, 10, 10, 10, 10, 10, 5,
            0, 10, 5, 10, 5, 10, 5, 10, 0,
            0, 5, 0, 10, 0, 10, 0, 5, 0,
            0, 5, 0, 5, 0, 5, 0, 5, 0,
            -10, 5, 0, 5, 0, 5, 0, 5, -10}, {
            5, 5, 0, -5, -5, -5, 0, 5, 5,
            5, 5, 0, -5, -5, -5, 0, 5, 5,
            5, 0, 0, 0, 0, 0, 0, 0, 5,
            0, 0, 0, 0, 5, 0, 0, 0, 0,
            0, 0, 0, 0, 5, 0, 0, 0, 0,
            0, 0, 5, 0, 10, 0, 5, 0, 0,
            0, 0, 0, 0, 5, 0, 0, 0, 0,
            0, 5, 5, 10, 15, 10, 5, 5, 0,
            0, 0, 0, 5, 5, 5, 0, 0, 0,
            0, 0, 5, 5, 5, 5, 5, 0, 0}, {
            0, 0, 0, 10, 20, 10, 0, 0, 0,
            30, 50, 70, 90, 90, 90, 70, 50, 30,
            30, 50, 60, 70, 80, 70, 60, 50, 30,
            30, 40, 50, 60, 60, 60, 50, 40, 30,
            20, 30, 40, 40, 40, 40, 40, 30, 20,
            0, 0, 10, 0, 20, 0, 10, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0}};
    private static final Random RANDOM = new Random();
    /**
     * loadBook replaces the whole map and computerMove reads it, possibly on another thread;
     * volatile makes the new map visible there. Keys come from key(), and values are the distinct
     * book moves for that position.
     */
    private static volatile Map<String, List<Integer>> sBook = new HashMap<>();

    private final int[] mBoard = new int[90];
    private int mSide;
    /** Material and position, red minus black, kept up to date by every change of the board. */
    private int mScore;
    /**
     * mMoves and mCaptured are parallel stacks of mCount entries: each move made, and what stood
     * on its target square, which undoMove puts back.
     */
    private int[] mMoves = new int[64];
    private int[] mCaptured = new int[64];
    private int mCount;
    /**
     * Search-only state; the copy constructor leaves it at its defaults, so each search in
     * computerMove starts with mAborted false and mNodes 0.
     */
    private long mDeadline;
    private boolean mAbortable;
    private boolean mAborted;
    private int mNodes;

    public Position() {
        this(START);
    }

    /** A position in FEN: ranks 9 to 0 split by '/', KABNRCP for red, lower case for black, then w or b. */
    public Position(String fen) {
        String[] parts = fen.trim().split("\\s+");
        // Ranks are read from 9 down and each '/' starts the next lower one; a digit skips that
        // many files, and a letter places a piece and moves on one file. An unknown letter or a
        // piece off the board throws; the side is black only for a second field "b".
        int file = 0;
        int rank = 9;
        for (char c : parts[0].toCharArray()) {
            if (c == '/') {
                rank--;
                file = 0;
            } else if (c >= '1' && c <= '9') {
                file += c - '0';
            } else {
                int type = LETTERS.indexOf(Character.toUpperCase(c));
                if (type <= 0 || !on(file, rank)) throw new IllegalArgumentException(fen);
                put(square(file++, rank), Character.isUpperCase(c) ? type : -type);
            }
        }
        mSide = parts.length > 1 && parts[1].equals("b") ? BLACK : RED;
    }

    /**
     * Copies board, score, side and history, so moves made and undone on the copy never touch this
     * position.
     */
    public Position(Position other) {
        System.arraycopy(other.mBoard, 0, mBoard, 0, 90);
        mSide = other.mSide;
        mScore = other.mScore;
        mMoves = other.mMoves.clone();
        mCaptured = other.mCaptured.clone();
        mCount = other.mCount;
    }

    public static int square(int file, int rank) {
        return rank * 9 + file;
    }

    public static int file(int square) {
        return square % 9;
    }

    public static int rank(int square) {
        return square / 9;
    }

    /**
     * Squares stay below 256, so to fits in the low byte. Example: "h2e2" runs from 2 * 9 + 7 = 25
     * to 22, giving 25 << 8 | 22 = 6422.
     */
    public static int move(int from, int to) {
        return from << 8 | to;
    }

    public static int from(int move) {
        return move >> 8;
    }

    public static int to(int move) {
        return move & 0xff;
    }

    /** "h2e2" to a move. */
    public static int parseMove(String name) {
        if (!name.matches("[a-i][0-9][a-i][0-9]")) throw new IllegalArgumentException(name);
        return move(square(name.charAt(0) - 'a', name.charAt(1) - '0'), square(name.charAt(2) - 'a', name.charAt(3) - '0'));
    }

    public static String moveName(int move) {
        return "" + (char) ('a' + file(from(move))) + rank(from(move)) + (char) ('a' + file(to(move))) + rank(to(move));
    }

    /**
     * Reads the opening book: lines of moves from the start position, e.g. "h2e2 h9g7 h0g2". It replaces
     * the book loaded before; an illegal move fails the whole load.
     */
    public static void loadBook(InputStream in) throws IOException {
        // Builds into a fresh map and publishes it only after the whole stream is read, so an
        // illegal move, or a malformed one that makes parseMove throw, leaves the old book in
        // place.
        Map<String, List<Integer>> book = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Each line replays from the start, and every position reached maps to the moves
                // played from it across all lines.
                Position position = new Position();
                for (String name : line.trim().split("\\s+")) {
                    // A blank line splits to one empty string, which is skipped.
                    if (name.isEmpty()) continue;
                    int move = parseMove(name);
                    if (!position.isLegal(move)) throw new IOException("illegal book move " + name + " in " + line);
                    List<Integer> moves = book.get(position.key());
                    if (moves == null) book.put(position.key(), moves = new ArrayList<>());
                    if (!moves.contains(move)) moves.add(move);
                    position.makeMove(move);
                }
            }
        }
        sBook = book;
    }

    public int pieceAt(int file, int rank) {
        return mBoard[square(file, rank)];
    }

    public int side() {
        return mSide;
    }

    public int moveCount() {
        return mCount;
    }

    public int lastMove() {
        return mCount == 0 ? NO_MOVE : mMoves[mCount - 1];
    }

    public List<Integer> legalMoves() {
        // Generates into a fixed array, then boxes the legal ones into a list.
        int[] moves = new int[MAX_MOVES];
        int n = legal(moves, false);
        List<Integer> list = new ArrayList<>(n);
        for (int i = 0; i < n; i++) list.add(moves[i]);
        return list;
    }

    public boolean isLegal(int move) {
        // Regenerates every legal move on each call; the int is boxed for contains.
        return legalMoves().contains(move);
    }

    public boolean isChecked() {
        return attacked(mSide);
    }

    /** The side to move has no legal move, so it has lost. */
    public boolean isMate() {
        // No legal move counts as a loss whether or not the king is in check.
        return legal(new int[MAX_MOVES], false) == 0;
    }

    public void makeMove(int move) {
        // History is full: both stacks double together; mCount is at least 64 here, so the size
        // grows.
        if (mCount == mMoves.length) {
            mMoves = Arrays.copyOf(mMoves, mCount * 2);
            mCaptured = Arrays.copyOf(mCaptured, mCount * 2);
        }
        int from = from(move);
        int to = to(move);
        int piece = mBoard[from];
        mMoves[mCount] = move;
        // Records the target's old content, 0 for a quiet move, before put overwrites it.
        mCaptured[mCount++] = mBoard[to];
        put(from, 0);
        put(to, piece);
        // The move is not checked here; isLegal is the check.
        mSide = -mSide;
    }

    public void undoMove() {
        // With no history this does nothing, and the side stays as it is.
        if (mCount == 0) return;
        int move = mMoves[--mCount];
        // Reads the moved piece before the captured one is restored over it.
        int piece = mBoard[to(move)];
        put(to(move), mCaptured[mCount]);
        put(from(move), piece);
        mSide = -mSide;
    }

    /**
     * The computer's move for the side to move: a book move if the book holds this position, else the
     * best move of an alpha-beta search (3 plies at least, deeper while time allows). NO_MOVE if none.
     */
    public int computerMove() {
        List<Integer> book = sBook.get(key());
        // Book moves were checked legal when loaded; one is picked uniformly at random.
        if (book != null) return book.get(RANDOM.nextInt(book.size()));
        // Searches a copy so this position and its history stay untouched while the search makes
        // moves: at least 3 plies, with a 1000 ms budget.
        return new Position(this).search(3, 1000);
    }

    private int search(int minDepth, long millis) {
        int[] moves = new int[MAX_MOVES];
        int n = legal(moves, false);
        if (n == 0) return NO_MOVE;
        order(moves, n);
        long start = System.currentTimeMillis();
        mDeadline = start + millis;
        int best = moves[0];
        for (int depth = 1; depth <= 16; depth++) {
            // Depths up to minDepth can never abort, so a fully searched result of at least that
            // depth is returned whatever the clock says.
            mAbortable = depth > minDepth;
            int alpha = -MATE - 1;
            int bestIndex = 0;
            for (int i = 0; i < n && !mAborted; i++) {
                makeMove(moves[i]);
                // Child window (-MATE-1, -alpha): a move that cannot beat the current best comes
                // back as exactly alpha and is not taken.
                int score = -alphaBeta(depth - 1, -MATE - 1, -alpha, 1);
                undoMove();
                if (score > alpha && !mAborted) {
                    alpha = score;
                    bestIndex = i;
                }
            }
            // An aborted depth is discarded whole, and best stays as the last finished depth left
            // it.
            if (mAborted) break;
            best = moves[bestIndex];
            // Moves the best move to the front and shifts the ones before it down by one, so the
            // next depth searches it first and sets alpha early.
            System.arraycopy(moves, 0, moves, 1, bestIndex);
            moves[0] = best;
            // Stops on a found mate or, from minDepth on, once more than a third of the budget has
            // passed, e.g. 334 ms of 1000.
            if (alpha > MATE - 100 || depth >= minDepth && System.currentTimeMillis() - start > millis / 3) break;
        }
        return best;
    }

    private int alphaBeta(int depth, int alpha, int beta, int ply) {
        if (depth <= 0) return quiesce(alpha, beta, 0);
        // The clock is read only on every 1024th node, and only at depths that may abort; mNodes
        // counts just those nodes.
        if (mAbortable && (++mNodes & 1023) == 0 && System.currentTimeMillis() > mDeadline) mAborted = true;
        // Once aborted, nodes here return 0 and the root throws those scores away.
        if (mAborted) return 0;
        int[] moves = new int[MAX_MOVES];
        int n = generate(moves, false);
        order(moves, n);
        boolean any = false;
        for (int i = 0; i < n; i++) {
            makeMove(moves[i]);
            // After makeMove, -mSide is the mover; moves that leave its own king attacked are
            // skipped.
            if (!attacked(-mSide)) {
                any = true;
                int score = -alphaBeta(depth - 1, -beta, -alpha, ply + 1);
                if (score > alpha) alpha = score;
            }
            undoMove();
            // Fail-hard cutoff: returns beta, never more.
            if (alpha >= beta) return beta;
        }
        // No legal move means mated at this ply; adding ply makes a mate at ply 1 score -99999 and
        // one at ply 3 score -99997, so the winner prefers the shorter mate.
        return any ? alpha : -MATE + ply;
    }

    private int quiesce(int alpha, int beta, int ply) {
        // mScore is red minus black, so multiplying by the side gives the score for the side to
        // move.
        int standPat = mSide * mScore;
        if (standPat >= beta) return beta;
        if (standPat > alpha) alpha = standPat;
        // Capture sequences are followed at most 8 plies deep.
        if (ply >= 8) return alpha;
        int[] moves = new int[MAX_MOVES];
        // Only captures are tried, so checks and mates are not seen here; a position without a
        // good capture scores as stand pat.
        int n = generate(moves, true);
        order(moves, n);
        for (int i = 0; i < n; i++) {
            makeMove(moves[i]);
            if (!attacked(-mSide)) {
                int score = -quiesce(-beta, -alpha, ply + 1);
                if (score > alpha) alpha = score;
            }
            undoMove();
            if (alpha >= beta) return beta;
        }
        return alpha;
    }

    /** Captures first, the most valuable victim by the least valuable attacker. */
    private void order(int[] moves, int n) {
        // Insertion sort by key, largest first; equal keys keep their order, so quiet moves (key
        // 0) stay in generation order. Key = victim value * 8 + 8 - attacker type: a chariot (5)
        // taking a horse gets 3200 + 3 = 3203, and a soldier (7) taking a cannon gets 3600 + 1 =
        // 3601, so the soldier's capture goes first.
        int[] keys = new int[n];
        for (int i = 0; i < n; i++) {
            int victim = Math.abs(mBoard[to(moves[i])]);
            keys[i] = victim == 0 ? 0 : VALUE[victim] * 8 + 8 - Math.abs(mBoard[from(moves[i])]);
            for (int j = i; j > 0 && keys[j] > keys[j - 1]; j--) {
                int k = keys[j]; keys[j] = keys[j - 1]; keys[j - 1] = k;
                int m = moves[j]; moves[j] = moves[j - 1]; moves[j - 1] = m;
            }
        }
    }

    private int legal(int[] moves, boolean capturesOnly) {
        int n = generate(moves, capturesOnly);
        int k = 0;
        for (int i = 0; i < n; i++) {
            makeMove(moves[i]);
            // k never passes i, so compacting in place overwrites only moves already read.
            if (!attacked(-mSide)) moves[k++] = moves[i];
            undoMove();
        }
        return k;
    }

    /** Moves of the side to move by the pieces' own rules, not yet checked for leaving the king in check. */
    private int generate(int[] moves, boolean capturesOnly) {
        int n = 0;
        for (int from = 0; from < 90; from++) {
            // The mover's own pieces give a positive type; empty squares and enemy pieces are
            // skipped.
            int type = mBoard[from] * mSide;
            if (type <= 0) continue;
            int f = file(from);
            int r = rank(from);
            switch (type) {
                case KING:
                case ADVISOR:
                    // The king steps orthogonally and the advisor diagonally, one step each, and
                    // only inside the mover's palace.
                    for (int[] d : type == KING ? ORTHOGONAL : DIAGONAL) {
                        if (inPalace(f + d[0], r + d[1])) n = add(moves, n, from, f + d[0], r + d[1], capturesOnly);
                    }
                    break;
                case ELEPHANT:
                    for (int[] d : DIAGONAL) {
                        int tr = r + 2 * d[1];
                        // Elephant: two diagonal steps that stay on its own half (red ranks 0-4,
                        // black 5-9), and only with the midpoint empty.
                        if (on(f + 2 * d[0], tr) && (mSide == RED ? tr <= 4 : tr >= 5) && pieceAt(f + d[0], r + d[1]) == 0) {
                            n = add(moves, n, from, f + 2 * d[0], tr, capturesOnly);
                        }
                    }
                    break;
                case HORSE:
                    for (int[] d : HORSE_JUMPS) {
                        // The leg square lies between the horse and its target, so it is on the
                        // board whenever the target is.
                        if (on(f + d[0], r + d[1]) && pieceAt(f + d[0] / 2, r + d[1] / 2) == 0) {
                            n = add(moves, n, from, f + d[0], r + d[1], capturesOnly);
                        }
                    }
                    break;
                case CHARIOT:
                case CANNON:
                    for (int[] d : ORTHOGONAL) {
                        // Chariot: empty squares up to the first piece, which it may capture.
                        // Cannon: empty squares up to its first piece, which becomes the screen;
                        // after it, empty squares are skipped and only the next piece can be
                        // captured.
                        boolean screen = false;
                        for (int tf = f + d[0], tr = r + d[1]; on(tf, tr); tf += d[0], tr += d[1]) {
                            int to = square(tf, tr);
                            if (mBoard[to] == 0) {
                                if (!screen && !capturesOnly) moves[n++] = move(from, to);
                            } else if (type == CHARIOT || screen) {
                                if (mBoard[to] * mSide < 0) moves[n++] = move(from, to);
                                break;
                            } else {
                                screen = true;
                            }
                        }
                    }
                    break;
                default:
                    // Soldier: one step forward (rank + side), plus sideways steps once past the
                    // river, red from rank 5 up and black from rank 4 down.
                    n = add(moves, n, from, f, r + mSide, capturesOnly);
                    if (mSide == RED ? r >= 5 : r <= 4) {
                        n = add(moves, n, from, f - 1, r, capturesOnly);
                        n = add(moves, n, from, f + 1, r, capturesOnly);
                    }
            }
        }
        return n;
    }

    private int add(int[] moves, int n, int from, int file, int rank, boolean capturesOnly) {
        if (!on(file, rank)) return n;
        // target > 0 is one of the mover's own pieces; with capturesOnly an empty square is
        // refused too.
        int target = pieceAt(file, rank) * mSide;
        if (target > 0 || capturesOnly && target == 0) return n;
        moves[n] = move(from, square(file, rank));
        return n + 1;
    }

    /** Whether the king of side is attacked, counting a facing enemy king on an open file. */
    private boolean attacked(int side) {
        int king = 0;
        while (king < 90 && mBoard[king] != side * KING) king++;
        if (king == 90) return false;
        int f = file(king);
        int r = rank(king);
        // On each ray the first piece met attacks if it is an enemy chariot, or an enemy king
        // along the same file, which covers kings facing each other. The second piece attacks only
        // if it is an enemy cannon, with the first as its screen. The mover's own pieces count
        // toward the two as well.
        for (int[] d : ORTHOGONAL) {
            int seen = 0;
            for (int tf = f + d[0], tr = r + d[1]; on(tf, tr) && seen < 2; tf += d[0], tr += d[1]) {
                int enemy = -side * pieceAt(tf, tr);
                if (enemy == 0) continue;
                if (seen == 0 && (enemy == CHARIOT || enemy == KING && d[0] == 0)) return true;
                if (seen == 1 && enemy == CANNON) return true;
                seen++;
            }
        }
        // A horse attacks from the king's square minus a jump, and only if its leg square next to
        // it is empty.
        for (int[] d : HORSE_JUMPS) {
            int hf = f - d[0];
            int hr = r - d[1];
            if (on(hf, hr) && pieceAt(hf, hr) == -side * HORSE && pieceAt(hf + d[0] / 2, hr + d[1] / 2) == 0) return true;
        }
        // Enemy soldiers attack from the square ahead of the king toward the enemy (rank + side)
        // and from either side on the same rank. Advisors and elephants are not tested, since by
        // their move rules they cannot leave their own half.
        return isPiece(f, r + side, -side * SOLDIER) || isPiece(f - 1, r, -side * SOLDIER) || isPiece(f + 1, r, -side * SOLDIER);
    }

    private boolean isPiece(int file, int rank, int piece) {
        return on(file, rank) && pieceAt(file, rank) == piece;
    }

    private boolean inPalace(int file, int rank) {
        // Palace of the side to move: files d-f, red ranks 0-2, black ranks 7-9.
        return file >= 3 && file <= 5 && (mSide == RED ? rank >= 0 && rank <= 2 : rank >= 7 && rank <= 9);
    }

    private static boolean on(int file, int rank) {
        return file >= 0 && file < 9 && rank >= 0 && rank < 10;
    }

    private void put(int square, int piece) {
        // Subtracting the old occupant's value and adding the new one keeps mScore equal to the
        // sum over all squares, with empty squares worth 0.
        mScore -= value(mBoard[square], square);
        mBoard[square] = piece;
        mScore += value(piece, square);
    }

    private static int value(int piece, int square) {
        int type = Math.abs(piece);
        // Tables run from rank 9 down, so a red piece reads row (9 - rank), and black reads its
        // square mirrored both ways. A red chariot on a0 gives row 81, so 900 - 10 = 890; a black
        // chariot on a9 gives row 89, also -10, so -890.
        int row = piece > 0 ? (9 - rank(square)) * 9 + file(square) : rank(square) * 9 + 8 - file(square);
        int v = VALUE[type] + (TABLES[type] == null ? 0 : TABLES[type][row]);
        return piece > 0 ? v : -v;
    }

    private String key() {
        char[] key = new char[91];
        // Each cell becomes one char offset from 'H', which is distinct for every piece value from
        // -7 to 7, followed by the side; equal boards with the same side to move give equal keys.
        for (int i = 0; i < 90; i++) key[i] = (char) ('H' + mBoard[i]);
        key[90] = mSide == RED ? 'w' : 'b';
        return new String(key);
    }
}
