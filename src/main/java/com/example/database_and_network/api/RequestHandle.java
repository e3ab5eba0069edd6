package com.example.database_and_network.api;

/**
 * Handle of a started server request
 */
public interface RequestHandle {


}
