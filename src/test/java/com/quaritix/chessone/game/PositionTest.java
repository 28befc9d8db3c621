/*
 * Checks Position through its public API: legal moves per piece, check and mate, make and undo,
 * the opening book and the search. Squares are named by file letter a to i and rank digit 0 to 9,
 * and a move is its from square followed by its to square. FEN rows run from rank 9 down to rank
 * 0, with upper case for red.
 */
package com.quaritix.chessone.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;

public class PositionTest {

    /**
     * Collects the destinations of the legal moves that start on from; with from = h2, the move
     * h2e2 adds e2.
     */
    private static Set<String> targets(String fen, String from) {
        Set<String> set = new TreeSet<>();
        for (int move : new Position(fen).legalMoves()) {
            String name = Position.moveName(move);
            if (name.startsWith(from)) set.add(name.substring(2));
        }
        return set;
    }

    private static Set<String> set(String names) {
        return new TreeSet<>(Arrays.asList(names.split(" ")));
    }

    private static void book(String text) throws IOException {
        Position.loadBook(new ByteArrayInputStream(text.getBytes()));
    }

    /**
     * The book is shared static state, so each test ends by loading an empty one and later
     * searches are not answered from it.
     */
    @After
    public void clearBook() throws IOException {
        book("");
    }

    @Test
    public void startPosition() {
        String s = Position.START;
        // 44 = chariots 2 x 2, horses 2 x 2, elephants 2 x 2, advisors 2 x 1, king 1, soldiers 5
        // and cannons 2 x 12; with black to move, the symmetric start gives the same count.
        assertEquals(44, new Position().legalMoves().size());
        assertEquals(44, new Position(s.replace(" w", " b")).legalMoves().size());
        assertEquals(set("a1 a2"), targets(s, "a0"));
        assertEquals(set("a2 c2"), targets(s, "b0"));
        assertEquals(set("a2 e2"), targets(s, "c0"));
        assertEquals(set("e1"), targets(s, "d0"));
        assertEquals(set("e1"), targets(s, "e0"));
        assertEquals(set("e4"), targets(s, "e3"));
        assertEquals(set("e5"), targets(s.replace(" w", " b"), "e6"));
        // The cannon slides until blocked and reaches b9 only by jumping the black cannon on b7.
        assertEquals(set("a2 c2 d2 e2 f2 g2 b1 b3 b4 b5 b6 b9"), targets(s, "b2"));
    }

    @Test
    public void piecesAndBlocks() {
        // The black soldier on d4 blocks the horse's leg toward c3 and c5, and the red soldier on
        // e5 blocks the leg toward d6 and f6.
        assertEquals(set("d2 f2 g3 g5"), targets("3k5/9/9/9/4P4/3pN4/9/9/9/4K4 w", "e4"));
        // The elephant may not cross the river to a6 or e6, and the soldier on d3 blocks its eye
        // toward e2.
        assertEquals(set("a2"), targets("3k5/9/9/9/9/2B6/3P5/9/9/4K4 w", "c4"));
        assertEquals(set("a7 e7"), targets("2b1k4/9/9/9/2b6/9/9/9/9/3K5 b", "c5"));
        // The black chariot on e4 stops the cannon's slide, then serves as the screen for
        // capturing on e6.
        assertEquals(set("a1 b1 c1 d1 f1 g1 h1 i1 e0 e2 e3 e6"), targets("3k5/9/9/4p4/9/4r4/9/9/4C4/5K3 w", "e1"));
        String soldiers = "3k5/9/9/9/4P4/p8/9/9/9/5K3 w";
        assertEquals(set("d5 e6 f5"), targets(soldiers, "e5"));
        assertEquals(set("a3 b4"), targets(soldiers.replace(" w", " b"), "a4"));
        assertEquals(set("d9 f9"), targets("4P4/5k3/9/9/9/9/9/9/9/3K5 w", "e9"));
        String palace = "5k3/9/9/9/9/9/9/3K5/4A4/9 w";
        assertEquals(set("d1 e2"), targets(palace, "d2"));
        assertEquals(set("d0 f0 f2"), targets(palace, "e1"));
        assertEquals(set("e9 f8"), targets(palace.replace(" w", " b"), "f9"));
    }

