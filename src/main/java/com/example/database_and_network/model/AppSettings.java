package com.example.database_and_network.model;

import io.realm.com_example_database_and_network_model_AppSettingsRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AppSettings extends RealmObject implements com_example_database_and_network_model_AppSettingsRealmProxyInterface {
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
        return this.realmGet$name();
    }

    public void updateName(String name) {
        this.setName(name);
    }

    public boolean isEnabled() {
        return this.realmGet$enabled();
    }

    public void updateEnabled(boolean enabled) {
        this.setEnabled(enabled);
    }

    public boolean isActive() {
        return this.realmGet$active();
    }

    public void updateActive(boolean active) {
        this.setActive(active);
    }

    public void setName(String value) {
        this.name = value;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    @Override
    public boolean realmGet$enabled() {
        return this.enabled;
    }

    public void setActive(boolean value) {
        this.active = value;
    }

    @Override
    public boolean realmGet$active() {
        return this.active;
    }

    /**
     * lastUpdated has no setter in this class, so instances created here keep 0.
     */
    @Override
    public long realmGet$lastUpdated() {
        return this.lastUpdated;
    }
}
