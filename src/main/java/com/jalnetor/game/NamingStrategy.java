/*
 * Maps the same fields to the same short keys as NamingPolicy, and also maps end to e and curScale
 * to cs. MyActionDeserializer tests those two keys to tell rotation and scale actions apart from
 * moves; other fields keep their names.
 */
package com.jalnetor.game;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;

public class NamingStrategy implements FieldNamingStrategy {
    @Override
    public String translateName(Field f) {
        return f.getName().equals("startTime") ? "st" :
                f.getName().equals("seqId") ? "si" :
                        f.getName().equals("parId") ? "pi" :
                                f.getName().equals("endX") ? "ex" :
                                        f.getName().equals("endY") ? "ey" :
                                                f.getName().equals("duration") ? "d" :
                                                        f.getName().equals("end") ? "e" :
                                                                f.getName().equals("curScale") ? "cs" :
                                                                        f.getName();
    }

}
