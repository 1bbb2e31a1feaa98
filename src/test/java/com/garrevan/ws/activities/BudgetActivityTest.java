/*
 * Robolectric tests of the budget screen, opened from the stadium dashboard: the income and
 * expense pages, sponsor contracts and the settings dialog that saves ticket prices and salaries.
 * Helpers open the screen, force RecyclerView rows to bind, send a hand-made swipe and read the
 * club's budget back from the server, so each test checks both the shown screen and the saved
 * state.
 */
package com.garrevan.ws.activities;

import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.storage.WSPref;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BudgetActivityTest {

    static FragmentActivity open(boolean fresh) {
        // The flag goes to StadionActivityTest.dashboard unchanged; the budget icon click starts
        // the screen, waited for up to 5000 ms.
        StadionActivityTest.dashboard(fresh).findViewById(R.id.iv__opt_budget).performClick();
        FragmentActivity budget = (FragmentActivity) AppRun.launch(AppRun.nextStarted(5000));
        AppRun.play(1000);
        return budget;
    }

    static View row(View root, int list, int position) {
        RecyclerView rv = (RecyclerView) root.findViewById(list);
        // Robolectric does not lay lists out by itself, so the list is measured with unspecified
        // specs and placed in a 1000 by 2000 box; a row that still is not bound gives a null
        // holder and this throws.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        AppRun.play(100);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The server's budget of the signed-in club. */
    static JsonObject server() {
        return StadionActivityTest.post("/budget/index", "user_id=" + WSPref.GENERAL.getPref().getString("user_id")
                + "&api_key=" + WSPref.GENERAL.getPref().getString("user_api_key") + "&client_type=android");
    }

    static void swipe(View v, float fromX, float toX) {
        // Down, move and up at y 50, 20 ms apart, the move at the midpoint: a swipe from 600 to
        // 100 moves at 350, leftward, which brings in the right page.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheSummaryAndSwipesBetweenIncomeAndExpenses() {
        FragmentActivity budget = open(false);
        AppRun.picture(budget, "budget");
        assertEquals(4, ((RecyclerView) budget.findViewById(R.id.rvBudgetInfo)).getAdapter().getItemCount());
        View income = budget.findViewById(R.id.flContainerLeft).findViewById(R.id.rvBudgetFragment);
        // The summary holds 4 rows, the income page 9 and the expense page 5.
        assertEquals(9, ((RecyclerView) income).getAdapter().getItemCount());
        assertEquals("L1", ((TextView) row(income, R.id.rvBudgetFragment, 0).findViewById(R.id.tvColL)).getText().toString());
        swipe(income, 600, 100);
        AppRun.play(800);
        assertTrue(((android.widget.RadioButton) budget.findViewById(R.id.rbRightFragment)).isChecked());
        RecyclerView expenses = (RecyclerView) budget.findViewById(R.id.flContainerRight).findViewById(R.id.rvBudgetFragment);
        assertEquals(5, expenses.getAdapter().getItemCount());
        assertEquals("", ((TextView) row(expenses, R.id.rvBudgetFragment, 1).findViewById(R.id.tvPlaceHolder)).getText().toString());
    }

    @Test
    public void signingASponsorContractAddsItsMoneyAndCountsDown() {
        FragmentActivity budget = open(true);
        double money = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money"));
        row(budget.getWindow().getDecorView(), R.id.rvBudgetContracts, 0).findViewById(R.id.budget_amount_wrapper).performClick();
        AppRun.play(300);
        row(budget.getWindow().getDecorView(), R.id.rvBudgetContracts, 0).findViewById(R.id.rl_confirm_budget).performClick();
        AppRun.play(1500);
        // the cheapest card: 500,000 at the guest's level 1 (factor 1.0)
        assertEquals(money + 500000, Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money")), 0.1);
        assertEquals(View.VISIBLE, budget.findViewById(R.id.timeContainer).getVisibility());
        // The server's copy of the contract must now carry a due date, which the shown timer
        // counts down to.
        assertTrue(server().getAsJsonObject("contract").has("due_date"));
    }

    /** Opens the settings dialog of a page row, moves the first seek bar to progress and saves. */
    static void setAndSave(FragmentActivity budget, int page, int row, int seekBar, int progress) {
        row(budget.findViewById(page), R.id.rvBudgetFragment, row).findViewById(R.id.tvColName).performClick();
        AppRun.play(1000);
        DialogFragment dialog = (DialogFragment) budget.getSupportFragmentManager().findFragmentByTag("BudgetSettingsDialog");
        SeekBar bar = (SeekBar) row(dialog.getView(), R.id.rvSettings, 0).findViewById(seekBar);
        // The listener is told a drag started before setProgress, as a user's touch would do.
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        bar.setProgress(progress);
        dialog.getView().findViewById(R.id.btSave).performClick();
        AppRun.play(1000);
        // The dialog is dismissed by the test after saving, so later lookups by tag start clean.
        dialog.dismiss();
        AppRun.play(300);
    }

    @Test
    public void ticketPricesAndSalariesAreSaved() {
        FragmentActivity budget = open(true);
        setAndSave(budget, R.id.flContainerLeft, 0, R.id.sbPrice, 15);
        // Progress 15 on the first income row's price bar saves the league match ticket price as
        // 15.
        assertEquals("15", server().getAsJsonObject("tickets").get("league_matches").getAsString());
        budget.findViewById(R.id.rbRightFragment).performClick();
        AppRun.play(800);
        JsonObject player = server().getAsJsonArray("players").get(0).getAsJsonObject();
        // The lowest salary is 0.2 times 0.8 of the player's value, cut to a whole number: a value
        // of 1,000,000 gives 160,000, and progress 3 must then save 160,300.
        long min = (long) (player.get("value").getAsLong() * 0.2 * 0.8);
        setAndSave(budget, R.id.flContainerRight, 0, R.id.sbSalary, 3);
        player = server().getAsJsonArray("players").get(0).getAsJsonObject();
        assertEquals(min + 300, player.get("salary").getAsLong());
    }
}
