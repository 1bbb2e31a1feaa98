/*
 * Rebuilds concrete action objects from the short-keyed JSON written with NamingStrategy, and
 * picks the class from which keys are present.
 */
package com.jalnetor.game;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.jalnetor.game.actions.MyAction;
import com.jalnetor.game.actions.MyMoveToAction;
import com.jalnetor.game.actions.MyRotateToAction;
import com.jalnetor.game.actions.MyScaleToAction;

import java.lang.reflect.Type;

public class MyActionDeserializer implements JsonDeserializer<MyAction> {
    @Override
    public MyAction deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject obj = json.getAsJsonObject();

        MyAction action = null;

        // Every type needs st, si, pi and d; if one is missing, get returns null and the getAs
        // call throws.
        float st = obj.get("st").getAsFloat();
        int si = obj.get("si").getAsInt();
        int pi = obj.get("pi").getAsInt();
        float d = obj.get("d").getAsFloat();

        // Order matters: a scale action also carries ex, so cs must be tested before ex, and e
        // marks a rotation. An object with none of the three keys returns null.
        if (obj.get("cs") != null) {
            float ex = obj.get("ex").getAsFloat();
            action = new MyScaleToAction(st, si, pi, ex, d);
        } else if (obj.get("e") != null) {
            float e = obj.get("e").getAsFloat();
            action = new MyRotateToAction(st, si, pi, e, d);
        } else if (obj.get("ex") != null) {
            float ex = obj.get("ex").getAsFloat();
            float ey = obj.get("ey").getAsFloat();
            action = new MyMoveToAction(st, si, pi, ex, ey, d);
        }

        return action;
    }
}
