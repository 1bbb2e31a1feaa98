/*
 * Declares the game's web service API as a Retrofit 1 interface. Each method maps to one
 * form-encoded POST: its @Field parameters become the form body in declaration order, and the
 * trailing Callback receives either the body converted to the declared type or the failure. Every
 * call therefore returns void and completes asynchronously. Facebook login, sign-up step one,
 * manual login, guest login and config loading send no credentials; every other method sends
 * user_id, api_key and client_type. Several paths are declared twice as overloads that differ in
 * one field or in the response type, and Java picks between them by the argument types at the call
 * site.
 */
package com.garrevan.ws.web;

import com.garrevan.ws.budget.BudgetResponse;
import com.garrevan.ws.models.Config;
import com.garrevan.ws.models.ConnectFbResponse;
import com.garrevan.ws.models.Friends;
import com.garrevan.ws.models.MatchCalendar;
import com.garrevan.ws.models.MutualStatistic;
import com.garrevan.ws.models.NextMatch;
import com.garrevan.ws.models.RankingResponse;
import com.garrevan.ws.models.TransferTutorialResponse;
import com.garrevan.ws.models.Trophy;
import com.garrevan.ws.models.User;
import com.garrevan.ws.models.UserRefresh;
import com.garrevan.ws.models.matchmodels.MatchStatsDetails;
import com.garrevan.ws.models.stadionmodels.CurrentBuild;
import com.garrevan.ws.models.stadionmodels.StadionResponse;
import com.garrevan.ws.models.transfermodels.BuyWsStar;
import com.garrevan.ws.models.transfermodels.PlayerTransferDetails;
import com.garrevan.ws.models.transfermodels.SocketEvent;
import com.garrevan.ws.models.treining.TrainingOpsResponse;
import com.garrevan.ws.models.treining.TrainingResponse;
import com.garrevan.ws.models.treining.TrainingSetUpResponse;
import com.garrevan.ws.web.responsemodels.Club;
import com.garrevan.ws.web.responsemodels.ClubDetailsResponse;
import com.garrevan.ws.web.responsemodels.CompareResponse;
import com.garrevan.ws.web.responsemodels.ContractSigningResponse;
import com.garrevan.ws.web.responsemodels.CreditInfoResponse;
import com.garrevan.ws.web.responsemodels.CupData;
import com.garrevan.ws.web.responsemodels.FindOpponentResponse;
import com.garrevan.ws.web.responsemodels.Gifts;
import com.garrevan.ws.web.responsemodels.GiftsCollect;
import com.garrevan.ws.web.responsemodels.GiftsReceived;
import com.garrevan.ws.web.responsemodels.GiftsSend;
import com.garrevan.ws.web.responsemodels.GiftsSendBack;
import com.garrevan.ws.web.responsemodels.InboxResponse;
import com.garrevan.ws.web.responsemodels.InternationalStarsResponse;
import com.garrevan.ws.web.responsemodels.LeagueCLData;
import com.garrevan.ws.web.responsemodels.Match;
import com.garrevan.ws.web.responsemodels.OneOnOneResponse;
import com.garrevan.ws.web.responsemodels.OpponentSquad;
import com.garrevan.ws.web.responsemodels.SignContractResponse;
import com.garrevan.ws.web.responsemodels.Squad;
import com.garrevan.ws.web.responsemodels.TrainingEnergyFivePercentageResponse;
import com.garrevan.ws.web.responsemodels.TransfersResponse;
import com.garrevan.ws.web.responsemodels.UpdateProfileResponse;
import com.garrevan.ws.web.responsemodels.WinCredit;
import com.garrevan.ws.web.responsemodels.WinCredits;
import retrofit.client.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface WSApi {

    /**
     * Signs in with fb_access_token, lang and client_type only, unlike the credential-bearing
     * calls below, and answers with a User, the same type the other login and sign-up paths
     * return.
     */
    @FormUrlEncoded
    @POST("/login/fb")
    void login(
            @Field("fb_access_token") String fb_access_token,
            @Field("lang") String lang,
            @Field("client_type") String clientType,
            Callback<User> callback);

    /**
     * Links a guest account, identified by user_id and api_key, to the given fb_access_token; the
     * reply is a ConnectFbResponse rather than a User.
     */
    @FormUrlEncoded
    @POST("/guest/connect")
    void guestFbConnect(
            @Field("user_id") String userId,
            @Field("api_key") String apiKey,
            @Field("fb_access_token") String fb_access_token,
            @Field("client_type") String clientType,
            Callback<ConnectFbResponse> callback);

    /**
     * First sign-up step: posts email, pass and pass1 together with the full name; pass and pass1
     * are sent as given, and nothing in this declaration compares them.
     */
    @FormUrlEncoded
    @POST("/signup")
    void signUpStep1(@Field("email") String email,
                     @Field("pass") String pass,
                     @Field("pass1") String pass1,
                     @Field("full_name") String fullName,
                     @Field("lang") String lang,
                     @Field("client_type") String clientType,
                     Callback<User> callback);

    /**
     * Second sign-up step on /signup/step_2, carrying user_id and api_key plus club_fc, country
     * and city; full_name and lang are sent again alongside them.
     */
    @FormUrlEncoded
    @POST("/signup/step_2")
    void signUpStep2(@Field("user_id") String userId,
                     @Field("api_key") String apiKey,
                     @Field("full_name") String fullName,
                     @Field("club_fc") String clubFc,
                     @Field("country") String country,
                     @Field("lang") String lang,
                     @Field("city") String city,
                     @Field("client_type") String clientType,
                     Callback<User> callback);

    /**
     * The Callback is typed List<Trophy>, so the configured converter has to produce a list
     * directly from the response body.
     */
    @FormUrlEncoded
    @POST("/club/get_trophies")
    void get_trophies(
            @Field("user_id") String userId,
            @Field("api_key") String apiKey,
            @Field("client_type") String clientType,
            Callback<List<Trophy>> callback);

    /**
     * Email and password login; it yields a User like the other login paths, so callers can share
     * one Callback between them.
     */
    @FormUrlEncoded
    @POST("/login")
    void manualLogin(@Field("email") String email, @Field("pass") String pass, @Field("lang") String lang, @Field("client_type") String clientType, Callback<User> userCallback);

    /**
     * Guest login keyed by device_id; the type parameter fills its own type field, separate from
     * client_type.
     */
    @FormUrlEncoded
    @POST("/login/guest")
    void guestLogin(@Field("device_id") String deviceId, @Field("type") String type, @Field("lang") String lang, @Field("client_type") String clientType, Callback<User> userCallback);

    /**
     * Refreshes session data into a UserRefresh, sending fbAccessToken next to user_id and
     * api_key.
     */
    @FormUrlEncoded
    @POST("/refresh/android")
    void refreshUser(@Field("user_id") String userId, @Field("api_key") String apiKey, @Field("fb_access_token") String fbAccessToken, @Field("client_type") String clientType, Callback<UserRefresh> callback);

    /**
     * The int-num overload, answered as Squad. Both overloads write num as text, so num 3 and num
     * "3" produce the same num=3 in the body; only the argument type of num and the Callback type
     * decide which overload a call resolves to.
     */
    @FormUrlEncoded
    @POST("/squad/update_condition")
    void updateCondition(
            @Field("user_id") String userId,
            @Field("api_key") String apiKey,
            @Field("client_type") String clientType,
            @Field("player_id") int playerId,
            @Field("num") int num,
            Callback<Squad> callback);

    /**
     * Same path as the overload above; a String num with a TrainingOpsResponse Callback selects
     * this one, so the reply is converted to the training result type instead of Squad.
     */
    @FormUrlEncoded
    @POST("/squad/update_condition")
    void updateCondition(
            @Field("user_id") String userId,
            @Field("api_key") String apiKey,
            @Field("client_type") String clientType,
            @Field("player_id") int playerId,
            @Field("num") String num,
            Callback<TrainingOpsResponse> callback);

    /**
     * updateHealth follows the same pairing as updateCondition: int num with Squad here, String
     * num with TrainingOpsResponse below, and both post to /squad/update_health.
     */
    @FormUrlEncoded
    @POST("/squad/update_health")
    void updateHealth(
            @Field("user_id") String userId,
            @Field("api_key") String apiKey,
            @Field("client_type") String clientType,
            @Field("player_id") int playerId,
            @Field("num") int num,
            Callback<Squad> callback);

    /**
     * String-num overload; a call such as updateHealth(u, k, c, 12, "1", cb) with a
     * TrainingOpsResponse Callback resolves here.
     */
    @FormUrlEncoded
    @POST("/squad/update_health")
    void updateHealth(
            @Field("user_id") String userId,
            @Field("api_key") String apiKey,
            @Field("client_type") String clientType,
            @Field("player_id") int playerId,
            @Field("num") String num,
            Callback<TrainingOpsResponse> callback);

    /**
     * updateMoral overload taking an int num, answered as Squad like the other int overloads.
     */
    @FormUrlEncoded
    @POST("/squad/update_moral")
    void updateMoral(
            @Field("user_id") String userId,
            @Field("api_key") String apiKey,
            @Field("client_type") String clientType,
            @Field("player_id") int playerId,
            @Field("num") int num,
            Callback<Squad> callback);

    /**
     * updateMoral overload taking a String num, answered as TrainingOpsResponse; the body is
     * otherwise identical to the int version.
     */
    @FormUrlEncoded
    @POST("/squad/update_moral")
    void updateMoral(
            @Field("user_id") String userId,
            @Field("api_key") String apiKey,
            @Field("client_type") String clientType,
            @Field("player_id") int playerId,
            @Field("num") String num,
            Callback<TrainingOpsResponse> callback);

    /**
     * Here api_key comes before user_id, the reverse of the login-era methods. Because both are
     * Strings, a call that swaps them still compiles and sends the values under the wrong field
     * names.
     */
    @FormUrlEncoded
    @POST("/transfers/is_won_player")
    void isWonPlayer(@Field("api_key") String api_key,
                     @Field("user_id") String user_id,
                     @Field("client_type") String type,
                     @Field("player_id") int player_id,
                     Callback<SocketEvent> callback);

    /**
     * Fetches the next match as NextMatch; scheduleFriendlyMatch below answers with the same type.
     */
    @FormUrlEncoded
    @POST("/refresh/next_match")
    void refreshNextMatch(@Field("user_id") String userId, @Field("api_key") String apiKey, @Field("client_type") String clientType, Callback<NextMatch> callback);

    /**
     * Sends only user_id, api_key and client_type, with no match id, and receives the match as
     * Match.
     */
    @FormUrlEncoded
    @POST("/match/get_match")
    void getMatch(
            @Field("user_id") String userId,
            @Field("api_key") String apiKey,
            @Field("client_type") String clientType,
            Callback<Match> callback);

    /**
     * Overload that includes add_friend. The overload below leaves the field out of the body
     * entirely rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("/club/save_details")
    void updateProfileInfo(@Field("user_id") String userId,
                           @Field("api_key") String apiKey,
                           @Field("full_name") String fullName,
                           @Field("country") String country,
                           @Field("fc_name") String fcName,
                           @Field("lang") String lang,
                           @Field("city") String city,
                           @Field("add_friend") String add_friend,
                           @Field("client_type") String clientType,
                           Callback<UpdateProfileResponse> callback);
    /**
     * Same /club/save_details call without add_friend; Java selects it by arity, eight fields here
     * against nine in the overload above.
     */
    @FormUrlEncoded
    @POST("/club/save_details")
    void updateProfileInfo(@Field("user_id") String userId,
                           @Field("api_key") String apiKey,
                           @Field("full_name") String fullName,
                           @Field("country") String country,
                           @Field("fc_name") String fcName,
                           @Field("lang") String lang,
                           @Field("city") String city,
                           @Field("client_type") String clientType,
                           Callback<UpdateProfileResponse> callback);

    /**
     * Sends only client_type, so it needs no user_id or api_key and can be called before any
     * login.
     */
    @FormUrlEncoded
    @POST("/android/config")
    void loadConfig(
            @Field("client_type") String clientType,
            Callback<Config> callback);


    /**
     * Friends list; fbAccessToken is sent together with the user_id, api_key and client_type
     * fields.
     */
    @FormUrlEncoded
    @POST("/friends/get_friends")
    void getFriends(
            @Field("user_id") String userId,
            @Field("api_key") String apiKey,
            @Field("client_type") String clientType,
            @Field("fb_access_token") String fbAccessToken,
            Callback<Friends> callback
    );

    /**
     * The Callback is typed Object, so this interface fixes no shape for the reply body.
     */
    @FormUrlEncoded
    @POST("/rate-us")
    void rateUs(
            @Field("user_id") String userId,
            @Field("api_key") String apiKey,
            @Field("client_type") String clientType,
            Callback<Object> response
    );

    /**
     * Compares the user's team with opponentId and also sends fb_access_token; opponent_id sits
     * before client_type in the argument order.
     */
    @FormUrlEncoded
    @POST("/compare")
    void compareTwoTeams(
            @Field("user_id") String userId,
            @Field("api_key") String apiKey,
            @Field("opponent_id") String opponentId,
            @Field("client_type") String clientType,
            @Field("fb_access_token") String fb_access_token,
            Callback<CompareResponse> callback
    );

    /**
     * Adds friendId and answers with a MutualStatistic, the type getStats also returns, so one
     * handler can serve both calls.
     */
    @FormUrlEncoded
    @POST("/compare/add_friend")
    void addFriend(
            @Field("user_id") String userId,
            @Field("api_key") String apiKey,
            @Field("client_type") String clientType,
            @Field("friend_id") String friendId,
            Callback<MutualStatistic> callback
    );

    /**
     * Removes friendId; the reply is typed Object.
     */
    @FormUrlEncoded
    @POST("/compare/remove_friend")
    void removeFriend(
            @Field("user_id") String userId,
            @Field("api_key") String apiKey,
            @Field("client_type") String clientType,
            @Field("friend_id") String friendId,
            Callback<Object> callback
    );

    /**
     * Sets fc_name together with country and lang; the Callback parameter is named response but is
     * still the completion callback.
     */
    @FormUrlEncoded
    @POST("/guest/fc_name")
    void setFcName(@Field("user_id") String userId,
                  @Field("api_key") String apiKey,
                  @Field("fc_name") String fcName,
                  @Field("country") String country,
                  @Field("lang") String lang,
                  @Field("client_type") String clientType,
                  Callback<Object> response);

    /**
     * Places a bid on player_id. api_key precedes user_id, and client_type follows player_id, so
     * the positional order differs from most methods in this interface.
     */
    @FormUrlEncoded
    @POST("/transfers/bid_for_player")
    void bidForPlayer(@Field("api_key") String api_key,
                      @Field("user_id") String user_id,
                      @Field("player_id") int player_id,
                      @Field("client_type") String client_type,
                      Callback<SocketEvent> callback);

    /**
     * Player details for a transfer; the tutorial variant below posts to the same path with one
     * extra tutorial field and the same result type.
     */
    @FormUrlEncoded
    @POST("/transfers/get_detail_player")
    void getPlayerTransfer(@Field("api_key") String api_key,
                           @Field("user_id") String user_id,
                           @Field("player_id") int player_id,
                           @Field("client_type") String type,
                           Callback<PlayerTransferDetails> callback);

    /**
     * Identical fields to getPlayerTransfer plus an int tutorial, still answered as
     * PlayerTransferDetails.
     */
    @FormUrlEncoded
    @POST("/transfers/get_detail_player")
    void getPlayerTutorialTransfer(@Field("api_key") String api_key,
                           @Field("user_id") String user_id,
                           @Field("player_id") int player_id,
                           @Field("client_type") String type,
                           @Field("tutorial") int tutorial,
                           Callback<PlayerTransferDetails> callback);

    /**
     * Immediate purchase of player_id; the SocketEvent result type is shared with bidForPlayer and
     * isWonPlayer.
     */
    @FormUrlEncoded
    @POST("/transfers/buy_now")
    void buyNowPlayer(
            @Field("api_key") String api_key,
            @Field("user_id") String user_id,
            @Field("player_id") int player_id,
            @Field("client_type") String type,
            Callback<SocketEvent> callback
    );

    /**
     * messageId is a boxed Integer, so a call can pass null here where an int parameter would not
     * compile.
     */
    @FormUrlEncoded
    @POST("/match/bubble")
    void sendMessageBubbles(
            @Field("user_id") String userId,
            @Field("api_key") String apiKey,
            @Field("client_type") String clientType,
            @Field("message_id") Integer messageId,
            Callback<Object> callback);

    /**
     * Collects the gift at index, which is passed as a String rather than an int.
     */
    @FormUrlEncoded
    @POST("/gifts/collect")
    void getGiftsCollect(
            @Field("api_key") String api_key,
            @Field("user_id") String user_id,
            @Field("index") String index,
            @Field("client_type") String client_type,
            Callback<GiftsCollect> callback
    );

    /**
     * Ranking for type starting at offset; the long offset is written as its decimal text, so 50
     * becomes offset=50.
     */
    @FormUrlEncoded
    @POST("/ranking")
    void ranking(
            @Field("user_id") String userId,
            @Field("api_key") String apiKey,
            @Field("client_type") String clientType,
            @Field("type") String type,
            @Field("offset") long offset,
            Callback<RankingResponse> callback
    );

    /**
     * Overload without offset, so the body carries no offset field at all; Java resolves it by
     * arity, four fields here against five in the overload with the long.
     */
    @FormUrlEncoded
    @POST("/ranking")
    void ranking(
            @Field("user_id") String userId,
            @Field("api_key") String apiKey,
            @Field("client_type") String clientType,
            @Field("type") String type,
            Callback<RankingResponse> callback
    );

    /**
     * Friends ranking, keyed by fb_access_token instead of a type or offset.
     */
    @FormUrlEncoded
    @POST("/ranking/friends")
    void rankingFB(
            @Field("user_id") String userId,
            @Field("api_key") String apiKey,
            @Field("client_type") String clientType,
            @Field("fb_access_token") String fb_access_token,
            Callback<RankingResponse> callback
    );

    /**
     * Inbox contents, converted to InboxResponse.
     */
    @FormUrlEncoded
    @POST("/inbox/get_inbox")
    void getInboxMessage(@Field("user_id") String user_id,
                         @Field("api_key") String api_key,
                         @Field("client_type") String type,
                         Callback<InboxResponse> callback
    );

    /**
     * Deletes every inbox message; the Callback is typed JSONObject, as are the other inbox
     * mutations below.
     */
    @FormUrlEncoded
    @POST("/inbox/delete_all")
    void deleteAllInInbox(@Field("user_id") String user_id,
                          @Field("api_key") String api_key,
                          @Field("client_type") String type,
                          Callback<JSONObject> callback
    );

    /**
     * Marks every inbox message as read, with a JSONObject reply.
     */
    @FormUrlEncoded
    @POST("/inbox/mark_all")
    void markAllAsReadInInbox(@Field("user_id") String user_id,
                              @Field("api_key") String api_key,
                              @Field("client_type") String type,
                              Callback<JSONObject> callback
    );

    /**
     * Deletes one message, whose id is sent as the msg_id field.
     */
    @FormUrlEncoded
    @POST("/inbox/delete_message")
    void deleteMessage(@Field("user_id") String user_id,
                              @Field("api_key") String api_key,
                              @Field("msg_id") String msgId,
                              @Field("client_type") String type,
                              Callback<JSONObject> callback
    );

    /**
     * Sets one message's status; status is a plain String, so this declaration does not restrict
     * its values.
     */
    @FormUrlEncoded
    @POST("/inbox/mark_message")
    void markMessageAsRead(@Field("user_id") String user_id,
                              @Field("api_key") String api_key,
                              @Field("msg_id") String msgId,
                              @Field("status") String status,
                              @Field("client_type") String type,
                              Callback<JSONObject> callback
    );

    /**
     * Transfer list for transferListId as TransfersResponse. The tutorial method below posts to
     * the same path but expects TransferTutorialResponse, so adding the tutorial field changes the
     * reply type the caller has to handle.
     */
    @FormUrlEncoded
    @POST("/transfers/get_transfer_list")
    void getTransfersList(
            @Field("api_key") String api_key,
            @Field("user_id") String user_id,
            @Field("client_type") String type,
            @Field("transfer_list_id") int transferListId,
            Callback<TransfersResponse> callback
    );

    /**
     * Same fields as getTransfersList plus an int tutorial.
     */
    @FormUrlEncoded
    @POST("/transfers/get_transfer_list")
    void getTransfersTutorialList(
            @Field("api_key") String api_key,
            @Field("user_id") String user_id,
            @Field("client_type") String type,
            @Field("transfer_list_id") int transferListId,
            @Field("tutorial") int tutorial,
            Callback<TransferTutorialResponse> callback
    );

    /**
     * Mutual statistics against friend_id.
     */
    @FormUrlEncoded
    @POST("/friends/get_stats")
    void getStats(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            @Field("friend_id") String friend_id,
            Callback<MutualStatistic> callback
    );

    /**
     * Sets one player's training intensity. player_id is a long here, while every other player_id
     * field in this interface is an int. The Callback receives the raw retrofit Response without
     * conversion, so the caller reads the body itself.
     */
    @FormUrlEncoded
    @POST("/training/set_intesity_player")
    void setTrainingPlayerIntesity(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("intesity") int intesity,
            @Field("player_id") long player_id,
            @Field("client_type") String type,
            Callback<Response> callback
    );

    /**
     * Team-wide intensity; as with the single-player call, the reply arrives as a raw Response.
     */
    @FormUrlEncoded
    @POST("/training/set_intesity_team")
    void setIntesityForTeam(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("intesity") int intesity,
            @Field("client_type") String type,
            Callback<Response> callback
    );

    /**
     * Sends only user_id, api_key and client_type, and the result is typed
     * TrainingEnergyFivePercentageResponse.
     */
    @FormUrlEncoded
    @POST("/training/set_five_condition")
    void setFiveCondition(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            Callback<TrainingEnergyFivePercentageResponse> callback
    );

    /**
     * Gift overview, with api_key sent before user_id.
     */
    @FormUrlEncoded
    @POST("/gifts")
    void getGifts(
            @Field("api_key") String api_key,
            @Field("user_id") String user_id,
            @Field("client_type") String type,
            Callback<Gifts> callback
    );

    /**
     * Stadium gifts, delivered as a raw Response in the same way as showStadionGifts below.
     */
    @FormUrlEncoded
    @POST("/stadion/get_gifts")
    void getStadionGifts(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            Callback<Response> callback
    );

    /**
     * Same fields as getStadionGifts, posted to /stadion/show_gifts, also with a raw Response.
     */
    @FormUrlEncoded
    @POST("/stadion/show_gifts")
    void showStadionGifts(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            Callback<Response> callback
    );

    /**
     * Sends a gift back to friend_id; api_key comes first again.
     */
    @FormUrlEncoded
    @POST("/gifts/send_back")
    void getGiftsSendBack(
            @Field("api_key") String api_key,
            @Field("user_id") String user_id,
            @Field("friend_id") String friend_id,
            @Field("client_type") String type,
            Callback<GiftsSendBack> callback
    );

    /**
     * Gifts received, as GiftsReceived.
     */
    @FormUrlEncoded
    @POST("/gifts/received")
    void getGiftsReceived(
            @Field("api_key") String api_key,
            @Field("user_id") String user_id,
            @Field("client_type") String type,
            Callback<GiftsReceived> callback
    );

    /**
     * Each list element becomes its own friends[] pair, so ["7","9"] posts friends[]=7&friends[]=9
     * with the brackets URL-encoded, and an empty list adds no friends[] pair at all.
     */
    @FormUrlEncoded
    @POST("/gifts/send")
    void getGiftsSend(
            @Field("api_key") String api_key,
            @Field("user_id") String user_id,
            @Field("friends[]") List<String> friends,
            @Field("client_type") String type,
            Callback<GiftsSend> callback
    );

    /**
     * Contract credit information, as CreditInfoResponse.
     */
    @FormUrlEncoded
    @POST("/contracts/credits_contract")
    void getSignedContract(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            Callback<CreditInfoResponse> callback
    );

    /**
     * Schedules a friendly against friend_id; the reply is a NextMatch, the same type
     * refreshNextMatch returns.
     */
    @FormUrlEncoded
    @POST("/friends/schedule")
    void scheduleFriendlyMatch(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            @Field("friend_id") String friend_id,
            Callback<NextMatch> callback);

    /**
     * The first parameter, type, fills the form field type, while client_type comes from
     * clientType. Argument order therefore differs from the many methods where a parameter named
     * type carries client_type.
     */
    @FormUrlEncoded
    @POST("/contracts/sign_money")
    void signContract(
            @Field("type") String type,
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String clientType,
            Callback<SignContractResponse> response
    );

    /**
     * type and clientType are again two separate fields, here with type in third position.
     */
    @FormUrlEncoded
    @POST("/contracts/sign_credits")
    void signCredit(@Field("user_id") String user_id,
                    @Field("api_key") String api_key,
                    @Field("type") String type,
                    @Field("client_type") String clientType,
                    Callback<ContractSigningResponse> response);

    /**
     * version is sent as a String alongside the user_id, api_key and client_type fields.
     */
    @FormUrlEncoded
    @POST("/win_credits")
    void getWinCreditsData(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            @Field("version") String version,
            Callback<WinCredits> callback
    );

    /**
     * winType maps to the type field and the parameter named type maps to client_type. Both are
     * Strings, so swapping them at a call site compiles without complaint.
     */
    @FormUrlEncoded
    @POST("/win_credits/collect")
    void collectWinCredits(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("type") String winType,
            @Field("client_type") String type,
            Callback<WinCredit> callback
    );

    /**
     * account is posted as the type field, and the parameter named type as client_type.
     */
    @FormUrlEncoded
    @POST("/win_credits/social_like")
    void setSocialLike(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            @Field("type") String account,
            Callback<Object> callback
    );

    /**
     * Posts a pre-built subs string with curr_min; the order here is subs then curr_min, the
     * reverse of saveFirstSquadInMatch.
     */
    @FormUrlEncoded
    @POST("/match/make_substitution")
    void saveSubstitution(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            @Field("subs") String subsString,
            @Field("curr_min") String currMin,
            Callback<JSONObject> callback
    );

    /**
     * curr_min comes before subs here. Calling with the other method's positional order would
     * silently swap the two String fields.
     */
    @FormUrlEncoded
    @POST("/match/save_squad")
    void saveFirstSquadInMatch(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            @Field("curr_min") String currMin,
            @Field("subs") String subsString,
            Callback<JSONObject> callback
    );

    /**
     * The same kind of subs string without curr_min, posted to /squad/save_squad rather than
     * /match/save_squad.
     */
    @FormUrlEncoded
    @POST("/squad/save_squad")
    void saveFirstSquad(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            @Field("subs") String subsString,
            Callback<JSONObject> callback
    );

    /**
     * val carries the int setting and tacticsType fills the type field.
     */
    @FormUrlEncoded
    @POST("/squad/save_tactics")
    void saveMatchTactics(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            @Field("val") int val,
            @Field("type") String tacticsType,
            Callback<JSONObject> callback
    );

    /**
     * Opponent for opponent_id within oneononeId, converted to the same FindOpponentResponse that
     * findOpponent returns.
     */
    @FormUrlEncoded
    @POST("/oneonone/get_opponent")
    void getOpponent(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            @Field("opponent_id") String opponent_id,
            @Field("oneonone_id") String oneononeId,
            Callback<FindOpponentResponse> callback
    );

    /**
     * One-on-one details, sent with only the user_id, api_key and client_type fields.
     */
    @FormUrlEncoded
    @POST("/oneonone")
    void getOneOnOneDetails(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            Callback<OneOnOneResponse> callback
    );

    /**
     * Finds an opponent with no opponent id, unlike getOpponent above.
     */
    @FormUrlEncoded
    @POST("/oneonone/find_opponent")
    void findOpponent(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            Callback<FindOpponentResponse> callback
    );

    /**
     * Club details, as ClubDetailsResponse.
     */
    @FormUrlEncoded
    @POST("/club/club_details")
    void getClubDetails(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            Callback<ClubDetailsResponse> callback
    );

    /**
     * num is a double and is written in Double's text form, so 1 posts num=1.0 and 2.5 posts
     * num=2.5.
     */
    @FormUrlEncoded
    @POST("/shop/buy")
    void buyBooster(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("type") String type,
            @Field("index") int index,
            @Field("price") int price,
            @Field("num") double num,
            @Field("client_type") String clientType,
            Callback<BuyBoosterResponse> callback
    );

    /**
     * Buys boots at index with an int num; the reply is a JSONObject, like buySign and buyJersey.
     */
    @FormUrlEncoded
    @POST("/shop/buy_boots")
    void buyBoots(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("index") int index,
            @Field("num") int num,
            @Field("client_type") String clientType,
            Callback<JSONObject> callback
    );

    /**
     * Same field set and reply type as buyBoots, posted to /shop/buy_premium_sign.
     */
    @FormUrlEncoded
    @POST("/shop/buy_premium_sign")
    void buySign(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("index") int index,
            @Field("num") int num,
            @Field("client_type") String clientType,
            Callback<JSONObject> callback
    );

    /**
     * Builds part at level; the reply is converted to CurrentBuild.
     */
    @FormUrlEncoded
    @POST("/stadion/build")
    void buildStadionPart(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            @Field("level") int level,
            @Field("part") String part,
            Callback<CurrentBuild> callback
    );

    /**
     * Speeds up the build of part at level by days, a long; the Callback receives the raw
     * Response.
     */
    @FormUrlEncoded
    @POST("/stadion/speed_up")
    void speedUpStadionBuild(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            @Field("level") int level,
            @Field("part") String part,
            @Field("days") long days,
            Callback<Response> callback
    );

    /**
     * Stadium data, as StadionResponse.
     */
    @FormUrlEncoded
    @POST("/stadion/get_stadion")
    void getStadionData(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            Callback<StadionResponse> callback
    );

    /**
     * Details of one international star from the getInternationalStars list, before buying it.
     */
    @FormUrlEncoded
    @POST("/transfers/get_int_player")
    void getIntPlayer(
            @Field("api_key") String api_key,
            @Field("user_id") String user_id,
            @Field("player_id") int player_id,
            @Field("client_type") String type,
            Callback<PlayerTransferDetails> callback
    );

    /**
     * The reply is BuyWsStar rather than the SocketEvent that buyNowPlayer returns.
     */
    @FormUrlEncoded
    @POST("/transfers/buy_int_player")
    void buyIntPlayer(
            @Field("api_key") String api_key,
            @Field("user_id") String user_id,
            @Field("player_id") int player_id,
            @Field("client_type") String type,
            Callback<BuyWsStar> callback
    );

    /**
     * International stars, as InternationalStarsResponse, with api_key first.
     */
    @FormUrlEncoded
    @POST("/transfers/get_international")
    void getInternationalStars(
            @Field("api_key") String api_key,
            @Field("user_id") String user_id,
            @Field("client_type") String type,
            Callback<InternationalStarsResponse> callback
    );

    /**
     * Budget overview, as BudgetResponse.
     */
    @FormUrlEncoded
    @POST("/budget/index")
    void getBudgetData(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            Callback<BudgetResponse> callback
    );

    /**
     * All ticket prices travel together as one tickets string.
     */
    @FormUrlEncoded
    @POST("/budget/set_all_ticket_price")
    void budgetSaveTickets(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("tickets") String tickets,
            @Field("client_type") String type,
            Callback<JSONObject> callback
    );

    /**
     * Each players[] element is posted as its own pair. The parameter type is ArrayList, so a
     * caller holding another List implementation has to supply an ArrayList.
     */
    @FormUrlEncoded
    @POST("/budget/set_all_salary_bonus")
    void budgetSavePlayers(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("type") String type,
            @Field("players[]") ArrayList<String> players,
            @Field("client_type") String clientType,
            Callback<JSONObject> callback
    );

    /**
     * Sells player_id; price is sent as a String, not a number.
     */
    @FormUrlEncoded
    @POST("/squad/sell_player")
    void sell(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            @Field("player_id") int player_id,
            @Field("price") String price,
            Callback<TrainingOpsResponse> callback
    );

    /**
     * Posts player_id to /squad/quit and answers with TrainingOpsResponse, like sell and renewal.
     */
    @FormUrlEncoded @POST("/squad/quit")
    void dismiss(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            @Field("player_id") int player_id,
            Callback<TrainingOpsResponse> callback
    );

    /**
     * Posts player_id to /squad/renewal, answered as TrainingOpsResponse.
     */
    @FormUrlEncoded
    @POST("/squad/renewal")
    void renewal(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            @Field("player_id") int player_id,
            Callback<TrainingOpsResponse> callback
    );

    /**
     * Sends skills for player_id as a single string.
     */
    @FormUrlEncoded
    @POST("/squad/update_skills")
    void updateSkills(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            @Field("player_id") int player_id,
            @Field("skills") String skills,
            Callback<TrainingOpsResponse> callback
    );

    /**
     * No match id is sent; the result is an OpponentSquad.
     */
    @FormUrlEncoded
    @POST("/match/get_opponent_squad")
    void getOpponentSquad(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            Callback<OpponentSquad> callback
    );

    /**
     * Own squad as Squad, the same type the int overloads of updateCondition, updateHealth and
     * updateMoral return.
     */
    @FormUrlEncoded
    @POST("/squad")
    void getSquad(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            Callback<Squad> callback
    );

    /**
     * Same fields and reply type as buyBoots, posted to /shop/buy_premium_jersey.
     */
    @FormUrlEncoded
    @POST("/shop/buy_premium_jersey")
    void buyJersey(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("index") int index,
            @Field("num") int num,
            @Field("client_type") String clientType,
            Callback<JSONObject> callback
    );

    /**
     * Training data, as TrainingResponse.
     */
    @FormUrlEncoded
    @POST("/training")
    void getTrainingData(@Field("user_id") String userID,
                                @Field("api_key") String api_key,
                                @Field("client_type") String type,
                                Callback<TrainingResponse> callback);

    /**
     * type is an int here, unlike the String type fields elsewhere in this interface.
     */
    @FormUrlEncoded
    @POST("/training/set_trainning")
    void setTraining(@Field("user_id") String userID,
                     @Field("api_key") String api_key,
                     @Field("type") int type,
                     @Field("client_type") String clientType,
                     Callback<TrainingSetUpResponse> callback);

    /**
     * Forwards payment data and its signature as two strings; the reply is typed Object.
     */
    @FormUrlEncoded
    @POST("/payments/google-payments")
    void googlePayment(@Field("user_id") String userID,
                       @Field("api_key") String api_key,
                       @Field("data") String data,
                       @Field("signature") String signature,
                       @Field("client_type") String type,
                       Callback<Object> callback);

    /**
     * Cup matches, as CupData.
     */
    @FormUrlEncoded
    @POST("/cups/get_cup_matches")
    void getCupData(@Field("user_id") String user_id,
                    @Field("api_key") String api_key,
                    @Field("client_type") String type,
                    Callback<CupData> callback);
    /**
     * Champions data, as LeagueCLData.
     */
    @FormUrlEncoded
    @POST("/champions/get_champion")
    void getChampionLeagueData(@Field("user_id") String user_id,
                               @Field("api_key") String api_key,
                               @Field("client_type") String type,
                               Callback<LeagueCLData> callback);

    /**
     * The Callback is typed ArrayList<MatchCalendar>, so the converter has to produce that list
     * directly.
     */
    @FormUrlEncoded
    @POST("/calendar/get_matches")
    void getMatches(
            @Field("user_id") String user_id,
            @Field("api_key") String api_key,
            @Field("client_type") String type,
            Callback<ArrayList<MatchCalendar>> callback
    );

    /**
     * Statistics for matchId, with api_key sent before user_id.
     */
    @FormUrlEncoded
    @POST("/calendar/get_match_stats")
    void getMatchStats(
            @Field("api_key") String api_key,
            @Field("user_id") String user_id,
            @Field("client_type") String type,
            @Field("match_id") String matchId,
            Callback<MatchStatsDetails> callback);

    /**
     * Sends deviceToken to /gcm/update; gcmDelete below sends no token, only user_id, api_key and
     * client_type.
     */
    @FormUrlEncoded
    @POST("/gcm/update")
    void gcmUpdate(@Field("user_id") String user_id,
                  @Field("api_key") String api_key,
                  @Field("device_token") String deviceToken,
                  @Field("client_type") String type,
                  Callback<Object> response);

    @FormUrlEncoded
    @POST("/gcm/delete")
    void gcmDelete(@Field("user_id") String user_id,
                   @Field("api_key") String api_key,
                   @Field("client_type") String type,
                   Callback<Object> response);

    /**
     * Posts player_id to /squad/get_out; saveResToSub below uses /squad/get_in with the same
     * fields.
     */
    @FormUrlEncoded
    @POST("/squad/get_out")
    void saveSubToRes(@Field("user_id") String user_id,
                      @Field("api_key") String api_key,
                      @Field("client_type") String type,
                      @Field("player_id") int playerId,
                      Callback<JSONObject> callback);

    @FormUrlEncoded
    @POST("/squad/get_in")
    void saveResToSub(@Field("user_id") String user_id,
                      @Field("api_key") String api_key,
                      @Field("client_type") String type,
                      @Field("player_id") int playerId,
                      Callback<JSONObject> callback);

    /**
     * League table, converted to a List<Club>.
     */
    @FormUrlEncoded
    @POST("/league/get_user_table")
    void getLeagueData(@Field("user_id") String userID,
                                  @Field("api_key") String api_key,
                                  @Field("client_type") String type,
                                    Callback<List<Club>> callback);

}
