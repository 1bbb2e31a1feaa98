package com.garrevan.ws;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import com.garrevan.ws.models.User;
import com.garrevan.ws.storage.WSPref;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import stubserver.GameServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host would: one stand-in game server for the whole run, the app's addresses
 * pointed at it, and activities started the way the app starts them.
 */
public final class AppRun {

    private static GameServer server;

    private AppRun() {
    }

    /**
     * Starts the stand-in server once and points the app's settings at it. Each Robolectric sandbox
     * (a test with other graphics) has its own server, so the settings are set on every call.
     */
    public static GameServer server() {
        if (server == null) {
            server = GameServer.start(0);
        }
        System.setProperty("ws.server", server.url());
        System.setProperty("ws.socket", server.socketUrl());
        System.setProperty("ws.geo", server.url() + "/geo");
        System.setProperty("ws.cdn", server.url());
        return server;
    }

    /**
     * Replaces the stand-in server with a freshly seeded one on the same port (the app keeps its
     * address), after a run that played through much of the game.
     */
    public static GameServer restart() {
        int port = server.port();
        server.stop();
        server = GameServer.start(port);
        return server();
    }

    /**
     * Signs the seed's e-mail user in as the e-mail login screen does: the server's login reply
     * is saved with the app's own WSPref.saveUser, so the next start opens the dashboard.
     */
    public static User signIn() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server().url() + "/api/login").openConnection();
            connection.setDoOutput(true);
            connection.getOutputStream().write("email=ana%40example.com&pass=secret1&lang=en&client_type=android".getBytes("UTF-8"));
            User user = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), User.class);
            WSPref.GENERAL.saveUser(user);
            return user;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in, starts the app and returns the dashboard it opens. */
    public static Activity dashboard() {
        signIn();
        start();
        Activity dashboard = launch(nextStarted(10000));
        idle(500);
        return dashboard;
    }

    /** Launches the app's launcher activity from its launcher intent. */
    public static Activity start() {
        server();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return launch(launcher);
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    public static Activity launch(Intent intent) {
        return build(intent).get();
    }

    /** Like launch, but hands back the controller, so a test can take the activity through its later steps. */
    public static ActivityController<? extends Activity> build(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, letting server replies arrive, for up to the given time. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** Lets device time pass in frames of 16 ms, running what falls due, so timers and animations end. */
    public static void play(long millis) {
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            idle(1);
        }
    }

    /** The text a screen's text view shows. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Draws a screen as a phone's window of 360x640 dp shows it (needs native graphics) and saves
     * the picture as target/screens/prefix-ActivityName.png.
     */
    public static File picture(Activity screen, String prefix) {
        float density = screen.getResources().getDisplayMetrics().density;
        int width = Math.round(360 * density), height = Math.round(640 * density);
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        return save(root, new File("target/screens", prefix + "-" + screen.getClass().getSimpleName() + ".png"));
    }

    /** Draws a laid-out view (needs native graphics) and saves the picture as a PNG file. */
    public static File save(View root, File file) {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Waits for the app to start its next activity and returns that intent, or null on time-out. */
    public static Intent nextStarted(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            sleep(10);
        }
        return null;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
