/*
 * Turns a finished Retrofit response into one ApiCallback call. A 2xx response hands over the
 * parsed body; any other hands over a Throwable together with the HTTP status code.
 */
package com.example.database_and_network.remote;

import android.content.Context;
import android.util.Log;

import okhttp3.ResponseBody;

import com.example.database_and_network.api.ApiCallback;

import retrofit2.Response;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Passes server responses on to the callback
 */
public class ResponseHandler<T> {

    private final ApiCallback<T> callback;
    private final static String tag = ResponseHandler.class.getSimpleName();
    private final Context context;

    public ResponseHandler(ApiCallback<T> callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public void handleResponse(Response<T> response) {
        if (response.isSuccessful()) {
            this.callback.onSuccess(response.body());
        } else {
            Throwable throwable;
            try {
                ResponseBody errorBody = response.errorBody();
                // The error body's text becomes the Throwable's message; with no error body, or if
                // reading it throws, the Throwable has no message.
                throwable = errorBody != null ? new Throwable(errorBody.string()) : new Throwable();
            } catch (IOException e) {
                throwable = new Throwable();
            }
            this.callback.onError(throwable, response.code());
            // A 401 is only logged, and only after onError has already run.
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                Log.d(tag,  "Server error. Unauthorized access");
            }
        }
    }

}
