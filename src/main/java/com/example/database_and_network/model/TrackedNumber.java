package com.example.database_and_network.model;

import io.realm.ai;
import io.realm.RealmObject;

import java.util.Date;
import java.util.Objects;

/**
 * uuid and status have no setter in this class, so new instances keep 0 and null for them.
 */
public class TrackedNumber extends RealmObject implements ai {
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
        // Getters read through the accessors i() to u() rather than the fields, so overriding an
        // accessor changes its getter too.
        return this.t();
    }

    public void updateCountry(String country) {
        this.setCountry(country);
    }

    public Boolean getTrial() {
        return this.p();
    }

    public int getSortOrder() {
        return this.k();
    }

    public void updateSortOrder(int value) {
        this.setSortOrder(value);
    }

    public String getPhoneNumber() {
        return this.m();
    }

    public int getId() {
        return this.i();
    }

    public int getTrackedNumberId() {
        return this.l();
    }

    public Date getExpireDate() {
        return this.o();
    }

    public Boolean getValidating() {
        return this.q();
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
            return number.k() == this.k()
                    && Objects.equals(number.m(), this.m())
                    && ((this.o() == null && number.o() == null) || (this.o() != null && number.o() != null && number.o().compareTo(this.o()) == 0));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the fields equals compares, so equal numbers hash alike.
        return Objects.hash(this.k(), this.m(), this.o());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints every field on its own line, with null dates and trial shown as "null".
        builder.append("id: ").append(Integer.toString(this.i()))
                .append("\nuserId: ").append(Integer.toString(this.j()))
                .append("\nsorOrder: ").append(Integer.toString(this.k()))
                .append("\ntrachedNumberId: ").append(Integer.toString(this.l()))
                .append("\nphoneNumber: ").append(this.m())
                .append("\nupdatedAt: ").append(this.n() == null ? "null" : this.n().toString())
                .append("\nexpireDate: ").append(this.o() == null ? "null" : this.o().toString())
                .append("\ntrial: ").append(this.p() == null ? "null" : this.p())
                .append("\nuuid: ").append(Long.toString(this.r()))
                .append("\nstatus: ").append(this.s())
                .append("\ncountry: ").append(this.t())
                .append("\nisNotificationEnabled: ").append(Boolean.toString(this.u()))
                .append("\nisValidating: ").append(this.q())
                .append("\n");
        return builder.toString();
    }

    @Override
    public int i() {
        return this.id;
    }

    @Override
    public int j() {
        return this.userId;
    }

    @Override
    public int k() {
        return this.sortOrder;
    }

    @Override
    public int l() {
        return this.trackedNumberId;
    }

    @Override
    public String m() {
        return this.phoneNumber;
    }

    @Override
    public Date n() {
        return this.updatedAt;
    }

    @Override
    public Date o() {
        return this.expireDate;
    }

    @Override
    public Boolean p() {
        return this.trial;
    }

    @Override
    public Boolean q() {
        return this.validating;
    }

    @Override
    public long r() {
        return this.uuid;
    }

    @Override
    public String s() {
        return this.status;
    }

    @Override
    public String t() {
        return this.country;
    }

    @Override
    public boolean u() {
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
