package com.example.database_and_network.model;

public class IdResponse {
    /**
     * No setter here; an unset id reads as 0.
     */
    @com.google.b.a.c_2(a = "id")
    private int id;

    public int getId() {
        return id;
    }
}
