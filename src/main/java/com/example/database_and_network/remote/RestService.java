package com.example.database_and_network.remote;

import com.example.database_and_network.model.AppStatus;
import com.example.database_and_network.model.IdResponse;
import com.example.database_and_network.model.NumberStatus;
import com.example.database_and_network.model.PopupSettings;
import com.example.database_and_network.model.TrackedNumber;
import com.example.database_and_network.model.UserProfile;

import e.c.b_2;
import e.c.c_2;
import e.c.e_2;
import e.c.f;
import e.c.i;
import e.c.o;
import e.c.p;
import e.c.s;
import e.c.t;

import java.math.BigInteger;
import java.util.List;

/**
 * Interface to describe Retrofit requests
 */
public interface RestService {

    // requests for user managing

    @o(a = "api/v1/users")
    @e_2
    e.b_2<UserProfile> signUp(@c_2(a = "user[email]") String email,
                              @c_2(a = "user[password]") String password,
                              @c_2(a = "user[timezone]") String timezone,
                              @c_2(a = "user[app_version]") int appVersion);

    /**
     * The sign-up, reset, change-password and login requests carry no Authorization parameter.
     */
    @o(a = "api/v1/reset_password")
    @e_2
    e.b_2<Void> resetPassword(@c_2(a = "email") String email);

    /**
     * This shares the path with changePasswordFromProfile. This form sends password and
     * password_hash and no Authorization value.
     */
    @p(a = "api/v1/change_password")
    @e_2
    e.b_2<Void> changePassword(@c_2(a = "password") String password,
                               @c_2(a = "password_hash") String passwordHash);

    @o(a = "api/v1/login")
    @e_2
    e.b_2<UserProfile> login(@c_2(a = "session[email]") String email,
                             @c_2(a = "session[password]") String password,
                             @c_2(a = "session[app_version]") int appVersion);

    /**
     * Every Authorization value must already hold the "Token token=" prefix. RetrofitUserApi adds
     * it.
     */
    @p(a = "api/v1/update_push_token")
    @e_2
    e.b_2<UserProfile> updatePushToken(@i(a = "Authorization") String token,
                                       @c_2(a = "user[push_token]") String pushToken);

    @p(a = "api/v1/change_timezone")
    @e_2
    e.b_2<UserProfile> updateTimezone(@i(a = "Authorization") String token,
                                      @c_2(a = "user[timezone]") String timezone);

    /**
     * The path is the same as changePassword. Here the fields are user[password] and oldPass, sent
     * with an Authorization value.
     */
    @p(a = "api/v1/change_password")
    @e_2
    e.b_2<UserProfile> changePasswordFromProfile(@i(a = "Authorization") String token,
                                                 @c_2(a = "user[password]") String password,
                                                 @c_2(a = "oldPass") String confirmation);

    @p(a = "api/v1/agree_terms")
    @e_2
    e.b_2<UserProfile> acceptTerms(@i(a = "Authorization") String token,
                                   @c_2(a = "user[terms_agreed]") boolean agreeUsePolicy);

    @f(a = "api/v1/admin_configuration")
    e.b_2<AppStatus> getAdminConfiguration(@i(a = "Authorization") String token);


    @p(a = "api/v1/update_app_version")
    @e_2
    e.b_2<UserProfile> updateAppVersion(@i(a = "Authorization") String token,
                                        @c_2(a = "user[app_version]") int appVersion);

    // requests for getting/sorting trackers

    @f(a = "api/v1/user_numbers")
    e.b_2<List<TrackedNumber>> getUserNumbers(@i(a = "Authorization") String token);

    /**
     * BigInteger allows numbers longer than a long, but it cannot hold leading zeros.
     */
    @o(a = "api/v1/user_numbers")
    @e_2
    e.b_2<IdResponse> addNumber(@i(a = "Authorization") String token, @c_2(a = "user_number[phone_number]") BigInteger newNumber);

    /**
     * numberId is bound to "id", which appears as {id} in the path.
     */
    @p(a = "api/v1/user_numbers/{id}/up")
    e.b_2<List<TrackedNumber>> updateSortedOrder(@i(a = "Authorization") String token, @s(a = "id") String numberId);

    /**
     * Like updateSortedOrder, numberId fills {id} in the path.
     */
    @b_2(a = "api/v1/user_numbers/{id}")
    e.b_2<Void> deleteNumber(@i(a = "Authorization") String token, @s(a = "id") String numberId);

    /**
     * numberId fills {id} in the path. filterDate is bound to "date", which is not part of the
     * path.
     */
    @f(a = "api/v1/user_numbers/{id}/results")
    e.b_2<List<NumberStatus>> getUserNumbersResults(@i(a = "Authorization") String token, @s(a = "id") String numberId,
                                                    @t(a = "date") String filterDate);

    @f(a = "api/v1/ratingpopup")
    e.b_2<PopupSettings> getPopupConfiguration(@i(a = "Authorization") String token);
}
