package com.example.database_and_network.remote;

import com.example.database_and_network.api.RequestHandle;

/**
 * Object, holding the started call
 * @param <T> type of the response body
 */
public class RetrofitRequestHandle<T> implements RequestHandle {

    /**
     * Holds the call it was given. RequestHandle declares no methods, so callers can only hold on
     * to the handle.
     */
    private final retrofit2.Call<T> call;

    public RetrofitRequestHandle(retrofit2.Call<T> call) {
        this.call = call;
    }

}
