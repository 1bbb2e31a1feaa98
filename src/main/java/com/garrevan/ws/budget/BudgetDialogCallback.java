/*
 * Lets the bonus list tell its dialog that an edit is pending.
 */
package com.garrevan.ws.budget;

public interface BudgetDialogCallback {
	public void onPendingChange(boolean isPending);
}
