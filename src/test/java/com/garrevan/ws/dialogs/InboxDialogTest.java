/*
 * Exercises the inbox dialog opened from the dashboard: reading and marking messages, following a
 * message's link, and the retry panel after a failed mark-all or delete. Server state is checked
 * through a direct /inbox/get_inbox request, and the dashboard's new-message badge must follow it.
 * Helpers open the dialog through its dashboard button and reach a child view inside one bound
 * row.
 */
package com.garrevan.ws.dialogs;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.activities.DashboardActivityTest;
import com.garrevan.ws.activities.TransfersActivity;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.InboxResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InboxDialogTest {

    /**
     * Reads the inbox straight from the server, so counts reflect what the app's requests actually
     * changed.
     */
    private static InboxResponse serverInbox() {
        return DashboardActivityTest.post("/inbox/get_inbox", "user_id=" + WSPref.GENERAL.getPref().getString("user_id")
                + "&api_key=" + WSPref.GENERAL.getPref().getString("user_api_key") + "&client_type=android", InboxResponse.class);
    }

    private static View open(FragmentActivity dash) {
        dash.findViewById(R.id.ivInbox).performClick();
        AppRun.idle(1000);
        // The cast throws ClassCastException if some other fragment holds the "inboxFragment" tag.
        return ((InboxDialog) dash.getSupportFragmentManager().findFragmentByTag("inboxFragment")).getView();
    }

    /**
     * Returns the view with the given id inside the row at position; the row must be bound, or the
     * view holder lookup returns null.
     */
    private static View row(View inbox, int position, int id) {
        RecyclerView rv = (RecyclerView) inbox.findViewById(R.id.rv_inbox);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void readsMarksAndOpensAMessageLinkWhileTheBadgeFollows() {
        FragmentActivity dash = DashboardActivityTest.guestDashboard();
        View inbox = open(dash);
        // Three messages with two unread; the dialog badge and the dashboard badge must agree on
        // "2".
        assertEquals(3, ((RecyclerView) inbox.findViewById(R.id.rv_inbox)).getAdapter().getItemCount());
        assertEquals("2", ((TextView) inbox.findViewById(R.id.tv_badge)).getText().toString());
        assertEquals("2", ((TextView) dash.findViewById(R.id.tvNewMessages)).getText().toString());

        // Opening the unread row at position 1 leaves 1 unread on the server, and the dashboard
        // badge drops to "1".
        row(inbox, 1, R.id.rl_message).performClick();
        AppRun.idle(500);
        assertEquals(1, serverInbox().getUnread());
        assertEquals("1", ((TextView) dash.findViewById(R.id.tvNewMessages)).getText().toString());

        // After marking all read nothing is unread, and the dashboard badge is hidden as GONE
        // rather than showing 0.
        inbox.findViewById(R.id.btn_mark_all).performClick();
        AppRun.idle(500);
        assertEquals(0, serverInbox().getUnread());
        assertEquals(View.GONE, dash.findViewById(R.id.tvNewMessages).getVisibility());

        // Clicking the anchor area of the same row starts TransfersActivity, taken as the next
        // started activity within 2000.
        row(inbox, 1, R.id.rl_anchor_type).performClick();
        assertEquals(TransfersActivity.class.getName(), AppRun.nextStarted(2000).getComponent().getClassName());
    }

    @Test
    public void aFailedMarkAllIsSentAgainOnRetry() {
        FragmentActivity dash = DashboardActivityTest.guestDashboard();
        View inbox = open(dash);
        // failNext makes only the next mark_all answer 500, so the server keeps 2 unread and the
        // retry panel shows; the retry click sends mark_all again and succeeds.
        AppRun.server().failNext("/inbox/mark_all", 500);
        inbox.findViewById(R.id.btn_mark_all).performClick();
        AppRun.idle(500);
        assertEquals(2, serverInbox().getUnread());
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.rl_network_retry).getVisibility());

        inbox.findViewById(R.id.rl_retry).performClick();
        AppRun.idle(500);
        assertEquals(0, serverInbox().getUnread());
    }

    @Test
    public void aFailedDeleteIsRetriedForTheSameMessageAndDeleteAllEmptiesTheInbox() {
        FragmentActivity dash = DashboardActivityTest.guestDashboard();
        View inbox = open(dash);
        // The first delete of row 0 fails with 500 and all 3 messages remain.
        AppRun.server().failNext("/inbox/delete_message", 500);
        row(inbox, 0, R.id.iv_delete_message).performClick();
        AppRun.idle(500);
        assertEquals(3, serverInbox().getInbox().size());
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.rl_network_retry).getVisibility());

        // The retry must delete the same message, so ids "2" and "1" are left in that order.
        inbox.findViewById(R.id.rl_retry).performClick();
        AppRun.idle(500);
        InboxResponse left = serverInbox();
        assertEquals(2, left.getInbox().size());
        assertEquals("2", left.getInbox().get(0).getId());
        assertEquals("1", left.getInbox().get(1).getId());

        // Delete all empties the server inbox and the dialog shows its empty-inbox text.
        inbox.findViewById(R.id.btn_delete_all).performClick();
        AppRun.idle(500);
        assertEquals(0, serverInbox().getInbox().size());
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.tv_empty_inbox).getVisibility());
    }
}
