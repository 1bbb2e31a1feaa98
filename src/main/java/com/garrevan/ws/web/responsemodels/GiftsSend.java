/*
 * Holds an error string, a got_credits flag and a num_sent count; error has only a getter, while
 * the other two are package-private with setters.
 */
package com.garrevan.ws.web.responsemodels;

public class GiftsSend {
	private String error;
	boolean got_credits;
	int num_sent;
	
	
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
	public String getError() {
		return error;
	}
	
}
