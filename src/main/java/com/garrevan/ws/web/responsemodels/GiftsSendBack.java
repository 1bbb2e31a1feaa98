/*
 * Same shape as GiftsSend but with a setter for error: an error string, a got_credits flag and a
 * num_sent count, defaulting to null, false and 0.
 */
package com.garrevan.ws.web.responsemodels;

public class GiftsSendBack {
	private String error;
	boolean got_credits;
	int num_sent;
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	public boolean isGot_credits() {
		return got_credits;
	}
	public void setGot_credits(boolean got_credits) {
		this.got_credits = got_credits;
	}
	public int getNum_sent() {
		return num_sent;
	}
	public void setNum_sent(int num_sent) {
		this.num_sent = num_sent;
	}
	

}
