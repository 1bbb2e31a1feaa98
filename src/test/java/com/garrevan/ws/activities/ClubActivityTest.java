/*
 * Tests the club screen with fresh users. The card shows the club name and locks the boots shop
 * below level 3. A club raised to level 3 can share its boots only after buying them. A jersey
 * purchase spends credits, and a sign purchase is then refused for lack of them. The sign can
 * still be shared while the server fails the next /jersey request. club() and tap() wrap the
 * tap-then-idle steps; tap returns null when no dialog with the given tag was added, which the
 * tests use to assert that something was refused.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.storage.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClubActivityTest {

    /**
     * Each call creates a dashboard for the given id, taps the club tile and idles 800 ms so the
     * club data is shown before assertions.
     */
    private static FragmentActivity club(String fbId) throws Exception {
        FreshUser.dashboard(fbId).findViewById(R.id.rl_club).performClick();
        Activity club = AppRun.launch(AppRun.nextStarted(5000));
        AppRun.idle(800);
        return (FragmentActivity) club;
    }

    private static DialogFragment tap(FragmentActivity club, int id, String tag) {
        club.findViewById(id).performClick();
        AppRun.idle(800);
        return (DialogFragment) club.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCardShowsTheClubAndLocksBootsBelowLevelThree() throws Exception {
        FragmentActivity club = club("club-card");
        // The NATIVE graphics mode on this test lets the real screen be drawn for the picture
        // named "club".
        AppRun.picture(club, "club");
        assertEquals(WSPref.GENERAL.getPref().getString("user_fc_name"), ((TextView) club.findViewById(R.id.tvClubName)).getText().toString());
        assertEquals(club.getString(R.string.level_3_required), ((TextView) club.findViewById(R.id.tvBoots)).getText().toString());
        assertNull("no boots shop at level 1", tap(club, R.id.tvBoots, "ClubBootsDialog"));
        assertEquals(club.getString(R.string.boots_from_3rd), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClubAtLevelThreeSharesItsBootsOnlyOnceBought() throws Exception {
        FreshUser.signIn("club-level-3");
        // The level is raised on the server after sign-in but before startup, so the screen the
        // app opens next reflects level 3.
        AppRun.server().setLevel(WSPref.GENERAL.getPref().getString("user_id"), 3);
        FreshUser.start().findViewById(R.id.rl_club).performClick();
        FragmentActivity club = (FragmentActivity) AppRun.launch(AppRun.nextStarted(5000));
        AppRun.idle(800);
        assertEquals(View.VISIBLE, club.findViewById(R.id.tvBootsDays).getVisibility());
        assertNull("no boots to share yet", tap(club, R.id.ivBoots, "ClubShareDialog"));
        // Tapping the boots with none bought must neither open a share dialog nor close the club
        // screen.
        assertFalse(club.isFinishing());
        tap(club, R.id.tvBoots, "ClubBootsDialog").getView().findViewById(R.id.btnBuy).performClick();
        AppRun.idle(800);
        String boots = WSPref.GENERAL.getPref().getString("user_boots");
        // The bought boots' image URL is stored locally and must end with the first boot's file
        // name.
        assertTrue(boots.endsWith("/boot-1-1.png"));
        ((DialogFragment) club.getSupportFragmentManager().findFragmentByTag("ClubShareDialog")).dismiss();
        // The share dialog the purchase opened is dismissed first, so this lookup returns the
        // dialog opened by tapping the boots, and its "url" argument must equal the stored boots
        // URL.
        DialogFragment share = tap(club, R.id.ivBoots, "ClubShareDialog");
        assertEquals(boots, share.getArguments().getString("url"));
        assertEquals("/share/boots gave a link", View.VISIBLE, share.getView().findViewById(R.id.fb_share).getVisibility());
    }

    @Test
    public void aJerseyIsBoughtThenASignIsRefusedWithoutCredits() throws Exception {
        FragmentActivity club = club("club-buyer");
        View jersey = tap(club, R.id.tvJersey, "ClubJerseyDialog").getView();
        RecyclerView grid = (RecyclerView) jersey.findViewById(R.id.rv_jerseys);
        grid.measure(0, 0);
        grid.layout(0, 0, 900, 900);
        // The grid is laid out 900 by 900 so the holder at adapter position 1, the second jersey,
        // exists to be tapped.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performClick();
        jersey.findViewById(R.id.btnBuy).performClick();
        AppRun.idle(800);
        assertEquals("20 credits less jersey 2's 15", "5", WSPref.GENERAL.getPref().getString("user_tokens"));
        assertTrue(WSPref.GENERAL.getPref().getString("user_jersey_image").endsWith("/premium-2-1_front.png"));
        assertNotNull("the new jersey is offered for sharing", club.getSupportFragmentManager().findFragmentByTag("ClubShareDialog"));
        tap(club, R.id.tvSign, "ClubSignsDialog").getView().findViewById(R.id.btnBuy).performClick();
        AppRun.idle(500);
        assertNotNull("sign 1 costs 10", club.getSupportFragmentManager().findFragmentByTag("NoResourcesDialog"));
        assertEquals("5", WSPref.GENERAL.getPref().getString("user_tokens"));
    }

    @Test
    public void theSignIsSharedThroughTheSignLink() throws Exception {
        FragmentActivity club = club("club-sharer");
        // The next /jersey call is set to fail with HTTP 500. Sharing the sign must still show the
        // share button, thank the user with a toast and remove the dialog.
        AppRun.server().failNext("/jersey", 500);
        DialogFragment share = tap(club, R.id.ivSign, "ClubShareDialog");
        assertEquals(View.VISIBLE, share.getView().findViewById(R.id.fb_share).getVisibility());
        share.getView().findViewById(R.id.fb_share).performClick();
        AppRun.idle(300);
        assertEquals(club.getString(R.string.thanks_sharing), ShadowToast.getTextOfLatestToast());
        assertFalse(share.isAdded());
    }
}
