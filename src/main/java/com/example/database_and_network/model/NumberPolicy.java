package com.example.database_and_network.model;

public class NumberPolicy {
    /**
     * No setters here; unset fields read as false and null.
     */
    @com.google.gson.annotations.SerializedName("can_add_new_numbers")
    private boolean canAddNewNumbers;
    @com.google.gson.annotations.SerializedName("message")
    private String message;

    public boolean getCanAddNewNumbers() {
        return canAddNewNumbers;
    }

    public String getMessage() {
        return message;
    }
}
