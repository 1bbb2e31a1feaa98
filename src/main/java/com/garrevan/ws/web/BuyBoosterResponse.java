/*
 * Read-only pair of error and info strings, with getters and no setters.
 */
package com.garrevan.ws.web;

public class BuyBoosterResponse {

	private String error;
	private String info;
	
	public String getError() {
		return error;
	}
	
	public String getInfo() {
		return info;
	}
}
