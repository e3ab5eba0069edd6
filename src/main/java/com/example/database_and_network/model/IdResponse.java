package com.example.database_and_network.model;

public class IdResponse {
    /**
     * No setter here; an unset id reads as 0.
     */
    @com.google.gson.annotations.SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }
}
