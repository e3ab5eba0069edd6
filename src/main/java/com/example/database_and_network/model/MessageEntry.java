package com.example.database_and_network.model;

public class MessageEntry implements Comparable<MessageEntry> {
    @com.google.gson.annotations.SerializedName("id")
    private int id;

    @com.google.gson.annotations.SerializedName("message")
    private String message;

    @Override
    public int compareTo(MessageEntry o) {
        return this.compareById(o);
    }

    public int getId() {
        return this.id;
    }

    public String getMessage() {
        return this.message;
    }

    public int compareById(MessageEntry entry) {
        // Explicit comparisons avoid the int overflow that subtraction would hit, as in
        // Integer.MIN_VALUE minus 1.
        if (this.getId() > entry.getId()) {
            return 1;
        } else if (this.getId() < entry.getId()) {
            return -1;
        }
        return 0;
    }
}
