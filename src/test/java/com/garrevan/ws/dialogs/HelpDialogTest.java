/*
 * Opens the help dialog for the "CUP" topic on the dashboard and checks that it shows the cup help
 * title from resources with its image visible.
 */
package com.garrevan.ws.dialogs;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HelpDialogTest {

    @Test
    public void theHelpPageShowsTheTitleItWasOpenedFor() {
        FragmentActivity dash = (FragmentActivity) AppRun.dashboard();
        Utils.showHelpDialog(dash, "CUP");
        AppRun.idle(500);
        // The dialog is found by its tag only after the idle, which lets the show transaction run;
        // without it the lookup would return null.
        View help = dash.getSupportFragmentManager().findFragmentByTag("HelpDialog").getView();
        assertEquals(dash.getString(R.string.cup_help_title), ((TextView) help.findViewById(R.id.tvHelpTitle)).getText().toString());
        assertEquals(View.VISIBLE, help.findViewById(R.id.ivHelpImage).getVisibility());
    }
}
