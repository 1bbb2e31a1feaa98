package com.jalnetor.game;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The headless generator writes, for the minutes asked, the records the match screen reads. */
public class AnimationGeneratorTest {

    private static final String LEFT = "0 3 4 5 6 11 12 13 14 18 20", RIGHT = "100 103 104 105 106 111 112 113 114 118 120";
    private static final String SEQ = "{\"start\":\"field\",\"end\":\"score left high\",\"sequence\":[3,13,20]}";

    /** Runs the generator with these arguments and returns what it writes to standard output. */
    private static ByteBuffer generate(String... args) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        try {
            AnimationGenerator.main(args);
        } finally {
            System.setOut(console);
        }
        return ByteBuffer.wrap(out.toByteArray());
    }

    @Test
    public void mainWritesTheJerseysThenOneClipPerMinute() throws Exception {
        ByteBuffer b = generate("h.png<>a.png<>{\"91\":{\"0\":\"1\",\"20\":\"9\"}}", "5 56",
                LEFT, RIGHT, RIGHT, LEFT, SEQ, SEQ.replace("3,13,20", "103,113,120"));
        assertEquals(15, b.get());
        byte[] jerseys = new byte[b.getInt()];
        b.get(jerseys);
        assertEquals("h.png<>a.png", new String(jerseys, "UTF-8"));
        for (int minute : new int[]{5, 56}) {
            assertEquals(10, b.get());
            assertTrue(Arrays.asList((byte) 11, (byte) 12, (byte) 13).contains(b.get()));
            assertTrue(b.getFloat() > 0);
            assertEquals(minute, b.getInt());
            int length = b.getInt();
            byte[] clip = new byte[b.getInt()];
            b.get(clip);
            String[] parts = DataHelper.decompres(clip, length).split("<>MJBMI<>");
            assertEquals(3, parts.length);
            assertTrue(parts[0].contains("formationLeft") && parts[2].contains("\"-1\""));
        }
        assertEquals(0, b.remaining());
    }

    @Test
    public void aMinuteTakesTheShirtsOfTheNearestLaterKeyCountedAsANumber() throws Exception {
        ByteBuffer b = generate("h.png<>a.png<>{\"10\":{\"0\":\"10\"},\"9\":{\"0\":\"9\"}}", "5", LEFT, RIGHT, SEQ);
        b.position(b.getInt(1) + 5 + 1 + 1 + 4 + 4);
        int length = b.getInt();
        byte[] clip = new byte[b.getInt()];
        b.get(clip);
        assertEquals("{\"0\":\"9\"}", DataHelper.decompres(clip, length).split("<>MJBMI<>")[1]);
    }

    @Test
    public void withNoArgumentsMainWritesTheBuiltInSequence() {
        ByteBuffer b = generate();
        assertEquals(15, b.get());
        b.position(b.getInt() + 5);
        assertEquals(10, b.get());
    }
}
