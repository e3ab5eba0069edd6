package com.example.database_and_network.remote;

import com.example.database_and_network.api.ApiCallback;

import e.m;

/**
 * Any response, whatever its status, goes through ResponseHandler. A Throwable without a response
 * skips it.
 */
public class RetrofitCallback<T> implements e.d_2<T> {

    private final ResponseHandler<T> adapter;
    private final ApiCallback<T> callback;

    RetrofitCallback(ResponseHandler<T> adapter, ApiCallback<T> callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void a(e.b_2<T> call, m<T> response) {
        this.adapter.handleResponse(response);
    }

    @Override
    public void a(e.b_2<T> call, Throwable t) {
        // Status 0 marks a failure where no response arrived, apart from any status a response
        // carries.
        this.callback.onError(t, 0);
    }
}
