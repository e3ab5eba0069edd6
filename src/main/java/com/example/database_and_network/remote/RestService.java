/*
 * Retrofit endpoint declarations, resolved against the base URL the client sets. Each method maps
 * to one HTTP verb and relative path. Its parameters become form fields, the Authorization header,
 * {id} path segments or a query value. The reply is converted into a model type, or to Void when
 * no body is read. Nothing is sent until the returned Call is executed or enqueued.
 */
package com.example.database_and_network.remote;

import com.example.database_and_network.model.AppStatus;
import com.example.database_and_network.model.IdResponse;
import com.example.database_and_network.model.NumberStatus;
import com.example.database_and_network.model.PopupSettings;
import com.example.database_and_network.model.TrackedNumber;
import com.example.database_and_network.model.UserProfile;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.math.BigInteger;
import java.util.List;

/**
 * Interface to describe Retrofit requests
 */
public interface RestService {

    // requests for user managing

    @POST("api/v1/users")
    @FormUrlEncoded
    retrofit2.Call<UserProfile> signUp(@Field("user[email]") String email,
                              @Field("user[password]") String password,
                              @Field("user[timezone]") String timezone,
                              @Field("user[app_version]") int appVersion);

    @POST("api/v1/reset_password")
    @FormUrlEncoded
    retrofit2.Call<Void> resetPassword(@Field("email") String email);

    /**
     * Shares the PUT change_password path with changePasswordFromProfile below, but sends no
     * Authorization header and uses the flat password and password_hash fields.
     */
    @PUT("api/v1/change_password")
    @FormUrlEncoded
    retrofit2.Call<Void> changePassword(@Field("password") String password,
                               @Field("password_hash") String passwordHash);

    /**
     * Login nests its fields under session[...], where signUp uses user[...], and sends no
     * timezone.
     */
    @POST("api/v1/login")
    @FormUrlEncoded
    retrofit2.Call<UserProfile> login(@Field("session[email]") String email,
                             @Field("session[password]") String password,
                             @Field("session[app_version]") int appVersion);

    /**
     * Token-protected calls take the full header value, e.g. "Token token=abc", which the caller
     * builds.
     */
    @PUT("api/v1/update_push_token")
    @FormUrlEncoded
    retrofit2.Call<UserProfile> updatePushToken(@Header("Authorization") String token,
                                       @Field("user[push_token]") String pushToken);

    @PUT("api/v1/change_timezone")
    @FormUrlEncoded
    retrofit2.Call<UserProfile> updateTimezone(@Header("Authorization") String token,
                                      @Field("user[timezone]") String timezone);

    @PUT("api/v1/change_password")
    @FormUrlEncoded
    retrofit2.Call<UserProfile> changePasswordFromProfile(@Header("Authorization") String token,
                                                 @Field("user[password]") String newPassword,
                                                 @Field("oldPass") String oldPassword);

    /**
     * The boolean is form-encoded as the text true or false.
     */
    @PUT("api/v1/agree_terms")
    @FormUrlEncoded
    retrofit2.Call<UserProfile> acceptTerms(@Header("Authorization") String token,
                                   @Field("user[terms_agreed]") boolean agreeUsePolicy);

    @GET("api/v1/admin_configuration")
    retrofit2.Call<AppStatus> getAdminConfiguration(@Header("Authorization") String token);


    @PUT("api/v1/update_app_version")
    @FormUrlEncoded
    retrofit2.Call<UserProfile> updateAppVersion(@Header("Authorization") String token,
                                        @Field("user[app_version]") int appVersion);

    // requests for getting/sorting trackers

    @GET("api/v1/user_numbers")
    retrofit2.Call<List<TrackedNumber>> getUserNumbers(@Header("Authorization") String token);

    /**
     * The BigInteger is written as its decimal digits, so no precision is lost.
     */
    @POST("api/v1/user_numbers")
    @FormUrlEncoded
    retrofit2.Call<IdResponse> addNumber(@Header("Authorization") String token, @Field("user_number[phone_number]") BigInteger newNumber);

    /**
     * {id} is replaced by the URL-encoded numberId; with no fields, the PUT goes out with an empty
     * body.
     */
    @PUT("api/v1/user_numbers/{id}/up")
    retrofit2.Call<List<TrackedNumber>> updateSortedOrder(@Header("Authorization") String token, @Path("id") String numberId);

    /**
     * Void: success carries no body to parse, only the status matters.
     */
    @DELETE("api/v1/user_numbers/{id}")
    retrofit2.Call<Void> deleteNumber(@Header("Authorization") String token, @Path("id") String numberId);

    /**
     * filterDate becomes ?date=...; Retrofit leaves the parameter out when it is null.
     */
    @GET("api/v1/user_numbers/{id}/results")
    retrofit2.Call<List<NumberStatus>> getUserNumbersResults(@Header("Authorization") String token, @Path("id") String numberId,
                                                    @Query("date") String filterDate);

    /**
     * Same token-only GET shape as getAdminConfiguration, parsed into PopupSettings.
     */
    @GET("api/v1/ratingpopup")
    retrofit2.Call<PopupSettings> getPopupConfiguration(@Header("Authorization") String token);
}
