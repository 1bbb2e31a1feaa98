/*
 * Form-encoded POST endpoints of the live-match service, whose responses arrive as raw bytes
 * through the adapter WSRestClient builds with RawConverter.
 */
package com.garrevan.ws.web;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface WSLiveMatchApi {
	
	/**
	 * Sends the user credentials, client_type and match_id; the parameter named android carries
	 * the client_type value.
	 */
	@FormUrlEncoded
	@POST("/api/calendar/preview")
	public void calendarPreview(@Field("user_id") String user_id, 
			@Field("api_key") String api_key, 
			@Field("client_type") String android, 
			@Field("match_id") String id,
			Callback<byte[]> callback);
	
	/**
	 * Fields whose names end in [] take arrays, and Retrofit repeats the field once per element,
	 * e.g. home_formation[]=a&home_formation[]=b.
	 */
	@FormUrlEncoded
	@POST("/live/match")
	public void live(@Field("user_id") String user_id, 
			@Field("api_key") String api_key, 
			@Field("client_type") String android, 
			@Field("team") String team,
			@Field("regenerate") String regenerate,
			@Field("minutes") String minutes,
			@Field("home_formation[]") String[] home_formation,
			@Field("away_formation[]") String[] away_formation,  
			@Field("jersey_numbers") String jersey_numbers,
			@Field("sequ[]") String[] sequ,
			Callback<byte[]> callback);
	
	
	/**
	 * The parameter named team is sent as match_id; unlike live, there is no regenerate field.
	 */
	@FormUrlEncoded
	@POST("/live/match/preview")
	public void livePreview(@Field("user_id") String user_id, 
			@Field("api_key") String api_key, 
			@Field("client_type") String android, 
			@Field("match_id") String team,
			@Field("minutes") String minutes,
			@Field("home_formation[]") String[] home_formation,
			@Field("away_formation[]") String[] away_formation,  
			@Field("jersey_numbers") String jersey_numbers,
			@Field("sequ[]") String[] sequ,
			Callback<byte[]> callback);
}
