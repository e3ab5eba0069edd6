package com.example.database_and_network.model;

import io.realm.com_example_database_and_network_model_NumberStatusRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

/**
 * Only readers exist. No setter or constructor argument fills a field here, so new instances hold
 * 0, false and null.
 */
public class NumberStatus extends RealmObject implements com_example_database_and_network_model_NumberStatusRealmProxyInterface {
    @com.google.gson.annotations.SerializedName("id")
    private long id;
    @com.google.gson.annotations.SerializedName("online")
    private boolean online;
    @com.google.gson.annotations.SerializedName("timestamp")
    private Date timestamp;
    @com.google.gson.annotations.SerializedName("tracked_number_id")
    private long trackedNumberId;

    public boolean getOnline() {
        return this.realmGet$online();
    }

    public Date getTimestamp() {
        return this.realmGet$timestamp();
    }

    public NumberStatus() {
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public boolean realmGet$online() {
        return this.online;
    }

    @Override
    public Date realmGet$timestamp() {
        return this.timestamp;
    }

    @Override
    public long realmGet$trackedNumberId() {
        return this.trackedNumberId;
    }
}
