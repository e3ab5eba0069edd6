package com.example.database_and_network.model;

import io.realm.com_example_database_and_network_model_TrackedNumberRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;
import java.util.Objects;

/**
 * uuid and status have no setter in this class, so new instances keep 0 and null for them.
 */
public class TrackedNumber extends RealmObject implements com_example_database_and_network_model_TrackedNumberRealmProxyInterface {
    @com.google.gson.annotations.SerializedName("id")
    private int id;
    @com.google.gson.annotations.SerializedName("usedId")
    private int userId;
    @com.google.gson.annotations.SerializedName("sort_order")
    private int sortOrder;
    @com.google.gson.annotations.SerializedName("tracked_number_id")
    private int trackedNumberId;
    @com.google.gson.annotations.SerializedName("phone_number")
    private String phoneNumber;
    @com.google.gson.annotations.SerializedName("updated_at")
    private Date updatedAt;
    @com.google.gson.annotations.SerializedName("expire_date")
    private Date expireDate;
    @com.google.gson.annotations.SerializedName("trial")
    private Boolean trial;
    @com.google.gson.annotations.SerializedName("validating")
    private Boolean validating;

    private long uuid;
    private String status;
    private String country;
    private boolean notificationEnabled;

    public TrackedNumber() {
        // New instances start with notifications enabled. The other primitives start at zero or
        // false, and the Boolean fields at null.
        setNotificationEnabled(true);
    }

    public String getCountry() {
        // Getters read through the realmGet$ accessors rather than the fields, so overriding an
        // accessor changes its getter too.
        return this.realmGet$country();
    }

    public void updateCountry(String country) {
        this.setCountry(country);
    }

    public Boolean getTrial() {
        return this.realmGet$trial();
    }

    public int getSortOrder() {
        return this.realmGet$sortOrder();
    }

    public void updateSortOrder(int value) {
        this.setSortOrder(value);
    }

    public String getPhoneNumber() {
        return this.realmGet$phoneNumber();
    }

    public int getId() {
        return this.realmGet$id();
    }

    public int getTrackedNumberId() {
        return this.realmGet$trackedNumberId();
    }

    public Date getExpireDate() {
        return this.realmGet$expireDate();
    }

    public Boolean getValidating() {
        return this.realmGet$validating();
    }

    public void updateValidating(Boolean validating) {
        this.setValidating(validating);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality uses only sort order, phone number and expiry date; id, userId and all other
        // fields are ignored.
        if (obj instanceof TrackedNumber) {
            TrackedNumber number = (TrackedNumber) obj;
            // Expiry dates match when both are null or compareTo returns 0. One null date and one
            // set date are unequal.
            return number.realmGet$sortOrder() == this.realmGet$sortOrder()
                    && Objects.equals(number.realmGet$phoneNumber(), this.realmGet$phoneNumber())
                    && ((this.realmGet$expireDate() == null && number.realmGet$expireDate() == null) || (this.realmGet$expireDate() != null && number.realmGet$expireDate() != null && number.realmGet$expireDate().compareTo(this.realmGet$expireDate()) == 0));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the fields equals compares, so equal numbers hash alike.
        return Objects.hash(this.realmGet$sortOrder(), this.realmGet$phoneNumber(), this.realmGet$expireDate());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints every field on its own line, with null dates and trial shown as "null".
        builder.append("id: ").append(Integer.toString(this.realmGet$id()))
                .append("\nuserId: ").append(Integer.toString(this.realmGet$userId()))
                .append("\nsorOrder: ").append(Integer.toString(this.realmGet$sortOrder()))
                .append("\ntrachedNumberId: ").append(Integer.toString(this.realmGet$trackedNumberId()))
                .append("\nphoneNumber: ").append(this.realmGet$phoneNumber())
                .append("\nupdatedAt: ").append(this.realmGet$updatedAt() == null ? "null" : this.realmGet$updatedAt().toString())
                .append("\nexpireDate: ").append(this.realmGet$expireDate() == null ? "null" : this.realmGet$expireDate().toString())
                .append("\ntrial: ").append(this.realmGet$trial() == null ? "null" : this.realmGet$trial())
                .append("\nuuid: ").append(Long.toString(this.realmGet$uuid()))
                .append("\nstatus: ").append(this.realmGet$status())
                .append("\ncountry: ").append(this.realmGet$country())
                .append("\nisNotificationEnabled: ").append(Boolean.toString(this.realmGet$notificationEnabled()))
                .append("\nisValidating: ").append(this.realmGet$validating())
                .append("\n");
        return builder.toString();
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public int realmGet$userId() {
        return this.userId;
    }

    @Override
    public int realmGet$sortOrder() {
        return this.sortOrder;
    }

    @Override
    public int realmGet$trackedNumberId() {
        return this.trackedNumberId;
    }

    @Override
    public String realmGet$phoneNumber() {
        return this.phoneNumber;
    }

    @Override
    public Date realmGet$updatedAt() {
        return this.updatedAt;
    }

    @Override
    public Date realmGet$expireDate() {
        return this.expireDate;
    }

    @Override
    public Boolean realmGet$trial() {
        return this.trial;
    }

    @Override
    public Boolean realmGet$validating() {
        return this.validating;
    }

    @Override
    public long realmGet$uuid() {
        return this.uuid;
    }

    @Override
    public String realmGet$status() {
        return this.status;
    }

    @Override
    public String realmGet$country() {
        return this.country;
    }

    @Override
    public boolean realmGet$notificationEnabled() {
        return this.notificationEnabled;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setValidating(Boolean validating) {
        this.validating = validating;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
