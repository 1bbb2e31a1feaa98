/*
 * Gives Gson short JSON keys for the action fields: startTime becomes st, seqId si, parId pi, endX
 * ex, endY ey and duration d. Every other field keeps its own name, including end and curScale.
 */
package com.jalnetor.game;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;

public class NamingPolicy implements FieldNamingStrategy {
    @Override
    public String translateName(Field f) {
        return f.getName().equals("startTime") ? "st" :
                f.getName().equals("seqId") ? "si" :
                        f.getName().equals("parId") ? "pi" :
                                f.getName().equals("endX") ? "ex" :
                                        f.getName().equals("endY") ? "ey" :
                                                f.getName().equals("duration") ? "d" :
                                                        f.getName();
    }
}
