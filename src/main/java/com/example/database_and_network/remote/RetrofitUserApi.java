/*
 * Implements UserApi over Retrofit: the constructor builds one OkHttp client and one RestService
 * proxy, and every request method reuses them. Each method logs its name and wraps the caller's
 * ApiCallback in a ResponseHandler and a RetrofitCallback. It then builds the matching RestService
 * call, enqueues it and returns a RetrofitRequestHandle around it. Methods taking an auth string
 * send it in the Authorization header as "Token token=" followed by the token.
 */
package com.example.database_and_network.remote;

import android.content.Context;
import android.util.Log;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import com.example.database_and_network.api.ApiCallback;
import com.example.database_and_network.api.RequestHandle;
import com.example.database_and_network.api.UserApi;
import com.example.database_and_network.model.AppStatus;
import com.example.database_and_network.model.IdResponse;
import com.example.database_and_network.model.NumberStatus;
import com.example.database_and_network.model.PopupSettings;
import com.example.database_and_network.model.TrackedNumber;
import com.example.database_and_network.model.UserProfile;

import retrofit2.Retrofit;

import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * main class, which contains methods, which implement requests
 */
public class RetrofitUserApi implements UserApi {

    /**
     * Passed on to every ResponseHandler this class creates.
     */
    private Context context;
    private static final String tag = RetrofitUserApi.class.getSimpleName();
    /**
     * Retrofit-generated proxy, built once in the constructor and shared by all requests.
     */
    private final RestService service;
    /**
     * Carries the timeouts and connection pool used by every call made through service.
     */
    private OkHttpClient client;