    @Test
    public void kingSafety() {
        // Moving to e0 would face the black king on an open file; in the next case the soldier on
        // e5 closes that file.
        assertEquals(set("d1"), targets("4k4/9/9/9/9/9/9/9/9/3K5 w", "d0"));
        assertEquals(set("d1 e0"), targets("4k4/9/9/9/4p4/9/9/9/9/3K5 w", "d0"));
        String pinned = "3k5/4r4/9/9/9/9/9/9/4R4/4K4 w";
        // The red chariot on e1 is pinned against its king by the black chariot, so it may move
        // only along the e file.
        assertEquals(set("e2 e3 e4 e5 e6 e7 e8"), targets(pinned, "e1"));
        assertEquals(set("f0"), targets(pinned, "e0"));
        assertFalse(new Position(pinned).isChecked());
        assertTrue(new Position("3k5/9/9/9/9/9/9/3n5/9/4K4 w").isChecked());
        assertFalse(new Position("3k5/9/9/9/9/9/9/3n5/3A5/4K4 w").isChecked());
        assertTrue(new Position("3k5/9/9/9/4c4/9/4P4/9/9/4K4 w").isChecked());
        assertFalse(new Position("3k5/9/9/9/4c4/9/9/9/9/4K4 w").isChecked());
        assertTrue(new Position("3k5/9/9/9/9/9/9/9/4p4/4K4 w").isChecked());
    }

    @Test
    public void mateIsGameOver() {
        // The chariot on i9 checks along rank 9 and the one on h8 covers rank 8, leaving the black
        // king no escape.
        Position mated = new Position("3k4R/7R1/9/9/9/9/9/9/9/4K4 b");
        assertTrue(mated.isChecked());
        assertTrue(mated.isMate());
        assertFalse(new Position().isMate());
    }

    @Test
    public void makeAndUndo() {
        Position position = new Position();
        String start = Arrays.toString(board(position));
        // The red cannon jumps the black cannon on h7 to take the horse on h9.
        position.makeMove(Position.parseMove("h2h9"));
        assertEquals(-Position.CHARIOT, position.pieceAt(8, 9));
        assertEquals(Position.CANNON, position.pieceAt(7, 9));
        assertEquals(Position.BLACK, position.side());
        position.undoMove();
        assertEquals(start, Arrays.toString(board(position)));
        assertEquals(Position.RED, position.side());
        assertEquals(0, position.moveCount());
    }

    private static int[] board(Position position) {
        int[] board = new int[90];
        for (int i = 0; i < 90; i++) board[i] = position.pieceAt(Position.file(i), Position.rank(i));
        return board;
    }

    @Test
    public void bookBeforeSearch() throws IOException {
        book("h2e2 a6a5\n");
        assertEquals(Position.parseMove("h2e2"), new Position().computerMove());
        Position position = new Position();
        position.makeMove(Position.parseMove("h2e2"));
        assertEquals(Position.parseMove("a6a5"), position.computerMove());
        try {
            // a9a5 cannot be played after h2e2, because the soldier on a6 blocks the chariot, so
            // loading rejects this book.
            book("h2e2 a9a5\n");
            fail();
        } catch (IOException expected) {
        }
        Position.loadBook(new FileInputStream("src/main/assets/book.dat"));
        assertTrue(set("h2e2 g0e2 c3c4 h0g2").contains(Position.moveName(new Position().computerMove())));
    }

    @Test
    public void searchFindsMateAndCapture() {
        Position position = new Position("3k5/7R1/9/p8/9/9/9/1p7/9/N3K3R w");
        position.makeMove(position.computerMove());
        assertTrue(position.isMate());
        assertEquals(Position.parseMove("a0a5"), new Position("4k4/9/9/9/r8/9/9/9/9/R2K5 w").computerMove());
        long start = System.currentTimeMillis();
        assertTrue(new Position().isLegal(new Position().computerMove()));
        assertTrue(System.currentTimeMillis() - start < 3000);
    }
}
