/*
 * Declares the server operations the app can start. Each method takes its inputs plus an
 * ApiCallback and returns a RequestHandle at once; the result comes later through the callback,
 * not as the return value. Four calls take no session token: signing up, logging in, resetting a
 * password and changePassword. The rest take an auth string first.
 */
package com.example.database_and_network.api;

import com.example.database_and_network.model.AppStatus;
import com.example.database_and_network.model.IdResponse;
import com.example.database_and_network.model.NumberStatus;
import com.example.database_and_network.model.PopupSettings;
import com.example.database_and_network.model.TrackedNumber;
import com.example.database_and_network.model.UserProfile;

import java.math.BigInteger;
import java.util.List;

/**
 * Interface describing the requests the app sends to the server
 */
public interface UserApi {


    RequestHandle signUpUser(String email, String password, String timezone, int appVersion, ApiCallback<UserProfile> callback);

    RequestHandle changePassword(String password, String passwordHash, ApiCallback<Void> callback);

    RequestHandle resetPassword(String email, ApiCallback<Void> callback);

    /**
     * auth is the bare token; RetrofitUserApi adds the "Token token=" prefix itself, so callers
     * must not add it.
     */
    RequestHandle updateFireBasePushToken(String auth, String fbToken, ApiCallback<UserProfile> callback);

    RequestHandle acceptTermsAndConditions(String auth, boolean agreeUsePolicy, ApiCallback<UserProfile> callback);

    RequestHandle getUserNumbers(String auth, ApiCallback<List<TrackedNumber>> callback);

    /**
     * A BigInteger allows numbers longer than a long can hold.
     */
    RequestHandle addNumberForUsers(String auth, BigInteger number, ApiCallback<IdResponse> callback);

    /**
     * Takes only the id of the number to move; the callback receives a list of tracked numbers.
     */
    RequestHandle updateSortedOrder(String auth, String numberId, ApiCallback<List<TrackedNumber>> callback);

    RequestHandle getUserNumbersResult(String auth, String numberId, String filterDate, ApiCallback<List<NumberStatus>> callback);

    RequestHandle loginUser(String email, String password, int appVersion, ApiCallback<UserProfile> callback);

    RequestHandle updateAppVersion(String auth, int appVersion, ApiCallback<UserProfile> callback);

    RequestHandle changePasswordFromProfile(String auth, String newPassword, String oldPassword, ApiCallback<UserProfile> callback);

    RequestHandle getAdminConfiguration(String auth, ApiCallback<AppStatus> callback);

    RequestHandle getPopupConfiguration(String auth, ApiCallback<PopupSettings> callback);

    RequestHandle deleteNumber(String auth, String numberId, ApiCallback<Void> callback);

    RequestHandle updateTimezone(String auth, String timezone, ApiCallback<UserProfile> callback);

}