    public RetrofitUserApi(Context context) {
        this.context = context;

        // Connecting and each read give up after 3 seconds, which surfaces through onFailure as
        // status 0; OkHttp may first retry some connection failures on its own. A pool of zero
        // idle connections means a finished connection is closed rather than kept for reuse, so
        // the 3-second keep-alive never holds one.
        this.client = new OkHttpClient.Builder().connectTimeout(3, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .readTimeout(3, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(0, 3, TimeUnit.SECONDS))
                .build();

        // The base URL comes from the backend.url system property when set, else the default
        // shown. It must end with a slash, and RestService paths are appended to it, e.g. the
        // default base plus api/v1/login gives that host's api/v1/login path. Gson parses JSON
        // bodies into the model types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("backend.url", "https://www.service.example/"))
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .client(this.client)
                .build();

        // create only builds the proxy; each RestService method's annotations are parsed when it
        // is first called.
        this.service = retrofit.create(RestService.class);
    }

    /**
     * No token here: the credentials, timezone and app version go out as user[...] form fields,
     * and a successful reply is parsed into a UserProfile.
     */
    @Override
    public RequestHandle signUpUser(String email, String password, String timezone, int appVersion, ApiCallback<UserProfile> callback) {
        Log.d(tag, "signUpUser");
        // Both wrappers hold the same callback: the handler reports any HTTP response, and
        // RetrofitCallback reports failures with no response as status 0. Every method below
        // builds this same pair.
        ResponseHandler<UserProfile> adapter = new ResponseHandler<>(callback, this.context);
        RetrofitCallback<UserProfile> retrofitCallback = new RetrofitCallback<>(adapter, callback);

        retrofit2.Call<UserProfile> call = this.service.signUp(email, password, timezone, appVersion);
        // enqueue returns at once and runs the request in the background; the callback fires
        // later, so nothing about the result is known on return.
        call.enqueue(retrofitCallback);
        // The handle only keeps a reference to the enqueued call.
        return new RetrofitRequestHandle<>(call);
    }

    /**
     * Unlike changePasswordFromProfile, no Authorization header is sent; the server receives only
     * password and password_hash. On success onSuccess gets null, since Void has no body.
     */
    @Override
    public RequestHandle changePassword(String password, String passwordHash, ApiCallback<Void> callback) {
        Log.d(tag, "changePassword");
        ResponseHandler<Void> adapter = new ResponseHandler<>(callback, this.context);
        RetrofitCallback<Void> retrofitCallback = new RetrofitCallback<>(adapter, callback);

        retrofit2.Call<Void> call = this.service.changePassword(password, passwordHash);
        call.enqueue(retrofitCallback);
        return new RetrofitRequestHandle<>(call);
    }

    /**
     * Needs only the email; success again delivers null through onSuccess.
     */
    @Override
    public RequestHandle resetPassword(String email, ApiCallback<Void> callback) {
        Log.d(tag, "resetPassword");
        ResponseHandler<Void> adapter = new ResponseHandler<>(callback, this.context);
        RetrofitCallback<Void> retrofitCallback = new RetrofitCallback<>(adapter, callback);

        retrofit2.Call<Void> call = this.service.resetPassword(email);
        call.enqueue(retrofitCallback);
        return new RetrofitRequestHandle<>(call);
    }

    @Override
    public RequestHandle updateFireBasePushToken(String auth, String fbToken, ApiCallback<UserProfile> callback) {
        Log.d(tag, "updateFireBasePushToken");
        ResponseHandler<UserProfile> adapter = new ResponseHandler<>(callback, this.context);
        RetrofitCallback<UserProfile> retrofitCallback = new RetrofitCallback<>(adapter, callback);

        // The bare token gets its prefix here, e.g. auth "abc" becomes the header value "Token
        // token=abc"; passing an already prefixed token would send the prefix twice.
        retrofit2.Call<UserProfile> call = this.service.updatePushToken("Token token=" + auth, fbToken);
        call.enqueue(retrofitCallback);
        return new RetrofitRequestHandle<>(call);
    }

    @Override
    public RequestHandle acceptTermsAndConditions(String auth, boolean agreeUsePolicy, ApiCallback<UserProfile> callback) {
        Log.d(tag, "acceptTermsAndConditions");
        ResponseHandler<UserProfile> adapter = new ResponseHandler<>(callback, this.context);
        RetrofitCallback<UserProfile> retrofitCallback = new RetrofitCallback<>(adapter, callback);

        // agreeUsePolicy travels as the text true or false in user[terms_agreed].
        retrofit2.Call<UserProfile> call = this.service.acceptTerms("Token token=" + auth, agreeUsePolicy);
        call.enqueue(retrofitCallback);
        return new RetrofitRequestHandle<>(call);
    }


    @Override
    public RequestHandle getUserNumbers(String auth, ApiCallback<List<TrackedNumber>> callback) {
        Log.d(tag, "getUserNumbers");
        ResponseHandler<List<TrackedNumber>> adapter = new ResponseHandler<>(callback, this.context);
        RetrofitCallback<List<TrackedNumber>> retrofitCallback = new RetrofitCallback<>(adapter, callback);

        // A GET with only the header; Gson fills the list from the JSON array in the reply.
        retrofit2.Call<List<TrackedNumber>> call = this.service.getUserNumbers("Token token=" + auth);
        call.enqueue(retrofitCallback);
        return new RetrofitRequestHandle<>(call);
    }

    @Override
    public RequestHandle addNumberForUsers(String auth, BigInteger newNumber, ApiCallback<IdResponse> callback) {
        Log.d(tag, "addNumberForUsers");
        ResponseHandler<IdResponse> adapter = new ResponseHandler<>(callback, this.context);
        RetrofitCallback<IdResponse> retrofitCallback = new RetrofitCallback<>(adapter, callback);

        // The number is sent as plain decimal digits, e.g. 4912345 becomes
        // user_number[phone_number]=4912345; the reply is an IdResponse, not the updated list.
        retrofit2.Call<IdResponse> call = this.service.addNumber("Token token=" + auth, newNumber);
        call.enqueue(retrofitCallback);
        return new RetrofitRequestHandle<>(call);
    }

    @Override
    public RequestHandle updateSortedOrder(String auth, String idNumber, ApiCallback<List<TrackedNumber>> callback) {

        Log.d(tag, "updateSortedOrder");
        ResponseHandler<List<TrackedNumber>> adapter = new ResponseHandler<>(callback, this.context);
        RetrofitCallback<List<TrackedNumber>> retrofitCallback = new RetrofitCallback<>(adapter, callback);

        // idNumber fills the {id} segment of the up path, e.g. id 7 gives
        // api/v1/user_numbers/7/up; the reply is parsed as a list of TrackedNumber.
        retrofit2.Call<List<TrackedNumber>> call = this.service.updateSortedOrder("Token token=" + auth, idNumber);
        call.enqueue(retrofitCallback);
        return new RetrofitRequestHandle<>(call);
    }

    @Override
    public RequestHandle deleteNumber(String auth, String idNumber, ApiCallback<Void> callback) {
        Log.d(tag, "deleteNumber");
        ResponseHandler<Void> adapter = new ResponseHandler<>(callback, this.context);
        RetrofitCallback<Void> retrofitCallback = new RetrofitCallback<>(adapter, callback);

        // DELETE with the id in the path; a 2xx gives onSuccess(null), and any other code reaches
        // onError with that code.
        retrofit2.Call<Void> call = this.service.deleteNumber("Token token=" + auth, idNumber);
        call.enqueue(retrofitCallback);
        return new RetrofitRequestHandle<>(call);
    }

    /**
     * Requests the results tracked for a number, filtered by date
     * @param auth: User's authorization token
     * @param idNumber: tracked number identifier
     * @param filterDate: filter by date
     * @return handle of the started request
     */
    @Override
    public RequestHandle getUserNumbersResult(String auth, String idNumber, String filterDate, ApiCallback<List<NumberStatus>> callback) {
        Log.d(tag, "getUserNumbersResult");
        ResponseHandler<List<NumberStatus>> adapter = new ResponseHandler<>(callback, this.context);
        RetrofitCallback<List<NumberStatus>> retrofitCallback = new RetrofitCallback<>(adapter, callback);

        // filterDate is sent as the date query value; when it is null Retrofit drops the
        // parameter, so the request carries no date at all.
        retrofit2.Call<List<NumberStatus>> call = this.service.getUserNumbersResults("Token token=" + auth, idNumber, filterDate);
        call.enqueue(retrofitCallback);
        return new RetrofitRequestHandle<>(call);
    }

    /**
     * Method for user's login
     * @param login: Sign in authentication
     * @param password: User's password
     * @param appVersion: version of the app sent to the server
     * @return handle of the started request
     */
    @Override
    public RequestHandle loginUser(String login, String password, int appVersion, ApiCallback<UserProfile> callback) {
        Log.d(tag, "loginUser");
        ResponseHandler<UserProfile> adapter = new ResponseHandler<>(callback, this.context);
        RetrofitCallback<UserProfile> retrofitCallback = new RetrofitCallback<>(adapter, callback);

        // Fields go under session[...] rather than user[...], and no token or timezone is sent.
        retrofit2.Call<UserProfile> call = this.service.login(login, password, appVersion);
        call.enqueue(retrofitCallback);
        return new RetrofitRequestHandle<>(call);
    }

    /**
     * Sends the app version to the server
     * @param authToken: User's authorization token
     * @param appVersion: Version of the app
     * @return handle of the started request
     */
    @Override
    public RequestHandle updateAppVersion(String authToken, int appVersion, ApiCallback<UserProfile> callback) {
        Log.d(tag, "updateAppVersion");
        ResponseHandler<UserProfile> adapter = new ResponseHandler<>(callback, this.context);
        RetrofitCallback<UserProfile> retrofitCallback = new RetrofitCallback<>(adapter, callback);

        // Same user[app_version] field as signUp, but sent by PUT under the token header.
        retrofit2.Call<UserProfile> call = this.service.updateAppVersion("Token token=" + authToken, appVersion);
        call.enqueue(retrofitCallback);
        return new RetrofitRequestHandle<>(call);
    }

    /**
     * Sends the user's timezone to the server
     * @param authToken: User's authorization token
     * @param timezone: User's timezone
     * @return handle of the started request
     */
    @Override
    public RequestHandle updateTimezone(String authToken, String timezone, ApiCallback<UserProfile> callback) {
        Log.d(tag, "updateTimezone");
        ResponseHandler<UserProfile> adapter = new ResponseHandler<>(callback, this.context);
        RetrofitCallback<UserProfile> retrofitCallback = new RetrofitCallback<>(adapter, callback);

        // Sends user[timezone] by PUT under the token header; the reply is parsed as a
        // UserProfile.
        retrofit2.Call<UserProfile> call = this.service.updateTimezone("Token token=" + authToken, timezone);
        call.enqueue(retrofitCallback);
        return new RetrofitRequestHandle<>(call);
    }

    /**
     * Change password from user's profile
     * @param authToken: User's authorization token
     * @param newPassword: password, which user wants to use
     * @param oldPassword: user's current password
     * @return handle of the started request
     */
    @Override
    public RequestHandle changePasswordFromProfile(String authToken, String newPassword, String oldPassword, ApiCallback<UserProfile> callback) {
        // newPassword and oldPassword go out as user[password] and oldPass.
        Log.d(tag, "changePasswordFromProfile");
        ResponseHandler<UserProfile> adapter = new ResponseHandler<>(callback, this.context);
        RetrofitCallback<UserProfile> retrofitCallback = new RetrofitCallback<>(adapter, callback);

        // Same change_password path that changePassword uses, but with the token header and
        // different field names, so the two reach one endpoint with different form bodies.
        retrofit2.Call<UserProfile> call = this.service.changePasswordFromProfile("Token token=" + authToken, newPassword, oldPassword);
        call.enqueue(retrofitCallback);
        return new RetrofitRequestHandle<>(call);
    }

    /**
     * Requests the admin configuration from the server
     * @param authToken: User's authorization token
     * @return handle of the started request
     */
    @Override
    public RequestHandle getAdminConfiguration(String authToken, ApiCallback<AppStatus> callback) {
        Log.d(tag, "getAdminConfiguration");
        ResponseHandler<AppStatus> adapter = new ResponseHandler<>(callback, this.context);
        RetrofitCallback<AppStatus> retrofitCallback = new RetrofitCallback<>(adapter, callback);

        // A GET with only the header; a 401 here, as anywhere, reaches onError first and is then
        // logged by ResponseHandler.
        retrofit2.Call<AppStatus> call = this.service.getAdminConfiguration("Token token=" + authToken);
        call.enqueue(retrofitCallback);
        return new RetrofitRequestHandle<>(call);
    }

    /**
     * Requests the rating popup configuration from the server
     * @param authToken: User's authorization token
     * @return handle of the started request
     */
    @Override
    public RequestHandle getPopupConfiguration(String authToken, ApiCallback<PopupSettings> callback) {
        Log.d(tag, "getPopupConfiguration");
        ResponseHandler<PopupSettings> adapter = new ResponseHandler<>(callback, this.context);
        RetrofitCallback<PopupSettings> retrofitCallback = new RetrofitCallback<>(adapter, callback);

        // Token-only GET of the ratingpopup endpoint, parsed into PopupSettings.
        retrofit2.Call<PopupSettings> call = this.service.getPopupConfiguration("Token token=" + authToken);
        call.enqueue(retrofitCallback);
        return new RetrofitRequestHandle<>(call);
    }



}
