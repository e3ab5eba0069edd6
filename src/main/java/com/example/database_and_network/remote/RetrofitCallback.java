/*
 * Adapts Retrofit's callback to ApiCallback. Every HTTP response, success or error, goes through
 * ResponseHandler. A failure with no response at all, such as a timeout, reaches the callback
 * directly with status 0.
 */
package com.example.database_and_network.remote;

import com.example.database_and_network.api.ApiCallback;

import retrofit2.Response;

public class RetrofitCallback<T> implements retrofit2.Callback<T> {

    private final ResponseHandler<T> adapter;
    private final ApiCallback<T> callback;

    RetrofitCallback(ResponseHandler<T> adapter, ApiCallback<T> callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onResponse(retrofit2.Call<T> call, Response<T> response) {
        this.adapter.handleResponse(response);
    }

    @Override
    public void onFailure(retrofit2.Call<T> call, Throwable t) {
        this.callback.onError(t, 0);
    }
}
