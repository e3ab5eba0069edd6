/*
 * Keeps the Android Context and builds a new Retrofit-backed UserApi from it on every createApi
 * call.
 */
package com.example.database_and_network.remote;

import android.content.Context;

import com.example.database_and_network.api.UserApi;

/**
 * Provides the UserApi implementation
 */
public class NetworkModule {

    private Context context;

    public NetworkModule(Context context) {
        this.context = context;
    }

    UserApi createApi() {
        return new RetrofitUserApi(context);
    }
}
