/*
 * Form-encoded POSTs to the share service; each sends display data and a share_token and returns a
 * ShareLink.
 */
package com.garrevan.ws.web;

import com.garrevan.ws.models.matchmodels.ShareLink;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface WSShareApi {
	
	/**
	 * Sends both scores, both club names and both sign image values for a match.
	 */
	@FormUrlEncoded
	@POST("/match/regular")
	void getShareLink(@Field("score_home") String score_home,
			@Field("score_away") String score_away,
			@Field("home_fc_name") String home_fc_name,
			@Field("away_fc_name") String away_fc_name,
			@Field("home_sign_image") String home_sign_image,
			@Field("away_sign_image") String away_sign_image,
			@Field("share_token") String share_token,
			Callback<ShareLink> callback);
	
	@FormUrlEncoded
	@POST("/jersey")
	void getShareJersey(@Field("fc_name") String fc_name,
			@Field("jersey_image") String jersey_image,
			@Field("share_token") String share_token,
			Callback<ShareLink> callback);
	
	/**
	 * The parameter named jersey_image is sent as the sign_image field.
	 */
	@FormUrlEncoded
	@POST("/sign")
	void getShareSign(@Field("fc_name") String fc_name,
			@Field("sign_image") String jersey_image,
			@Field("share_token") String share_token,
			Callback<ShareLink> callback);
	
	@FormUrlEncoded
	@POST("/boots")
	void getShareBoots(@Field("fc_name") String fc_name,
			@Field("boots_image") String boots_image,
			@Field("share_token") String share_token,
			Callback<ShareLink> callback);
	
}
