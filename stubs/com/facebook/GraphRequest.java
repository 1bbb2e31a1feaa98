// Stand-in for the Facebook Graph API (not served): answers from the stand-in's data, on the main
// looper. Needs a signed-in token. /me/friends lists the ids in system property fb.friends,
// /me/invitable_friends those in fb.invitable (comma lists; empty when unset), and /{id} (or /me)
// that person: {id, name, picture:{data:{}}}, the name being the id. Other paths answer an error (null).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    /**
     * Nothing here reads parameters or httpMethod, so the fields asked for never shape the answer,
     * though the Graph API uses them.
     */
    private Bundle parameters;
    private HttpMethod httpMethod;
    private Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath) {
        this(accessToken, graphPath, null, null, null);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void setHttpMethod(HttpMethod httpMethod) {
        this.httpMethod = httpMethod;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Unlike the SDK, whose executeAsync fetches off the main thread and returns a
     * GraphRequestAsyncTask, this builds the answer at once on the calling thread and only posts
     * the callback.
     */
    public void executeAsync() {
        final GraphResponse response = new GraphResponse(answer());
        final Callback target = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onCompleted(response);
                }
            }
        });
    }

    private String answer() {
        String path = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
        if (accessToken == null) {
            return null;
        }
        if (path.equals("me/friends")) {
            return people("fb.friends").toString();
        }
        if (path.equals("me/invitable_friends")) {
            return people("fb.invitable").toString();
        }
        if (!path.isEmpty() && path.indexOf('/') < 0) {
            return person(path.equals("me") ? accessToken.getUserId() : path).toString();
        }
        return null;
    }

    private static JsonObject people(String property) {
        JsonArray data = new JsonArray();
        for (String id : System.getProperty(property, "").split(",")) {
            if (!id.trim().isEmpty()) {
                data.add(person(id.trim()));
            }
        }
        JsonObject list = new JsonObject();
        list.add("data", data);
        return list;
    }

    private static JsonObject person(String id) {
        JsonObject picture = new JsonObject();
        picture.add("data", new JsonObject());
        JsonObject person = new JsonObject();
        person.addProperty("id", id);
        person.addProperty("name", id);
        person.add("picture", picture);
        return person;
    }
}
