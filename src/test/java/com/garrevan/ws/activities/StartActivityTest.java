/*
 * Checks the splash screen. With no saved user, StartActivity loads the config and starts
 * LoginActivity. When the server fails the /android/config request once with status 500, the retry
 * panel and message appear. Pressing retry hides the panel and reaches login.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void withoutSavedUserTheSplashLoadsConfigAndOpensLogin() {
        Activity splash = AppRun.start();
        assertEquals(StartActivity.class, splash.getClass());

        // nextStarted waits up to 10000 ms. A null result means nothing was started, which the
        // assert message below reports.
        Intent next = AppRun.nextStarted(10000);

        assertNotNull("no screen after the splash", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LoginActivity.class, AppRun.launch(next).getClass());
    }

    @Test
    public void aServerErrorShowsTheRetryPanelAndRetryLoadsAgain() {
        // failNext fails only the next config request, so the request made on retry succeeds.
        AppRun.server().failNext("/android/config", 500);
        Activity splash = AppRun.start();
        AppRun.idle(1500);

        View retryPanel = splash.findViewById(R.id.rl_network_retry);
        assertEquals(View.VISIBLE, retryPanel.getVisibility());
        assertEquals(splash.getString(R.string.retry_message), AppRun.text(splash, R.id.tvRetry));

        splash.findViewById(R.id.rl_retry).performClick();
        Intent next = AppRun.nextStarted(10000);

        assertEquals(View.GONE, retryPanel.getVisibility());
        assertNotNull("retry did not load the config again", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
