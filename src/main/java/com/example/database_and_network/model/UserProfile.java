package com.example.database_and_network.model;

import io.realm.as;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * No setters in this class, so new instances keep Java defaults: null strings, 0 ints and false.
 * pushToken is readable only through i(), which has no get-style getter.
 */
public class UserProfile extends RealmObject implements as {
    @com.google.gson.annotations.SerializedName("auth_token")
    private String authToken;
    @com.google.gson.annotations.SerializedName("push_token")
    private String pushToken;
    @com.google.gson.annotations.SerializedName("id")
    @PrimaryKey
    private int id;
    @com.google.gson.annotations.SerializedName("email")
    private String email;
    @com.google.gson.annotations.SerializedName("timezone")
    private String timezone;
    @com.google.gson.annotations.SerializedName("terms_agreed")
    private boolean termsAgreed;
    @com.google.gson.annotations.SerializedName("role")
    private int role;
    @com.google.gson.annotations.SerializedName("app_version")
    private int appVersion;

    private static String appTitle;

    public UserProfile() {
    }

    public static void setAppTitle(String title) {
        appTitle = title;
    }

    /**
     * Getters go through the accessors h() to o() instead of reading fields, so overriding an
     * accessor changes its getter.
     */
    public int getId() {
        return this.j();
    }

    public String getEmail() {
        return this.k();
    }

    public boolean getTermsAgreed() {
        return this.m();
    }

    public String getTimezone() {
        return this.l();
    }

    public String getAuthToken() {
        return this.h();
    }

    public int getRole() {
        return this.n();
    }

    public int getAppVersion() {
        return this.o();
    }

    @Override
    public String h() {
        return this.authToken;
    }

    @Override
    public String i() {
        return this.pushToken;
    }

    @Override
    public int j() {
        return this.id;
    }

    @Override
    public String k() {
        return this.email;
    }

    @Override
    public String l() {
        return this.timezone;
    }

    @Override
    public boolean m() {
        return this.termsAgreed;
    }

    @Override
    public int n() {
        return this.role;
    }

    @Override
    public int o() {
        return this.appVersion;
    }
}
