package com.example.database_and_network.model;

import io.realm.ao;
import io.realm.RealmObject;

import java.util.Date;

/**
 * Only readers exist. No setter or constructor argument fills a field here, so new instances hold
 * 0, false and null.
 */
public class NumberStatus extends RealmObject implements ao {
    @com.google.gson.annotations.SerializedName("id")
    private long id;
    @com.google.gson.annotations.SerializedName("online")
    private boolean online;
    @com.google.gson.annotations.SerializedName("timestamp")
    private Date timestamp;
    @com.google.gson.annotations.SerializedName("tracked_number_id")
    private long trackedNumberId;

    public boolean getOnline() {
        return this.d();
    }

    public Date getTimestamp() {
        return this.e();
    }

    public NumberStatus() {
    }

    @Override
    public long c() {
        return this.id;
    }

    @Override
    public boolean d() {
        return this.online;
    }

    @Override
    public Date e() {
        return this.timestamp;
    }

    @Override
    public long f() {
        return this.trackedNumberId;
    }
}
