/*
 * Sends debug output to standard error only while the static debug flag is set, and prefixes full
 * lines with the match time. printOut writes raw bytes to standard output whatever the flag says.
 */
package com.jalnetor.game;

import java.io.IOException;
import java.text.SimpleDateFormat;

public class Log {

    static boolean debug = false;

    static SimpleDateFormat sdFormat = new SimpleDateFormat("hh:mm:ss SSS");

    public static void println(String msg) {
        if (debug) {
            System.err.println(MatchSimulation.getTimeFromBeginning() + " === " + msg);
        }
    }

    public static void print(String msg) {
        if (debug) {
            System.err.print(msg);
        }
    }

    public static void printOut(byte[] msg) {
        try {
            // Flushing pushes the bytes out at once instead of leaving them buffered.
            System.out.write(msg);
            System.out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
