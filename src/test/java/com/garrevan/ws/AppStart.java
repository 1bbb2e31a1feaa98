package com.garrevan.ws;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): starts the stand-in server, launches the launcher activity and lets
 * the app's own flow run, printing each screen reached and saving a picture of it under
 * target/screens. Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity screen = AppRun.start();
        for (int i = 1; screen != null; i++) {
            AppRun.idle(1500);
            System.out.println("Screen " + i + ": " + screen.getClass().getName()
                    + " (" + AppRun.picture(screen, String.valueOf(i)) + ")");
            Intent next = AppRun.nextStarted(Long.getLong("wait", 5000));
            screen = next == null ? null : AppRun.launch(next);
        }
        System.out.println("No further screen started.");
    }
}
