package com.garrevan.ws.classes;

/**
 * Generic callback that can be invoked after the dialog closed
 */
public interface OnDialogClosedListener {
	/**
	 * Called once the dialog has closed.
	 */
	void onDialogClosed();
}
