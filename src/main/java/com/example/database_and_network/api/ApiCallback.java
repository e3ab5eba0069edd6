/*
 * Receives a request's parsed result, or its error with a status code.
 */
package com.example.database_and_network.api;

public interface ApiCallback<T> {

    void onSuccess(T response);

    void onError(Throwable t, int status);

}
