/*
 * Holds an error string and a list of ReceivedGiftFriend entries; getList and setList read and
 * write the friends field.
 */
package com.garrevan.ws.web.responsemodels;

import java.util.List;

public class GiftsReceived {
	String error;
	List<ReceivedGiftFriend> friends;

	public List<ReceivedGiftFriend> getList() {
		return friends;
	}

	public void setList(List<ReceivedGiftFriend> list) {
		this.friends = list;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
}
