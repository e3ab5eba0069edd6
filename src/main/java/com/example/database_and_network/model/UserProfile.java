package com.example.database_and_network.model;

import io.realm.com_example_database_and_network_model_UserProfileRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * No setters in this class, so new instances keep Java defaults: null strings, 0 ints and false.
 * pushToken is readable only through realmGet$pushToken(), which has no get-style getter.
 */
public class UserProfile extends RealmObject implements com_example_database_and_network_model_UserProfileRealmProxyInterface {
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
     * Getters go through the realmGet$ accessors instead of reading fields, so overriding an
     * accessor changes its getter.
     */
    public int getId() {
        return this.realmGet$id();
    }

    public String getEmail() {
        return this.realmGet$email();
    }

    public boolean getTermsAgreed() {
        return this.realmGet$termsAgreed();
    }

    public String getTimezone() {
        return this.realmGet$timezone();
    }

    public String getAuthToken() {
        return this.realmGet$authToken();
    }

    public int getRole() {
        return this.realmGet$role();
    }

    public int getAppVersion() {
        return this.realmGet$appVersion();
    }

    @Override
    public String realmGet$authToken() {
        return this.authToken;
    }

    @Override
    public String realmGet$pushToken() {
        return this.pushToken;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$email() {
        return this.email;
    }

    @Override
    public String realmGet$timezone() {
        return this.timezone;
    }

    @Override
    public boolean realmGet$termsAgreed() {
        return this.termsAgreed;
    }

    @Override
    public int realmGet$role() {
        return this.role;
    }

    @Override
    public int realmGet$appVersion() {
        return this.appVersion;
    }
}
