package com.example.database_and_network.model;

import io.realm.am;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AppSettings extends RealmObject implements am {
    private String name;
    private boolean enabled;
    private boolean active;
    @PrimaryKey
    private long lastUpdated;

    /**
     * New settings start enabled and inactive, with name null and lastUpdated 0.
     */
    public AppSettings() {
        this.setEnabled(true);
        this.setActive(false);
    }

    public String getName() {
        return this.d();
    }

    public void updateName(String name) {
        this.setName(name);
    }

    public boolean isEnabled() {
        return this.e();
    }

    public void updateEnabled(boolean enabled) {
        this.setEnabled(enabled);
    }

    public boolean isActive() {
        return this.f();
    }

    public void updateActive(boolean active) {
        this.setActive(active);
    }

    public void setName(String value) {
        this.name = value;
    }

    @Override
    public String d() {
        return this.name;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    @Override
    public boolean e() {
        return this.enabled;
    }

    public void setActive(boolean value) {
        this.active = value;
    }

    @Override
    public boolean f() {
        return this.active;
    }

    /**
     * lastUpdated has no setter in this class, so instances created here keep 0.
     */
    @Override
    public long g() {
        return this.lastUpdated;
    }
}
