package com.garrevan.ws.activities;

import android.app.Activity;

import com.facebook.AccessToken;
import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.models.User;
import com.garrevan.ws.storage.WSPref;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/** A new Facebook user of its own for a test that changes the club, signed in as the Facebook login does. */
public final class FreshUser {

    private FreshUser() {
    }

    /** Posts a form to the stand-in server's API and returns its JSON reply. */
    public static JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().url() + "/api" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write((form + "&lang=en&client_type=android").getBytes("UTF-8"));
        return new Gson().fromJson(new InputStreamReader(c.getInputStream(), "UTF-8"), JsonObject.class);
    }

    /** Signs a new Facebook user in (friends permission granted) and saves it as the app does. */
    public static void signIn(String fbId) throws Exception {
        AccessToken.setCurrentAccessToken(new AccessToken("fbtoken-" + fbId, fbId, Arrays.asList("email", "user_friends")));
        WSPref.GENERAL.saveUser(new Gson().fromJson(post("/login/fb", "fb_access_token=fbtoken-" + fbId), User.class));
    }

    /** Starts the app for the user signed in last and returns its dashboard. */
    public static Activity start() {
        AppRun.start();
        Activity dashboard = AppRun.launch(AppRun.nextStarted(10000));
        AppRun.idle(500);
        return dashboard;
    }

    public static Activity dashboard(String fbId) throws Exception {
        signIn(fbId);
        return start();
    }

    /** Opens the gifts screen from the dashboard's gifts tile. */
    public static Activity gifts() {
        start().findViewById(R.id.rl_con_gifts).performClick();
        Activity gifts = AppRun.launch(AppRun.nextStarted(5000));
        AppRun.idle(800);
        return gifts;
    }
}
