package com.example.database_and_network.model;

import io.realm.ag;
import io.realm.RealmObject;

import java.util.Date;

public class TimestampedRecord extends RealmObject implements ag {
    private long id;
    private Date timestamp;

    public TimestampedRecord() {
    }

    /**
     * Writes go through the setters and reads through a() and g_(), so overriding any of them
     * changes these paths too.
     */
    public void updateId(long id) {
        this.setId(id);
    }

    public void updateTimestamp(Date timestamp) {
        this.setTimestamp(timestamp);
    }

    @Override
    public long a() {
        return this.id;
    }

    public void setId(long value) {
        this.id = value;
    }

    public void setTimestamp(Date value) {
        this.timestamp = value;
    }

    @Override
    public Date g_() {
        return this.timestamp;
    }
}
