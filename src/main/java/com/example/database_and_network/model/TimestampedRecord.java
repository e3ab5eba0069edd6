package com.example.database_and_network.model;

import io.realm.com_example_database_and_network_model_TimestampedRecordRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

public class TimestampedRecord extends RealmObject implements com_example_database_and_network_model_TimestampedRecordRealmProxyInterface {
    private long id;
    private Date timestamp;

    public TimestampedRecord() {
    }

    /**
     * Writes go through the setters and reads through the realmGet$ accessors, so overriding any
     * of them changes these paths too.
     */
    public void updateId(long id) {
        this.setId(id);
    }

    public void updateTimestamp(Date timestamp) {
        this.setTimestamp(timestamp);
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    public void setId(long value) {
        this.id = value;
    }

    public void setTimestamp(Date value) {
        this.timestamp = value;
    }

    @Override
    public Date realmGet$timestamp() {
        return this.timestamp;
    }
}
