package com.garrevan.ws.web.responsemodels;

/**
 * A gift received from a friend: the friend's Facebook id, when it was sent (epoch seconds) and
 * whether a gift can be sent back.
 */
public class ReceivedGiftFriend {
	private String manager_id;
	private long time;
	private boolean available;

	public String getManager_id() {
		return manager_id;
	}

	public long getTime() {
		return time;
	}

	public boolean isAvailable() {
		return available;
	}
}
